/*
 * Receives comment tag data and a signal without arguments once a comment succeeds, on top of
 * BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.CommentTagInfo;

public interface CommentView extends BaseView {
    void setTag(CommentTagInfo data);
    void commentSuccess();
}
