/*
 * Holds one payment method as a numeric code, a display name and a logo path. The empty
 * constructor leaves code at 0 and both strings null. The full constructor fills all three at
 * once, and nothing checks that the code is one of the known values. The class is Serializable, so
 * an instance can be written whole through Java serialization.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * A payment method. code: 1 微信支付, 2 支付宝支付, 3 余额支付; logo is a relative image path.
 */
public class PaymentInfo implements Serializable {
    /**
     * code : number
     * payment : string
     * logo : string
     */
    private int code;
    private String payment;
    private String logo;

    public PaymentInfo() {
    }

    public PaymentInfo(int code, String payment, String logo) {
        this.code = code;
        this.payment = payment;
        this.logo = logo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
