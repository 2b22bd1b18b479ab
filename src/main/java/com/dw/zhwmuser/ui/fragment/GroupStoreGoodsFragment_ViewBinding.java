/*
 * Looks up the fragment's EasyRecyclerView in the given root view and stores it in the fragment's
 * field. unbind() later nulls that field and the binding's own reference, so a binding can be
 * cleared only once.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds GroupStoreGoodsFragment's list by id.
 */
public class GroupStoreGoodsFragment_ViewBinding<T extends GroupStoreGoodsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GroupStoreGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupStoreGoods_EasyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and fails here, so each binding must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;

        this.target = null;
    }
}
