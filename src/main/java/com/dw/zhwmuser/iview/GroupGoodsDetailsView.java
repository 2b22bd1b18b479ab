package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupGoodsDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;

/**
 * Receives group goods details and GroupOrderDoneBean order info through two callbacks; the second
 * has the same signature as in GroupDoneOrderView.
 */
public interface GroupGoodsDetailsView extends BaseView{
    void setGoodsDetails(GroupGoodsDetailsBean data);
    void setOrderDoneInfo(GroupOrderDoneBean data);
}
