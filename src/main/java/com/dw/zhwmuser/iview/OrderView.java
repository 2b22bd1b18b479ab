package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.RunDetailsInfo;

/**
 * Each callback carries its own result type. HandleSuccess also passes the type of the order action
 * and the order it acted on, so that row can be updated.
 */
public interface OrderView extends BaseView{
    void setOrderList(OrderParentInfo data);
    void setOrderDetails(OrderDetailsInfo data);
    void HandleSuccess(int type, OrderListInfo data);
    void setRunDetailsInfo(RunDetailsInfo data);
    void setPayMent(GroupPayInfo data);
    void afterSuccess(String msg);
}
