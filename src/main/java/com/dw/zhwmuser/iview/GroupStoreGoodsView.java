package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.StoreGroupGoodsInfo;

import java.util.List;

/**
 * Receives a store's group goods list, GroupOrderDoneBean order info and a list of comments, each
 * through its own callback, on top of BaseView.
 */
public interface GroupStoreGoodsView extends BaseView{
    void setGoods(List<StoreGroupGoodsInfo> data);
    void setOrderDoneInfo(GroupOrderDoneBean data);
    void setComment(List<GroupCommentBena.CommentBean> data);
}
