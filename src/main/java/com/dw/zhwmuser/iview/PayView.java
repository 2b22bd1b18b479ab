package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.PayInfo;

/**
 * Has a single callback that delivers PayInfo after a submit succeeds, on top of BaseView.
 */
public interface PayView extends BaseView {
    void SubmitSuccess(PayInfo info);
}
