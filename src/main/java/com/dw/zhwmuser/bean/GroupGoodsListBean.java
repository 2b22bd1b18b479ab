/*
 * Holds one row of a group-buy product list: ids, a name, an icon, two price strings, a
 * sales-count string, the shang_name text, and two doubles, distance and score. Only the two
 * doubles arrive ready for arithmetic; every other value is text that callers parse or show as it
 * is.
 */
package com.dw.zhwmuser.bean;

/**
 * A group-buy product of group/productList. user_id is the store id; distance is in metres.
 */
public class GroupGoodsListBean {
    /**
     * id : string
     * user_id : string
     * name : string
     * icon : string
     * price : string
     * market_price : string
     * sale_quantity : string
     * shang_name : string
     * distance : number
     * score : number
     */
    private String id;
    private String user_id;
    private String name;
    private String icon;
    /**
     * price and market_price are text, so compare or subtract them only after parsing; a null
     * value throws when parsed.
     */
    private String price;
    private String market_price;
    private String sale_quantity;
    private String shang_name;
    /**
     * A double, so a caller showing kilometres divides by 1000: 1530 becomes 1.53. An unset
     * distance reads 0.0.
     */
    private double distance;
    /**
     * A double, so fractional ratings such as 4.5 survive; an unset score reads 0.0, the same as a
     * real zero.
     */
    private double score;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getSale_quantity() {
        return sale_quantity;
    }

    public void setSale_quantity(String sale_quantity) {
        this.sale_quantity = sale_quantity;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
