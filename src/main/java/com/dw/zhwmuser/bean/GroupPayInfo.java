/*
 * Holds a balance string and a list of PaymentInfo entries, serializable so it can be passed on as
 * one object, provided PaymentInfo is serializable as well.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * users/toGroupPay: the balance and the payment methods.
 */
public class GroupPayInfo implements Serializable {
    /**
     * balance : string
     * payment : array
     */
    private String balance;
    private List<PaymentInfo> payment;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<PaymentInfo> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentInfo> payment) {
        this.payment = payment;
    }
}
