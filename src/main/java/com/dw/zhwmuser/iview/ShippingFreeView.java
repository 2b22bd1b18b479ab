package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.ShippingFreeInfo;

/**
 * Receives ShippingFreeInfo index data and GroupPayInfo payment data through two callbacks, on top
 * of BaseView.
 */
public interface ShippingFreeView extends BaseView{
    void setIndexData(ShippingFreeInfo data);
    void setPayMent(GroupPayInfo data);
}
