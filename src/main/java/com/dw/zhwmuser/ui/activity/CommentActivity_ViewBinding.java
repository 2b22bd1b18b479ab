/*
 * Finds all of CommentActivity's views in the constructor, from a root view that must already hold
 * the layout. A missing id or a wrong type throws at once, with the quoted text naming the field
 * or method. The star bars, tag layouts, text box and photo grid are only assigned. The back image
 * and the submit button also get listeners into the same onClick(View). unbind() nulls the fields
 * and listeners and may run only once.
 */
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
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.customview.StarBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds CommentActivity's views by id and sends the back and submit clicks to onClick.
 */
public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    /**
     * The submit button is not a field of the activity, so this is the only reference that lets
     * unbind() remove its listener.
     */
    private View commentBtnSubmitView;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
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
        target.starBarStore = Utils.findRequiredViewAsType(source, R.id.comment_starBar_store, "field 'starBarStore'", StarBar.class);
        target.starBarFood = Utils.findRequiredViewAsType(source, R.id.comment_starBar_food, "field 'starBarFood'", StarBar.class);
        target.starBarRun = Utils.findRequiredViewAsType(source, R.id.comment_starBar_run, "field 'starBarRun'", StarBar.class);
        target.tagStore = Utils.findRequiredViewAsType(source, R.id.comment_tag_store, "field 'tagStore'", TagFlowLayout.class);
        target.tagRun = Utils.findRequiredViewAsType(source, R.id.comment_tag_run, "field 'tagRun'", TagFlowLayout.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.comment_edit_comment, "field 'editComment'", EditText.class);
        target.imgGridView = Utils.findRequiredViewAsType(source, R.id.comment_myGridView, "field 'imgGridView'", MyGridView.class);
        // Only the handler is named here, since no field receives this view and no cast is done.
        view = Utils.findRequiredView(source, R.id.comment_btn_submit, "method 'onClick'");
        commentBtnSubmitView = view;
        // Debouncing keeps a fast double tap on submit from reaching onClick, and so the
        // presenter, twice.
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
        // Throws on a second unbind(), since the first leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBack = null;
        target.titleName = null;
        target.starBarStore = null;
        target.starBarFood = null;
        target.starBarRun = null;
        target.tagStore = null;
        target.tagRun = null;
        target.editComment = null;
        target.imgGridView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        commentBtnSubmitView.setOnClickListener(null);
        commentBtnSubmitView = null;

        this.target = null;
    }
}
