/*
 * Holds one page of order rows plus three integer counts that arrive with it. The rows reuse every
 * field of GroupOrderDetailsBean through an empty subclass. The counts are primitives, so a
 * missing count reads 0 rather than null.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * group/orderList: the orders of one page and the badge counts.
 */
public class GroupOrderListBean {
    /**
     * list : array
     * status : object
     */
    private List<ListBean> list;
    private StatusBean status;

    /**
     * Null until set, so an empty page and a missing list must both be handled before the rows are
     * iterated.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * An order row: the keys of GroupOrderDetailsBean.
     */
    public static class ListBean extends GroupOrderDetailsBean {
    }

    /**
     * The three counts are ints and are only as current as the page they came with.
     */
    public static class StatusBean {
        /**
         * topaynumber : number
         * tochecknumber : number
         * tocommentnumber : number
         */
        private int topaynumber;
        private int tochecknumber;
        private int tocommentnumber;

        public int getTopaynumber() {
            return topaynumber;
        }

        public void setTopaynumber(int topaynumber) {
            this.topaynumber = topaynumber;
        }

        public int getTochecknumber() {
            return tochecknumber;
        }

        public void setTochecknumber(int tochecknumber) {
            this.tochecknumber = tochecknumber;
        }

        public int getTocommentnumber() {
            return tocommentnumber;
        }

        public void setTocommentnumber(int tocommentnumber) {
            this.tocommentnumber = tocommentnumber;
        }
    }
}
