package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.OrderPayInfo;

/**
 * Has a single callback that delivers OrderPayInfo when an order is done, on top of BaseView.
 */
public interface OrderDoneView extends BaseView {
    void doneSuccess(OrderPayInfo info);
}
