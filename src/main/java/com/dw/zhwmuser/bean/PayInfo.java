/*
 * Models the payment-check reply: wx holds the fields a payment request is built from, alipay2
 * holds a single string, and cash_coupon holds the voucher. A JSON binder fills fields by key
 * name, except packageX, whose key @SerializedName supplies. PayInfo itself is not Serializable
 * while CouponBean is, so only the voucher can be passed on its own in an Intent.
 */
package com.dw.zhwmuser.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * goods/checkPayment and group/checkPayment: what the chosen payment needs (wx for WeChat, alipay2
 * for Alipay) and the voucher (代金券) the payment earned, with money "" when there is none.
 */
public class PayInfo {
    /**
     * wx : object
     * alipay2 : string
     * cash_coupon : object
     */
    private WxBean wx;
    private String alipay2;
    private CouponBean cash_coupon;

    public WxBean getWx() {
        return wx;
    }

    public void setWx(WxBean wx) {
        this.wx = wx;
    }

    public String getAlipay2() {
        return alipay2;
    }

    public void setAlipay2(String alipay2) {
        this.alipay2 = alipay2;
    }

    public CouponBean getCash_coupon() {
        return cash_coupon;
    }

    public void setCash_coupon(CouponBean cash_coupon) {
        this.cash_coupon = cash_coupon;
    }

    public static class WxBean {
        /**
         * partnerid : string
         * prepayid : string
         * noncestr : string
         * timestamp : string
         * sign : string
         * package : string
         */
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * "package" is a Java keyword, so no field can carry that name. The annotation maps the
         * JSON key "package" onto packageX, and without it packageX stays null after parsing.
         */
        @SerializedName("package")
        private String packageX;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }
    }

    /**
     * The voucher keys of CashInfo. Its fields travel in an Intent only while CashInfo is Serializable
     * too.
     */
    public static class CouponBean extends CashInfo implements Serializable {

        /**
         * True when no voucher was earned.
         */
        public boolean isEmpty() {
            // TextUtils.isEmpty is true for both null and "", so a reply with no money key and one
            // with money "" both count as no voucher. Money "0" is not empty, so it counts as a
            // voucher.
            return TextUtils.isEmpty(getMoney());
        }
    }
}
