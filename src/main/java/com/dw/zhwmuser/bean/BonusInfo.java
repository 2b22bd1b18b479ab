/*
 * Holds one red-packet record as six strings with plain accessors, serializable so it can travel
 * as one object. Nothing is parsed here: the amount, the minimum spend, the status word and the
 * end time stay text, so any arithmetic or comparison happens in callers.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * A red packet (红包) of users/bonus (data.bonus). money and condition (the minimum spend) are
 * numeric strings; status is exactly "未使用", "已使用" or "已过期".
 */
public class BonusInfo implements Serializable {
    /**
     * id : string
     * name : string
     * money : string
     * condition : string
     * status : string
     * use_end_time : string
     */
    private String id;
    private String name;
    /**
     * A numeric string, so callers must parse it, for example Double.parseDouble("5.5") gives 5.5,
     * and must handle a null or non-numeric value themselves.
     */
    private String money;
    private String condition;
    /**
     * Matched as exact text, so a caller must compare it with the same characters using equals;
     * any other value belongs to none of the three states.
     */
    private String status;
    private String use_end_time;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }
}
