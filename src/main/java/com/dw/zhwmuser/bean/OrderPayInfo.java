/*
 * Carries the order just placed on to the payment step. It implements Serializable, so it can be
 * passed in an Intent between screens.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * The order to pay, as goods/done and group/done give it.
 */
public class OrderPayInfo implements Serializable {
    /**
     * order_id : string
     * order_sn : string
     * paying_amount : number
     */
    private String order_id;
    private String order_sn;
    /**
     * paying_amount is a double, so 12.5 prints as "12.5" unless formatted: String.format("%.2f",
     * 12.5) gives "12.50".
     */
    private double paying_amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getPaying_amount() {
        return paying_amount;
    }

    public void setPaying_amount(double paying_amount) {
        this.paying_amount = paying_amount;
    }
}
