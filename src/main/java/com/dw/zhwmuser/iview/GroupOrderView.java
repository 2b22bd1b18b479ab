package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupOrderDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderListBean;

import java.util.List;

/**
 * Receives an order list with its status info, the details of a single order, and a success
 * message paired with a list entry, on top of BaseView.
 */
public interface GroupOrderView extends BaseView{
    void setOrderList(List<GroupOrderListBean.ListBean> data, GroupOrderListBean.StatusBean statusInfo);
    void setOrderDetails(GroupOrderDetailsBean data);
    void HandleSuccess(String msg,GroupOrderListBean.ListBean detailsInfo);
}
