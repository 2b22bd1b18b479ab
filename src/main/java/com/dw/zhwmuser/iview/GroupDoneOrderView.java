package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.OrderPayInfo;

/**
 * Receives GroupOrderDoneBean order info and OrderPayInfo payment info through two separate
 * callbacks, on top of BaseView.
 */
public interface GroupDoneOrderView extends BaseView{
    void setOrderDoneInfo(GroupOrderDoneBean data);
    void setPayInfo(OrderPayInfo data);
}
