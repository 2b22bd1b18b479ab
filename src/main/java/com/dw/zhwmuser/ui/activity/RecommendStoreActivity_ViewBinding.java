/*
 * Binds the recommend-store pager and its dot row from an inflated view tree into the target
 * activity's fields, and clears them again on unbind. It must be built on the UI thread once the
 * layout exists.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.WrapContentHeightViewPager;

public class RecommendStoreActivity_ViewBinding<T extends RecommendStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recommendStoreViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_store_view_pager, "field 'recommendStoreViewPager'", WrapContentHeightViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendStoreViewPager = null;
    target.dotLayout = null;

    this.target = null;
  }
}
