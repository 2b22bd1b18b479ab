package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.MessageInfo;

import java.util.List;

/**
 * Receives a single message, a message list, and a success callback that carries a MessageInfo, on
 * top of BaseView.
 */
public interface MessageView extends BaseView {
    void setMessage(MessageInfo data);
    void setMessageList(List<MessageInfo> data);
    void handleSuccess(MessageInfo msg);
}
