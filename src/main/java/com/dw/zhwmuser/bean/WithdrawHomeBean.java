/*
 * Wraps the single card object that a withdrawal uses, reusing BankCardInfo as its type.
 */
package com.dw.zhwmuser.bean;

/**
 * users/defaultCard: the card a withdrawal goes to (id "" when the user has none).
 */
public class WithdrawHomeBean {
    /**
     * card : object
     */
    private BankCardInfo card;

    public BankCardInfo getCard() {
        return card;
    }

    public void setCard(BankCardInfo card) {
        this.card = card;
    }
}
