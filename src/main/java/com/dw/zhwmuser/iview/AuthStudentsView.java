/*
 * Receives a description string and a success signal without arguments, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;

public interface AuthStudentsView extends BaseView {
    void setDesc(String desc);
    void handleSuccess();
}
