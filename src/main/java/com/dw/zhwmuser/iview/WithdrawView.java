package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.WithdrawHomeBean;

/**
 * Receives the default bank as WithdrawHomeBean data and a submit-success signal without
 * arguments, on top of BaseView.
 */
public interface WithdrawView extends BaseView{
    void submitSuccess();
    void setDefaultBank(WithdrawHomeBean data);
}
