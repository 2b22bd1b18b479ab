/*
 * Callbacks a view offers for loading indicators and short toasts.
 */
package com.dw.zhwmuser.base;

/**
 * 视图基类接口
 */

public interface BaseView {

    void dismissVIndeterminate();

    void showVIndeterminate();

    void showVToast(String msg);

}
