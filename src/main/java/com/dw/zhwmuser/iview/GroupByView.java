package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupByInfo;

import java.util.List;

/**
 * Receives a list of GroupByInfo entries as index data through one callback, on top of BaseView.
 */
public interface GroupByView extends BaseView{
    void setIndexData(List<GroupByInfo> data);
}
