/*
 * Holds one payment card as four strings with plain accessors. Serializable lets a whole instance
 * be written out with Java serialization, so any field type added later must be Serializable too.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * A bank card or Alipay account of the user (users/cardList); also the card of WithdrawHomeBean.
 */
public class BankCardInfo implements Serializable {
    /**
     * id : string
     * img : string
     * open_bank : string
     * card_number : string
     */
    private String id;
    private String img;
    private String open_bank;
    /**
     * Kept as a string, so leading zeros survive and long card numbers can't overflow, as they
     * would in an int or long.
     */
    private String card_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
}
