/*
 * Holds a wallet summary: a balance and a list of bonus tiers. Each tier pairs a recharge amount
 * with a money amount as ints, while balance is a String even though the block above lists it as a
 * number.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

public class WalletIndexInfo {
    /**
     * balance : number
     * bonus_type : [{"recharge":0,"money":0}]
     */

    private String balance;
    private List<BonusTypeBean> bonus_type;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<BonusTypeBean> getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(List<BonusTypeBean> bonus_type) {
        this.bonus_type = bonus_type;
    }

    /**
     * One tier pairing an int recharge with an int money; each defaults to 0 until it is set.
     */
    public static class BonusTypeBean {
        /**
         * recharge : 0
         * money : 0
         */

        private int recharge;
        private int money;

        public int getRecharge() {
            return recharge;
        }

        public void setRecharge(int recharge) {
            this.recharge = recharge;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
