/*
 * Looks up the logo, name, choice and balance views of a PayMentAdapter.ViewHolder by id and
 * assigns them to its fields. unbind clears them, and it is the ButterKnife binding used when the
 * holder binds itself.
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

public class PayMentAdapter$ViewHolder_ViewBinding<T extends PayMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayMentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw. The quoted field name is used in
    // that exception's message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.item_payment_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_payment_name, "field 'name'", TextView.class);
    target.choice = Utils.findRequiredViewAsType(source, R.id.item_payment_choice, "field 'choice'", ImageView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.item_payment_balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled after clearing, calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.choice = null;
    target.balance = null;

    this.target = null;
  }
}
