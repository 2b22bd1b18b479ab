/*
 * Connects the four views of an OrderInfoGoodsAdapter.ViewHolder to their ids in a row view, and
 * clears them on unbind. It follows ButterKnife's Unbinder contract, and the ButterKnife.bind call
 * in the holder's constructor resolves to it.
 */
package com.dw.zhwmuser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

public class OrderInfoGoodsAdapter$ViewHolder_ViewBinding<T extends OrderInfoGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInfoGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name only feeds that error message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.item_order_info_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_order_info_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_order_info_num, "field 'num'", TextView.class);
    target.priceSum = Utils.findRequiredViewAsType(source, R.id.item_order_info_priceSum, "field 'priceSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here rather than failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.num = null;
    target.priceSum = null;

    this.target = null;
  }
}
