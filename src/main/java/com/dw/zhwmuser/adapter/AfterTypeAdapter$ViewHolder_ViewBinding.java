/*
 * Connects the three views of one apply-type row to the fields of AfterTypeAdapter.ViewHolder and
 * clears them again on unbind. ViewHolder's constructor creates it through ButterKnife.bind.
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
 * The type parameter lets the same binding serve ViewHolder and any subclass of it.
 */
public class AfterTypeAdapter$ViewHolder_ViewBinding<T extends AfterTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AfterTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the given id, so the layout must contain all
    // three ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_afterSale_name, "field 'name'", TextView.class);
    target.choice = Utils.findRequiredViewAsType(source, R.id.item_afterSale_choice, "field 'choice'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_afterSale_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.choice = null;
    target.parent = null;

    this.target = null;
  }
}
