/*
 * Holds one row of the wallet history: title, signed amount, time and direction. All values are
 * text except type. The sign in money and the value of type describe the same direction, so a
 * caller can use either to colour or prefix the row.
 */
package com.dw.zhwmuser.bean;

/**
 * A balance change of users/wallet_list (data.list). money is signed ("-25.00"), add_time unix
 * seconds as text; type 1 in, 2 out.
 */
public class WalletRecordInfo {
    /**
     * id : string
     * title : string
     * money : string
     * add_time : string
     * type : number
     */
    private String id;
    private String title;
    private String money;
    /**
     * Unix seconds as text. Multiply by 1000 for Java milliseconds: "1500000000" becomes
     * 1500000000000L.
     */
    private String add_time;
    /**
     * An int, so a missing key leaves 0, which matches neither 1 nor 2.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
