/*
 * Attaches GroupListActivity to its layout: nine views under source are found by id and put into
 * the target's fields, and four of them (tvDefault, tvScore, tvDistance, btnCategory) get a
 * debouncing listener that calls the target's onViewClicked(View). unbind() clears the fields,
 * those four listeners and then target, and throws if run a second time.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GroupListActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onViewClicked(View). unbind() clears the fields and removes the
 * listeners.
 */
public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {
  /**
   * Non-null until unbind(); a null here makes a repeated unbind() throw.
   */
  protected T target;

  /**
   * Views that got listeners are kept here so unbind() can remove them independently of the
   * target's fields.
   */
  private View viewTvDefault;

  private View viewTvScore;

  private View viewTvDistance;

  private View viewBtnCategory;

  /**
   * Must run on the UI thread; a missing id or mismatched view class throws IllegalStateException
   * at this point.
   */
  @UiThread
  public GroupListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Unlike the other title bars in this package, titleBack is only bound here with no listener,
    // so any click handling for it has to be set by the activity itself.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", TextView.class);
    // The id is home_refresh while the field is smartRefreshLayout; both sides must change
    // together.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    viewTvDefault = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, and all four
    // handlers land in the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    viewTvScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    viewTvDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "field 'btnCategory' and method 'onViewClicked'");
    target.btnCategory = Utils.castView(view, R.id.btn_category, "field 'btnCategory'", TextView.class);
    viewBtnCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.smartRefreshLayout = null;
    target.recyclerViewGoods = null;
    target.tvDefault = null;
    target.tvScore = null;
    target.tvDistance = null;
    target.btnCategory = null;

    // Only the four views that got listeners are reset; titleBack never had one set by this class.
    viewTvDefault.setOnClickListener(null);
    viewTvDefault = null;
    viewTvScore.setOnClickListener(null);
    viewTvScore = null;
    viewTvDistance.setOnClickListener(null);
    viewTvDistance = null;
    viewBtnCategory.setOnClickListener(null);
    viewBtnCategory = null;

    this.target = null;
  }
}
