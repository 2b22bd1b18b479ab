/*
 * ButterKnife binding for BaiduMapActivity. The constructor looks up each required view, writes it
 * into the activity's fields and attaches debounced click listeners that forward to onClick.
 * unbind clears those fields, removes the listeners and drops the target, so a second unbind
 * throws.
 */
package com.dw.zhwmuser.bdaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds BaiduMapActivity's views by id and sends the back and search clicks to onClick.
 */
public class BaiduMapActivity_ViewBinding<T extends BaiduMapActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    private View baiduMapTvSearchView;

    @UiThread
    public BaiduMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id throws, with a message naming the field and method, so the layout and this
        // binding must stay in step.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled,
        // so a quick double tap is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.searchPoiSelector = Utils.findRequiredViewAsType(source, R.id.baiduMap_searchPoi, "field 'searchPoiSelector'", SearchPoiSelector.class);
        // The search text is bound only for its click, so it gets no field in the activity.
        view = Utils.findRequiredView(source, R.id.baiduMap_tv_search, "method 'onClick'");
        baiduMapTvSearchView = view;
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
        target.searchPoiSelector = null;

        // The listeners are removed so the views no longer hold the activity through them.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        baiduMapTvSearchView.setOnClickListener(null);
        baiduMapTvSearchView = null;

        this.target = null;
    }
}
