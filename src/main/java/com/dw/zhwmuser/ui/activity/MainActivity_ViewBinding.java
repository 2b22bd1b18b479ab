/*
 * Connects MainActivity's three bottom tab views, the linear layout and the daohanglan view to its
 * fields by id. unbind nulls those fields and the target, and throws if called after bindings are
 * cleared. No click listeners are set here, because the tabs receive their own listeners in
 * initListener.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.BottmTabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'tabHome'", BottmTabView.class);
        target.tabOrder = Utils.findRequiredViewAsType(source, R.id.main_tab_order, "field 'tabOrder'", BottmTabView.class);
        target.tabMy = Utils.findRequiredViewAsType(source, R.id.main_tab_my, "field 'tabMy'", BottmTabView.class);
        target.linear_view = Utils.findRequiredViewAsType(source, R.id.main_linear_view, "field 'linear_view'", LinearLayout.class);
        // Bound as a plain View, so no cast is performed and no type check applies.
        target.daohanglan = Utils.findRequiredView(source, R.id.daohanglan, "field 'daohanglan'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabHome = null;
        target.tabOrder = null;
        target.tabMy = null;
        target.linear_view = null;
        target.daohanglan = null;

        this.target = null;
    }
}
