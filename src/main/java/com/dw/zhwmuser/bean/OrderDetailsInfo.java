/*
 * Models the order-detail reply as two objects: order_info holds the order with its money,
 * delivery, progress, action buttons and goods lines, and shang_info holds the store's name and
 * phone numbers. A JSON binder fills every field from the key spelled the same way, so a renamed
 * field silently stays null or 0 after parsing. The getters return the stored objects and lists
 * themselves, so a caller that edits a returned list changes this bean. Nothing here computes a
 * value; each one reaches the caller as the server sent it.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * users/order_detail: the order and its store.
 */
public class OrderDetailsInfo {
    /**
     * order_info : object
     * shang_info : object
     */
    private OrderInfoBean order_info;
    /**
     * Either object stays null when the reply lacks its key, so check getOrder_info() and
     * getShang_info() before reading nested fields.
     */
    private ShangInfoBean shang_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public ShangInfoBean getShang_info() {
        return shang_info;
    }

    public void setShang_info(ShangInfoBean shang_info) {
        this.shang_info = shang_info;
    }

    /**
     * schedule: 0 none, 1 提交, 2 商家接单, 3 配送中, 4 完成. The discounts are numeric strings.
     */
    public static class OrderInfoBean {
        /**
         * id : string
         * order_sn : string
         * s_uid : string
         * add_time : string
         * confirm_time : string
         * schedule : number
         * z_prices : string
         * discount : string
         * pay : number
         * shipping_free : string
         * lunch_box : string
         * consignee : string
         * mobile : string
         * districtName : string
         * address : string
         * message : string
         * persons : string
         * is_pay : string
         * payment : string
         * run_id : string
         * run_name : string
         * run_mobile : string
         * run_status : string
         * is_free : string
         * cut_money : string
         * cash_coupon : string
         * bonus : string
         * web_first_order : string
         * shang_first_order : string
         * btn : array
         * goods : array
         */
        private String id;
        /**
         * order_sn is kept apart from id, and both are text, so compare them with equals rather
         * than ==.
         */
        private String order_sn;
        private String s_uid;
        private String add_time;
        private String confirm_time;
        /**
         * schedule is the only int among the progress fields, so a reply without it parses to 0,
         * the "none" value of the class comment.
         */
        private int schedule;
        /**
         * z_prices, discount, shipping_free, lunch_box, cut_money, cash_coupon and bonus arrive as
         * text, so any sum over them needs parsing first: Double.parseDouble("12.50") gives 12.5.
         * A null string throws NullPointerException there and an empty one NumberFormatException,
         * so guard both before parsing.
         */
        private String z_prices;
        private String discount;
        /**
         * pay is the one numeric money field of the order, so it needs no parsing. Turned straight
         * into text, it shows as "12.5" where the server's strings would read "12.50".
         */
        private double pay;
        private String shipping_free;
        private String lunch_box;
        private String consignee;
        private String mobile;
        private String districtName;
        private String address;
        private String message;
        private String persons;
        /**
         * is_pay, run_status, is_free and the two first-order flags are text flags, so test them
         * with equals on the exact string sent. Don't parse them as booleans:
         * Boolean.parseBoolean("1") is false.
         */
        private String is_pay;
        private String payment;
        /**
         * Each run_ field stays null when its key is absent, independently of the others, so check
         * each one before display.
         */
        private String run_id;
        private String run_name;
        private String run_mobile;
        private String run_status;
        private String is_free;
        private String cut_money;
        private String cash_coupon;
        private String bonus;
        private String web_first_order;
        private String shang_first_order;
        /**
         * btn reuses OrderListInfo.BtnBean, so the btn_id codes, url and color format documented
         * there hold here too. Any change to BtnBean changes parsing of both the list and the
         * detail replies.
         */
        private List<OrderListInfo.BtnBean> btn;
        /**
         * goods holds one GoodsBean per order line. When the key is absent it is null, not an
         * empty list, so check for null before iterating.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getS_uid() {
            return s_uid;
        }

        public void setS_uid(String s_uid) {
            this.s_uid = s_uid;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public int getSchedule() {
            return schedule;
        }

        public void setSchedule(int schedule) {
            this.schedule = schedule;
        }

        public String getZ_prices() {
            return z_prices;
        }

        public void setZ_prices(String z_prices) {
            this.z_prices = z_prices;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public String getShipping_free() {
            return shipping_free;
        }

        public void setShipping_free(String shipping_free) {
            this.shipping_free = shipping_free;
        }

        public String getLunch_box() {
            return lunch_box;
        }

        public void setLunch_box(String lunch_box) {
            this.lunch_box = lunch_box;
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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getRun_id() {
            return run_id;
        }

        public void setRun_id(String run_id) {
            this.run_id = run_id;
        }

        public String getRun_name() {
            return run_name;
        }

        public void setRun_name(String run_name) {
            this.run_name = run_name;
        }

        public String getRun_mobile() {
            return run_mobile;
        }

        public void setRun_mobile(String run_mobile) {
            this.run_mobile = run_mobile;
        }

        public String getRun_status() {
            return run_status;
        }

        public void setRun_status(String run_status) {
            this.run_status = run_status;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getCut_money() {
            return cut_money;
        }

        public void setCut_money(String cut_money) {
            this.cut_money = cut_money;
        }

        public String getCash_coupon() {
            return cash_coupon;
        }

        public void setCash_coupon(String cash_coupon) {
            this.cash_coupon = cash_coupon;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getWeb_first_order() {
            return web_first_order;
        }

        public void setWeb_first_order(String web_first_order) {
            this.web_first_order = web_first_order;
        }

        public String getShang_first_order() {
            return shang_first_order;
        }

        public void setShang_first_order(String shang_first_order) {
            this.shang_first_order = shang_first_order;
        }

        public List<OrderListInfo.BtnBean> getBtn() {
            return btn;
        }

        public void setBtn(List<OrderListInfo.BtnBean> btn) {
            this.btn = btn;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line of the order. Every field, counts and prices included, is text, so a line
         * total needs both parsed: goods_number "2" and goods_price "8.50" give 2 × 8.5 = 17.0.
         */
        public static class GoodsBean {
            /**
             * goods_id : string
             * goods_attr_id : string
             * goods_number : string
             * goods_name : string
             * goods_price : string
             * img_url : string
             * attributes : string
             */
            private String goods_id;
            private String goods_attr_id;
            private String goods_number;
            private String goods_name;
            private String goods_price;
            private String img_url;
            /**
             * attributes is one string rather than a list, so any split into parts is up to the
             * caller.
             */
            private String attributes;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(String goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAttributes() {
                return attributes;
            }

            public void setAttributes(String attributes) {
                this.attributes = attributes;
            }
        }
    }

    /**
     * The store part of the detail reply. tel is one number, while multiple_calls holds further
     * numbers as plain strings. multiple_calls is null when its key is missing and empty when the
     * reply sends an empty array, so handle both before offering a choice of numbers.
     */
    public static class ShangInfoBean {
        /**
         * shang_name : string
         * tel : string
         * multiple_calls : array
         */
        private String shang_name;
        /**
         * tel is text and is kept exactly as sent, including any separators, so strip them before
         * building a dial string.
         */
        private String tel;
        private List<String> multiple_calls;

        public String getShang_name() {
            return shang_name;
        }

        public void setShang_name(String shang_name) {
            this.shang_name = shang_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<String> getMultiple_calls() {
            return multiple_calls;
        }

        public void setMultiple_calls(List<String> multiple_calls) {
            this.multiple_calls = multiple_calls;
        }
    }
}
