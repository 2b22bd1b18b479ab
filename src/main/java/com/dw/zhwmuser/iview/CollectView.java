/*
 * Receives a list of StoreListInfo entries through its single callback, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.StoreListInfo;

import java.util.List;

public interface CollectView extends BaseView {
    void setCollectList(List<StoreListInfo> data);
}
