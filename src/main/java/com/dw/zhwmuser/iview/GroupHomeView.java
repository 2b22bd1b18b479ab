package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;

import java.util.List;

/**
 * Receives each part of a group home screen through its own callback: ads, categories, a goods
 * list, and an auth status passed as a string.
 */
public interface GroupHomeView extends BaseView {
    void setAds(List<AdsBean> ads);
    void setCategory(List<GroupCategoryInfo> data);
    void setGoodsList(List<GroupGoodsListBean> data);
    void setAuthStatus(String data);
}
