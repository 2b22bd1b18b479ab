/*
 * Receives the after-sale type info and a success signal without arguments, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.AfterSaleTypeInfo;

public interface AfterSaleView extends BaseView {
    void setAfterType(AfterSaleTypeInfo info);
    void HandleSuccess();
}
