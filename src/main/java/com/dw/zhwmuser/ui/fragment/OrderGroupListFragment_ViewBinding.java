/*
 * Stores the order list view from the inflated layout into the fragment's easyRecyclerView field
 * and clears it again in unbind(). It is the only view bound and no click listeners are set. The
 * id order_EasyRecyclerView is the same one OrderListFragment's binding uses.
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
 * Binds OrderGroupListFragment's views by id into its fields; unbind() clears them.
 */
public class OrderGroupListFragment_ViewBinding<T extends OrderGroupListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderGroupListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_EasyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    this.target = null;
  }
}
