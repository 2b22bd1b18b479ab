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
 * Binds name, arrow and row container by id; each lookup throws if the layout lacks the view or
 * holds another type.
 */
public class CategoryParentAdapter$ViewHolder_ViewBinding<T extends CategoryParentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryParentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_category_name, "field 'name'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.item_category_right, "field 'right'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_category_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.right = null;
    target.parent = null;

    this.target = null;
  }
}
