/*
 * Binds the three views of one CategorySonAdapter.ViewHolder row to that holder when the holder
 * calls ButterKnife.bind, and clears them again in unbind, which reverses the constructor.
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

public class CategorySonAdapter$ViewHolder_ViewBinding<T extends CategorySonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategorySonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another class, so the row layout must hold all three ids with these types.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_category_name, "field 'name'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.item_category_right, "field 'right'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_category_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.right = null;
    target.parent = null;

    this.target = null;
  }
}
