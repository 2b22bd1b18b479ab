/*
 * Attaches GroupHomeActivity to its layout: nine views are looked up under source by id and stored
 * in the target, and four of them (ivBack, tvDefault, tvScore, tvDistance) get a debouncing
 * listener forwarding to the target's onViewClicked(View). unbind() nulls the nine fields, removes
 * the four listeners and clears target; a second call throws IllegalStateException.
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

import cn.bingoogolapple.bgabanner.BGABanner;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GroupHomeActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onViewClicked(View). unbind() clears the fields and removes the
 * listeners.
 */
public class GroupHomeActivity_ViewBinding<T extends GroupHomeActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind(); its null state is the guard against unbinding
   * twice.
   */
  protected T target;

  /**
   * One field per clickable view, kept so unbind() can remove each listener without going through
   * the target.
   */
  private View viewIvBack;

  private View viewTvDefault;

  private View viewTvScore;

  private View viewTvDistance;

  /**
   * Must run on the UI thread; any missing id or wrong view type throws IllegalStateException
   * naming the field, so the binding fails as a whole rather than partly.
   */
  @UiThread
  public GroupHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.gridViewCategory = Utils.findRequiredViewAsType(source, R.id.gridView_category, "field 'gridViewCategory'", MyGridView.class);
    // The field name differs from the id: smartRefreshLayout is read from R.id.home_refresh, so
    // renaming the id in the layout means changing it here too.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    // lable comes from R.id.home_lable and stays an untyped View, so any widget class fits that
    // id.
    target.lable = Utils.findRequiredView(source, R.id.home_lable, "field 'lable'");
    // tvDefault, tvScore and tvDistance share one handler with ivBack; onViewClicked can tell
    // which was tapped only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    viewTvDefault = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.bgaBanner = null;
    target.gridViewCategory = null;
    target.smartRefreshLayout = null;
    target.recyclerViewGoods = null;
    target.lable = null;
    target.tvDefault = null;
    target.tvScore = null;
    target.tvDistance = null;

    // Each stored view drops its listener, so the anonymous classes that capture the activity are
    // released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDefault.setOnClickListener(null);
    viewTvDefault = null;
    viewTvScore.setOnClickListener(null);
    viewTvScore = null;
    viewTvDistance.setOnClickListener(null);
    viewTvDistance = null;

    this.target = null;
  }
}
