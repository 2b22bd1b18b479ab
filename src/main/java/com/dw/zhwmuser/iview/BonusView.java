/*
 * Receives a list of bonus entries through its single callback, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.BonusInfo;

import java.util.List;

public interface BonusView extends BaseView{
    void getBonusList(List<BonusInfo> data);
}
