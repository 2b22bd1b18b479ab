/*
 * Holds one bank choice as an int id plus image and name strings, serializable so it can be passed
 * on as one object.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * A bank that a card can be added for (users/banks).
 */
public class BankInfo implements Serializable {
    /**
     * id : number
     * img : string
     * open_bank : string
     */
    private int id;
    private String img;
    private String open_bank;

    /**
     * The id is a primitive int, so an instance never filled in reads 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }
}
