/*
 * Models one row of the order list: store, time, goods summary, totals, progress step and the
 * action buttons the server offers, with BtnBean also used by the order-detail reply. A JSON
 * binder fills the fields by key name. btnCreate is the only field no key feeds, so it is
 * list-side state that starts false on every parsed row.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * A takeout order row of users/order_list. btn holds the actions the server offers for the order.
 */
public class OrderListInfo {
    /**
     * id : string
     * order_sn : string
     * s_uid : string
     * shang_name : string
     * shang_mobile : string
     * head_portrait : string
     * add_time : string
     * goods_name : string
     * z_prices : string
     * step : string
     * paying_amount : string
     * btn : array
     */
    private String id;
    private String order_sn;
    private String s_uid;
    private String shang_name;
    private String shang_mobile;
    private String head_portrait;
    private String add_time;
    private String goods_name;
    private String z_prices;
    /**
     * step is text, not an int like schedule in the detail reply, so compare it with equals on the
     * exact string.
     */
    private String step;
    /**
     * paying_amount and z_prices are separate text fields. Parse them before comparing, since
     * "10.00" and "10" are different strings for the same amount.
     */
    private String paying_amount;
    private List<BtnBean> btn;
    /**
     * btnCreate is kept on the row object. A fresh parse of the page starts every row at false
     * again, while a row object that is reused keeps its value.
     */
    private boolean btnCreate;//按钮是否已创建

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getS_uid() {
        return s_uid;
    }

    public void setS_uid(String s_uid) {
        this.s_uid = s_uid;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
    }

    public String getShang_mobile() {
        return shang_mobile;
    }

    public void setShang_mobile(String shang_mobile) {
        this.shang_mobile = shang_mobile;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getZ_prices() {
        return z_prices;
    }

    public void setZ_prices(String z_prices) {
        this.z_prices = z_prices;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getPaying_amount() {
        return paying_amount;
    }

    public void setPaying_amount(String paying_amount) {
        this.paying_amount = paying_amount;
    }

    public List<BtnBean> getBtn() {
        return btn;
    }

    public void setBtn(List<BtnBean> btn) {
        this.btn = btn;
    }

    public boolean isBtnCreate() {
        return btnCreate;
    }

    public void setBtnCreate(boolean btnCreate) {
        this.btnCreate = btnCreate;
    }

    /**
     * btn_id: 1 去支付, 2 取消订单, 3 删除订单, 5 提醒商家, 6 确认收货, 7 评价, 8 申请退款,
     * 9 申请售后, 11 再来一单. url is the path of the action request, color "#RRGGBB".
     */
    public static class BtnBean {
        /**
         * btn_id : number
         * lang : string
         * color : string
         * url : string
         */
        private int btn_id;
        private String lang;
        /**
         * color is text such as "#FF6600". android.graphics.Color.parseColor turns it into an int
         * and throws IllegalArgumentException on a malformed string.
         */
        private String color;
        private String url;

        /**
         * btn_id is an int, so a button sent without it parses to 0, which matches none of the
         * listed codes.
         */
        public int getBtn_id() {
            return btn_id;
        }

        public void setBtn_id(int btn_id) {
            this.btn_id = btn_id;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
