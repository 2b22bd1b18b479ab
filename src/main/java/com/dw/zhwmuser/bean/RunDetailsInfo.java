/*
 * Holds the courier's profile: identity, contact number, photo path, a rating and an order count,
 * filled field by field through the setters.
 */
package com.dw.zhwmuser.bean;

/**
 * The courier of users/runInfo.
 */
public class RunDetailsInfo {
    /**
     * id : string
     * name : string
     * mobile : string
     * head_portrait : string
     * score : number
     * order_num : string
     */
    private String id;
    private String name;
    private String mobile;
    private String head_portrait;
    /**
     * A double, so a fractional rating such as 4.5 comes through unrounded; when the key is absent
     * it stays at 0.0.
     */
    private double score;
    /**
     * Kept as text even though it counts orders, so it has to be parsed before any arithmetic or
     * comparison.
     */
    private String order_num;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
