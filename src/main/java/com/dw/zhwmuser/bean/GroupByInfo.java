/*
 * Holds one group-buy voucher as eight strings with plain accessors, serializable so it can be
 * passed on as a single object. One class serves both the on-sale list and the owned list, so code
 * showing an item that is only for sale shouldn't rely on code, code_img or is_used being set.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * A group-buy voucher (团购券): on sale in users/group_buy, owned in users/myGroupBuy (then with
 * code, code_img and is_used "0"/"1"). Both come as data.list.
 */
public class GroupByInfo implements Serializable {
    /**
     * id : string
     * name : string
     * worth : string
     * price : string
     * img_url : string
     * code : string
     * code_img : string
     * is_used : string
     */
    private String id;
    private String name;
    private String worth;
    /**
     * Kept as text like the other amounts, so parse it before comparing: as strings "9" sorts
     * after "10".
     */
    private String price;
    private String img_url;
    private String code;
    private String code_img;
    /**
     * A string flag, so a check must be written as "1".equals(getIs_used()), which also stays
     * false on null, not as a numeric comparison.
     */
    private String is_used;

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

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }
}
