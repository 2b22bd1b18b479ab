/*
 * Bundles a checkout preview: an address, the product, a cash coupon, a full-cut offer, the
 * payment methods and the balance text. Three of these reuse OrderDoneInfo's nested beans, and the
 * list reuses PaymentInfo, so changing those types changes this preview as well.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The group checkout preview of group/checkout; address is the store's address. Every nested bean
 * is Serializable too, since the whole tree travels in an Intent.
 */
public class GroupOrderDoneBean implements Serializable {
    /**
     * address : object
     * product : object
     * cash_coupon : object
     * full_cut : object
     * payment : array
     * balance : string
     */
    private OrderDoneInfo.AddressBean address;
    /**
     * The only nested type defined here. The others come from OrderDoneInfo and PaymentInfo, and
     * they must stay Serializable for the whole object to serialize; otherwise writing it throws
     * NotSerializableException.
     */
    private ProductBean product;
    private OrderDoneInfo.CashCouponBean cash_coupon;
    private OrderDoneInfo.FullCutBean full_cut;
    private List<PaymentInfo> payment;
    /**
     * Text, so parse it before comparing it with a price: as strings "8.5" sorts after "12".
     */
    private String balance;

    public OrderDoneInfo.AddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderDoneInfo.AddressBean address) {
        this.address = address;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public OrderDoneInfo.CashCouponBean getCash_coupon() {
        return cash_coupon;
    }

    public void setCash_coupon(OrderDoneInfo.CashCouponBean cash_coupon) {
        this.cash_coupon = cash_coupon;
    }

    public OrderDoneInfo.FullCutBean getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(OrderDoneInfo.FullCutBean full_cut) {
        this.full_cut = full_cut;
    }

    public List<PaymentInfo> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentInfo> payment) {
        this.payment = payment;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Serializable like its outer class; it holds only four strings, all null until set.
     */
    public static class ProductBean implements Serializable {
        /**
         * id : string
         * icon : string
         * name : string
         * price : string
         */
        private String id;
        private String icon;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
