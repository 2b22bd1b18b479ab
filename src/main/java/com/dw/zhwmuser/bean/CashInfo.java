/*
 * Serializable record of a cash item that holds a merchant name, money and min_money amounts, a
 * description, and start and limit dates. It only stores values; every field is a String and
 * nothing is checked or converted, so callers must parse the amounts and dates themselves.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

public class CashInfo implements Serializable {
    /**
     * shang_name : string
     * money : number
     * desc : string
     * limit_date : string
     */

    private String shang_name;
    /**
     * Kept as a String even though the block above lists it as a number.
     */
    private String money;
    /**
     * Not listed in the block above; it is a String, like money.
     */
    private String min_money;
    public String getMin_money() {
        return min_money;
    }
    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }
    private String desc;
    private String limit_date;

    private String start_date;
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
    }

    public String getLimit_date() {
        return limit_date;
    }

    public void setLimit_date(String limit_date) {
        this.limit_date = limit_date;
    }
}
