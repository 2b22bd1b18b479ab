/*
 * Models one page of the order list with the tab counts. list holds the rows as OrderListInfo, and
 * the four count fields come back alongside every page.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * users/order_list: the orders of one page, and in one to four the counts of the 待支付, 待受理,
 * 备餐中 and 待评价 tabs.
 */
public class OrderParentInfo {
    /**
     * list : array
     * one : string
     * two : string
     * three : string
     * four : string
     */
    private List<OrderListInfo> list;
    /**
     * The counts are text, so numeric use needs parsing: Integer.parseInt("3") gives 3. A missing
     * key leaves the field null, which parseInt rejects with an exception.
     */
    private String one;
    private String two;
    private String three;
    private String four;

    public List<OrderListInfo> getList() {
        return list;
    }

    public void setList(List<OrderListInfo> list) {
        this.list = list;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }
}
