/*
 * Connects the name, check image, amount and container views of one coupon row to the fields of
 * BounsAdapter.ViewHolder and clears them again on unbind. The holder's constructor creates it
 * through ButterKnife.bind. Every lookup uses a fixed id from the item_order_info_bonus row
 * layout.
 */
package com.dw.zhwmuser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Typed on the holder so that subclasses of ViewHolder can reuse the same binding.
 */
public class BounsAdapter$ViewHolder_ViewBinding<T extends BounsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BounsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the row, so all four ids must exist
    // in the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_bonus_name, "field 'name'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.item_bonus_img, "field 'right'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_bonus_money, "field 'money'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.right = null;
    target.money = null;
    target.parent = null;

    this.target = null;
  }
}
