package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;

/**
 * Has a single success callback without arguments, on top of BaseView.
 */
public interface FeedBackView extends BaseView {
    void OnSuccess();
}
