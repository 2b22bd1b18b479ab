package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.UserInfo;

/**
 * Receives a next-step boolean, message strings for code, register and general success, and
 * UserInfo after login, on top of BaseView.
 */
public interface UserView extends BaseView {
    void showNext(boolean isNext);
    void getCodeSuccess(String msg);
    void loginSuccess(UserInfo info);
    void registerSuccess(String msg);
    void HandleSuccess(String msg);
}
