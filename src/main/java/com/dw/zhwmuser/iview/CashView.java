/*
 * Receives a list of cash entries through its single callback, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.CashInfo;

import java.util.List;

public interface CashView extends BaseView {
    void getCashList(List<CashInfo> data);
}
