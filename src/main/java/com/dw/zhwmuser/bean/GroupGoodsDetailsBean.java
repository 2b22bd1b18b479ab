/*
 * Holds one group-buy product's full detail: ids, a status string, an image list, a name, a
 * description, sales and stock counts, two prices and a list of package lines. Every scalar is a
 * string, so callers parse counts and prices before any arithmetic, and both lists are null until
 * set. The nested DetailBean gives each package line a name, a number and a price, all text as
 * well.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * A group-buy product of group/getInfo. user_id is the store id, user_status the current user's
 * student check ("0" none, "1" pending, "2" passed); detail lists what the package holds.
 */
public class GroupGoodsDetailsBean {
    /**
     * id : string
     * user_id : string
     * user_status : string
     * images : array
     * name : string
     * description : string
     * sale_quantity : string
     * quantity : string
     * price : string
     * market_price : string
     * detail : array
     */
    private String id;
    private String user_id;
    /**
     * A string code compared as text, so a caller that gates buying on it must use equals, for
     * example "2".equals(getUser_status()), which stays false on null.
     */
    private String user_status;
    private List<String> images;
    private String name;
    private String description;
    /**
     * sale_quantity and quantity are both text, so parse them before comparing: as strings "120"
     * sorts before "99".
     */
    private String sale_quantity;
    private String quantity;
    private String price;
    /**
     * A string like price, so any difference shown between the two prices must be computed after
     * parsing both; a null value throws when parsed.
     */
    private String market_price;
    private List<DetailBean> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSale_quantity() {
        return sale_quantity;
    }

    public void setSale_quantity(String sale_quantity) {
        this.sale_quantity = sale_quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One package line; number and price are strings, so each must be parsed before any
     * arithmetic, and a null or blank value throws when parsed.
     */
    public static class DetailBean {
        /**
         * name : string
         * number : string
         * price : string
         */
        private String name;
        private String number;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
