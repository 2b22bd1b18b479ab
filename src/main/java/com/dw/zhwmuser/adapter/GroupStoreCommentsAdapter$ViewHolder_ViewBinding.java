/*
 * Binds the nine views of one store comment row to GroupStoreCommentsAdapter.ViewHolder when that
 * holder calls ButterKnife.bind, and clears them on unbind. The constructor fills every field from
 * the row. unbind nulls the same fields and then drops the target, so a second unbind throws.
 */
package com.dw.zhwmuser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.CircleImageView;
import com.dw.zhwmuser.customview.StarBar;

public class GroupStoreCommentsAdapter$ViewHolder_ViewBinding<T extends GroupStoreCommentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupStoreCommentsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, if its id is missing from the row or the view has a
    // different class, so item_shop_comment must hold all nine ids with these types.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_shopComment_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_shopComment_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_shopComment_time, "field 'time'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.item_shopComment_starBar, "field 'starBar'", StarBar.class);
    target.distributionTime = Utils.findRequiredViewAsType(source, R.id.item_shopComment_distributionTime, "field 'distributionTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_shopComment_content, "field 'content'", TextView.class);
    target.img_parent = Utils.findRequiredViewAsType(source, R.id.item_shopComment_img_parent, "field 'img_parent'", LinearLayout.class);
    // border is looked up as a plain View with no type check, matching the holder field declared
    // as View.
    target.border = Utils.findRequiredView(source, R.id.item_shopComment_border, "field 'border'");
    target.reply = Utils.findRequiredViewAsType(source, R.id.item_shopComment_reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.time = null;
    target.starBar = null;
    target.distributionTime = null;
    target.content = null;
    target.img_parent = null;
    target.border = null;
    target.reply = null;

    this.target = null;
  }
}
