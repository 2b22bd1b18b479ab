/*
 * Holds one store row of a listing: id, name, image, coordinates, start price, rating, distance,
 * shipping name and fee, sales counts, promotion fields, business and first_order. Most values are
 * Strings, even numeric ones, while business is an int and comment and distance are doubles. The
 * class only stores these; it computes and checks nothing.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

public class StoreListInfo implements Serializable {
    /**
     * Unlike most fields in this class, business is an int.
     */
    private int business;

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public String getFirst_order() {
        return first_order;
    }

    public void setFirst_order(String first_order) {
        this.first_order = first_order;
    }

    private String first_order;
    /**
     * id : string
     * shang_name : string
     * head_portrait : string
     * lat : string
     * lng : string
     * start_price : string
     */
    private double comment;//评分
    public double getComment() {
        return comment;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    private String id;
    private String shang_name;
    private String head_portrait;
    /**
     * lat and lng are Strings, and distance is a separate double; nothing in this class derives
     * one from the other.
     */
    private String lat;
    private String lng;
    private String start_price;


    private double distance;//计算出的距离
    private String shipping_name;//配送时间
    private String shipping_fee;//配送费

    /**
     * total_sale and month_sale are both Strings, each with its own getter and setter.
     */
    private String total_sale;

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    private String month_sale;

    /**
     * Both kept as Strings, as in StoreDetailsInfo.StoreBean.
     */
    private String group_buy;
    private String full_cut;
    public String getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(String group_buy) {
        this.group_buy = group_buy;
    }

    public String getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(String full_cut) {
        this.full_cut = full_cut;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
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

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
