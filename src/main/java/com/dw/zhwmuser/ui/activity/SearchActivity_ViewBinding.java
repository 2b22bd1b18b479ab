/*
 * Connects SearchActivity to its layout. The constructor finds the back image, the text field and
 * the submit text in the source view and stores each in the activity's field. It also sends clicks
 * on the two clickable views to the activity's onClick. Those two views are kept in private fields
 * so unbind can remove their listeners and clear everything again.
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

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View imgBackView;
    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is missing,
        // so a layout without this view stops binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.search_img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.search_img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops a click that comes before the previous click's pending
        // reset has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.search_tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    private View tvSubmitView;

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.edit = null;
        target.tvSubmit = null;

        // The listeners capture target, so they are removed to stop clicks reaching the activity
        // after its bindings are cleared.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        this.target = null;
    }
}
