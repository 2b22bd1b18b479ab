/*
 * Connects each view field of the shop-row ViewHolder to its child view inside the row's root
 * view, and later releases those references. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view has another type;
 * the quoted field name appears in that error. unbind may run once per binding: it nulls every
 * field and then the stored target, so a second call throws IllegalStateException.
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
import com.dw.zhwmuser.customview.CustomImageView;
import com.dw.zhwmuser.customview.StarBar;

public class HomeShopListAdapter$ViewHolder_ViewBinding<T extends HomeShopListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it stays set until unbind, and null afterwards marks this binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeShopListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.item_shop_logo, "field 'logo'", CustomImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_shop_name, "field 'name'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.item_shop_starBar, "field 'starBar'", StarBar.class);
    target.starScore = Utils.findRequiredViewAsType(source, R.id.item_shop_starScore, "field 'starScore'", TextView.class);
    target.monthSell = Utils.findRequiredViewAsType(source, R.id.item_shop_monthSell, "field 'monthSell'", TextView.class);
    target.jian = Utils.findRequiredViewAsType(source, R.id.item_shop_jian, "field 'jian'", TextView.class);
    target.zeng = Utils.findRequiredViewAsType(source, R.id.item_shop_zeng, "field 'zeng'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.item_shop_desc, "field 'desc'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.item_shop_first, "field 'first'", TextView.class);
    target.noOpen = Utils.findRequiredViewAsType(source, R.id.item_shop_noOpen, "field 'noOpen'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise quietly null an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.starBar = null;
    target.starScore = null;
    target.monthSell = null;
    target.jian = null;
    target.zeng = null;
    target.desc = null;
    target.first = null;
    target.noOpen = null;

    // Clearing the target last is what lets the check above detect a second unbind.
    this.target = null;
  }
}
