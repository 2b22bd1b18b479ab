/*
 * Holds the logged-in user's profile and counters, filled either from the login answer or from the
 * user centre's nested userInfo. Every field is a plain value with a getter and setter, and the
 * whole object is kept locally through Java serialization. No serialVersionUID is declared, so
 * adding, removing or retyping a field changes the computed class id. A copy saved before such a
 * change then fails to deserialize and has to be fetched again. Counters and balance are strings
 * that must be parsed, which throws on non-numeric text.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * The logged-in user: login gives it as data, users/index as data.userInfo. Saved whole by
 * SharedPreferencesUtils.saveObject, so it stays Serializable. sex is 0 unset, 1 女, 2 男; msg_num,
 * free_number and cash_number are integer strings that callers parse.
 */
public class UserInfo implements Serializable {
    /**
     * id : string
     * key : string
     * nickname : string
     * mobile : string
     * head_portrait : string
     * sex : number
     * WEB_QQ : string
     * msg_num : string
     * free_number : string
     * cash_number : string
     * balance : string
     */
    private String id;
    private String key;
    private String nickname;
    private String mobile;
    private String head_portrait;
    /**
     * The only int field, so an absent key leaves 0, which is the same value as "unset".
     */
    private int sex;
    /**
     * The upper-case name must match the response key exactly, and the getter and setter keep the
     * same spelling.
     */
    private String WEB_QQ;
    private String msg_num;
    private String free_number;
    private String cash_number;
    /**
     * Text like the other money and counter fields, so it keeps the server's decimal form, such as
     * "12.50", until a caller parses it.
     */
    private String balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWEB_QQ() {
        return WEB_QQ;
    }

    public void setWEB_QQ(String WEB_QQ) {
        this.WEB_QQ = WEB_QQ;
    }

    public String getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(String msg_num) {
        this.msg_num = msg_num;
    }

    public String getFree_number() {
        return free_number;
    }

    public void setFree_number(String free_number) {
        this.free_number = free_number;
    }

    public String getCash_number() {
        return cash_number;
    }

    public void setCash_number(String cash_number) {
        this.cash_number = cash_number;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
