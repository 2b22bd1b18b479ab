package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds FeedBackActivity's views by id and sends the back and submit clicks to onClick.
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    private View feedBackBtnSubmitView;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.feedBack_edit_content, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedBack_btn_submit, "method 'onClick'");
        feedBackBtnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.editContent = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        feedBackBtnSubmitView.setOnClickListener(null);
        feedBackBtnSubmitView = null;

        this.target = null;
    }
}
