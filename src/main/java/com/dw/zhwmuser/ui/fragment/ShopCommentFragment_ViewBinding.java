/*
 * Assigns the seven view fields of a ShopCommentFragment from the inflated layout in the
 * constructor, and nulls them in unbind, which can run only once.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.ExceptionView;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.customview.PullToRefreshView;
import com.dw.zhwmuser.customview.StarBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopCommentFragment_ViewBinding<T extends ShopCommentFragment> implements Unbinder {
  /**
   * Fragment whose fields this binding fills; null after unbind.
   */
  protected T target;

  @UiThread
  public ShopCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException naming the quoted field.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.shopComment_tv_grade, "field 'tvGrade'", TextView.class);
    target.starBarDishes = Utils.findRequiredViewAsType(source, R.id.shopComment_starBar_dishes, "field 'starBarDishes'", StarBar.class);
    target.starBarFlavor = Utils.findRequiredViewAsType(source, R.id.shopComment_starBar_flavor, "field 'starBarFlavor'", StarBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.shopComment_listView, "field 'listView'", MyListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.comment_pull_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.comment_tagView, "field 'tagView'", TagFlowLayout.class);
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.shopComment_ExceptionView, "field 'exceptionView'", ExceptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the old view tree.
    target.tvGrade = null;
    target.starBarDishes = null;
    target.starBarFlavor = null;
    target.listView = null;
    target.refreshView = null;
    target.tagView = null;
    target.exceptionView = null;
  }
}
