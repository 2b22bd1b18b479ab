/*
 * Holds one list of reason strings behind a plain getter and setter; the list stays null until
 * something sets it.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * The after-sale reasons of users/feedback_type.
 */
public class AfterSaleTypeInfo {
    /**
     * type : array
     */
    private List<String> type;

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
