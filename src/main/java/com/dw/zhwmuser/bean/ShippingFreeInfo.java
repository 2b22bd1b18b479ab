/*
 * Carries the free-shipping screen's data in three parts: the user's mobile, the card the user
 * holds now, and the list of packages that can be bought. The outer class and FreeInfoBean are not
 * Serializable; only ListBean is. So a single package can be passed alone through serialization,
 * but the whole response cannot. Every count, price and limit is text and must be parsed before
 * use.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * users/shipping_free: the user's free-shipping card (free_id "" when there is none) and the
 * packages on sale (limit is the validity in days).
 */
public class ShippingFreeInfo {
    /**
     * mobile : string
     * free_info : object
     * list : array
     */
    private String mobile;
    /**
     * Tell whether a card exists by testing free_id for emptiness rather than this object for
     * null, since an empty id is the documented no-card case.
     */
    private FreeInfoBean free_info;
    private List<ListBean> list;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public FreeInfoBean getFree_info() {
        return free_info;
    }

    public void setFree_info(FreeInfoBean free_info) {
        this.free_info = free_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * All five values are strings, including the counts, so comparing number with total_num or
     * reading limit as days needs parsing first.
     */
    public static class FreeInfoBean {
        /**
         * free_id : string
         * number : string
         * total_num : string
         * limit : string
         * validity : string
         */
        private String free_id;
        private String number;
        private String total_num;
        private String limit;
        private String validity;

        public String getFree_id() {
            return free_id;
        }

        public void setFree_id(String free_id) {
            this.free_id = free_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }

    /**
     * The only Serializable type here, so one package can travel on its own. Its fields must stay
     * serializable types, or writing it fails with NotSerializableException.
     */
    public static class ListBean implements Serializable {
        /**
         * id : string
         * name : string
         * price : string
         * number : string
         * limit : string
         */
        private String id;
        private String name;
        /**
         * The price stays a string, so it keeps exactly the text the server sent until a caller
         * converts it for display or payment.
         */
        private String price;
        private String number;
        /**
         * The validity in days as text: "30" parses to 30 days. A non-numeric value makes
         * Integer.parseInt throw.
         */
        private String limit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }
    }
}
