/*
 * Models the checkout preview: delivery fee, the persons choices, the default address, the offers
 * (free_id, voucher, full_cut, first-order money), the red packets the user may pick, the payment
 * methods and balance. A JSON binder fills fields by key name. The class and its nested beans
 * implement Serializable, so the parsed tree can go into an Intent as one extra and be read back
 * on the next screen. The nested types are static, so serializing them pulls in no outer instance.
 * No serialVersionUID is declared, so one is derived from the class shape, and adding or removing
 * a field makes earlier serialized copies unreadable.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The checkout preview of goods/checkout. Every nested bean is Serializable too, since the whole
 * tree travels in an Intent. address is the default address ("" id when there is none);
 * GroupOrderDoneBean reuses AddressBean, CashCouponBean and FullCutBean.
 */
public class OrderDoneInfo implements Serializable {
    /**
     * shipping_fee : string
     * persons : array
     * address : object
     * free_id : number
     * cash_coupon : object
     * full_cut : object
     * first_order_money : number
     * web_first_order : number
     * user_bonus : array
     * payment : array
     * balance : string
     */
    private String shipping_fee;
    /**
     * persons is a list of strings, so an entry picked from it is text and needs parsing if it is
     * used as a count.
     */
    private List<String> persons;
    /**
     * When there is no address it still arrives as an object with an empty id, so a null check
     * alone does not show whether one exists. Test the id text too.
     */
    private AddressBean address;
    /**
     * free_id and web_first_order are ints, so a missing key reads as 0.
     */
    private int free_id;
    private CashCouponBean cash_coupon;
    private FullCutBean full_cut;
    /**
     * first_order_money is numeric, while shipping_fee and balance are text and need parsing
     * before they enter a sum: "5" parses to 5.0.
     */
    private double first_order_money;
    private int web_first_order;
    /**
     * user_bonus and payment are lists of types declared elsewhere. They travel in the Intent only
     * as far as those types are Serializable, and each list stays null when its key is absent.
     */
    private List<UserBonusInfo> user_bonus;
    private List<PaymentInfo> payment;
    private String balance;

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public List<String> getPersons() {
        return persons;
    }

    public void setPersons(List<String> persons) {
        this.persons = persons;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public int getFree_id() {
        return free_id;
    }

    public void setFree_id(int free_id) {
        this.free_id = free_id;
    }

    public CashCouponBean getCash_coupon() {
        return cash_coupon;
    }

    public void setCash_coupon(CashCouponBean cash_coupon) {
        this.cash_coupon = cash_coupon;
    }

    public FullCutBean getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(FullCutBean full_cut) {
        this.full_cut = full_cut;
    }

    public double getFirst_order_money() {
        return first_order_money;
    }

    public void setFirst_order_money(double first_order_money) {
        this.first_order_money = first_order_money;
    }

    public int getWeb_first_order() {
        return web_first_order;
    }

    public void setWeb_first_order(int web_first_order) {
        this.web_first_order = web_first_order;
    }

    public List<UserBonusInfo> getUser_bonus() {
        return user_bonus;
    }

    public void setUser_bonus(List<UserBonusInfo> user_bonus) {
        this.user_bonus = user_bonus;
    }

    public List<PaymentInfo> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentInfo> payment) {
        this.payment = payment;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * lat and lng are text, so map or distance code must parse them first:
     * Double.parseDouble("30.5") gives 30.5.
     */
    public static class AddressBean implements Serializable {
        /**
         * id : string
         * consignee : string
         * mobile : string
         * shang_name : string
         * provinceName : string
         * cityName : string
         * districtName : string
         * address : string
         * door_number : string
         * lat : string
         * lng : string
         */
        private String id;
        private String consignee;
        private String mobile;
        private String shang_name;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        private String door_number;
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getShang_name() {
            return shang_name;
        }

        public void setShang_name(String shang_name) {
            this.shang_name = shang_name;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDoor_number() {
            return door_number;
        }

        public void setDoor_number(String door_number) {
            this.door_number = door_number;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /**
     * Both fields are text, so money must be parsed before it is subtracted from a total: "3"
     * becomes 3.0.
     */
    public static class CashCouponBean implements Serializable {
        /**
         * cash_id : string
         * money : string
         */
        private String cash_id;
        private String money;

        public String getCash_id() {
            return cash_id;
        }

        public void setCash_id(String cash_id) {
            this.cash_id = cash_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * cut_money and min_money are text, so compare them only after parsing. As strings,
     * "10".compareTo("9") is negative even though 10 > 9.
     */
    public static class FullCutBean implements Serializable {
        /**
         * cut_money : string
         * min_money : string
         */
        private String cut_money;
        private String min_money;

        public String getCut_money() {
            return cut_money;
        }

        public void setCut_money(String cut_money) {
            this.cut_money = cut_money;
        }

        public String getMin_money() {
            return min_money;
        }

        public void setMin_money(String min_money) {
            this.min_money = min_money;
        }
    }

    /**
     * A usable red packet, with the local choice mark of the bonus list.
     */
    public static class UserBonusInfo extends BonusInfo {
        /**
         * The reply does not carry isChoise, so it starts false for each parsed item. It is not
         * transient, so its current value is written out with the rest when the object is
         * serialized.
         */
        private boolean isChoise=false;

        public boolean isChoise() {
            return isChoise;
        }

        public void setChoise(boolean choise) {
            this.isChoise = choise;
        }
    }
}
