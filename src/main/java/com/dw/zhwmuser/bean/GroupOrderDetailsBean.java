/*
 * Holds one group-buy order as an int status plus seventeen strings, with plain accessors.
 * GroupOrderListBean.ListBean extends this class, so any field added here appears in list rows
 * too. All amounts, counts and codes are text, so callers parse them before arithmetic; nothing is
 * validated or cross-checked here.
 */
package com.dw.zhwmuser.bean;

/**
 * A group-buy order of group/orderDetail; the rows of group/orderList carry the same keys.
 * status: 1 待支付, 2 待核销, 3 待评价, 4 已取消, 5 已完成.
 */
public class GroupOrderDetailsBean {
    /**
     * status : number
     * id : string
     * product_id : string
     * code : string
     * addtime : string
     * shang_name : string
     * icon : string
     * name : string
     * price : string
     * number : string
     * cut_money : string
     * cash_coupon : string
     * bonus : string
     * reality_amount : string
     * remarks : string
     * payment : string
     * web_tel : string
     * verification_code : string
     */
    private int status;
    private String id;
    private String product_id;
    private String code;
    /**
     * A time kept as text in whatever form it arrives; nothing here parses or formats it.
     */
    private String addtime;
    private String shang_name;
    private String icon;
    private String name;
    private String price;
    /**
     * A count kept as text: Integer.parseInt("3") gives 3, while a null or blank value throws, so
     * guard before parsing.
     */
    private String number;
    /**
     * cut_money, cash_coupon, bonus and reality_amount are kept side by side and never combined
     * here; any total shown from them must be computed by the caller after parsing each string.
     */
    private String cut_money;
    private String cash_coupon;
    private String bonus;
    private String reality_amount;
    private String remarks;
    private String payment;
    /**
     * Kept as text, so leading zeros and separators survive.
     */
    private String web_tel;
    private String verification_code;

    /**
     * Returns a primitive int, so an order whose status was never set reads 0, which matches none
     * of the five listed states; code that switches on it needs a default branch.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCut_money() {
        return cut_money;
    }

    public void setCut_money(String cut_money) {
        this.cut_money = cut_money;
    }

    public String getCash_coupon() {
        return cash_coupon;
    }

    public void setCash_coupon(String cash_coupon) {
        this.cash_coupon = cash_coupon;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getReality_amount() {
        return reality_amount;
    }

    public void setReality_amount(String reality_amount) {
        this.reality_amount = reality_amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getWeb_tel() {
        return web_tel;
    }

    public void setWeb_tel(String web_tel) {
        this.web_tel = web_tel;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
