/*
 * Connects GroupGoodsDetailsActivity to its layout: sixteen views under source are found by id and
 * stored in the target's fields, and three of them (ivBack, btnToStore, btnToBuy) also get a
 * debouncing listener that hands the click to the target's onViewClicked(View). unbind() then
 * nulls the fields, removes those three listeners and clears target, after which this object
 * cannot be used again.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.dw.zhwmuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GroupGoodsDetailsActivity's views by id into its fields and sends clicks on the views
 * listed in its OnClick annotation to onViewClicked(View). unbind() clears the fields and removes
 * the listeners.
 */
public class GroupGoodsDetailsActivity_ViewBinding<T extends GroupGoodsDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null here to refuse a second call.
   */
  protected T target;

  /**
   * Holds the clickable view itself so its listener can be removed in unbind() regardless of what
   * target.ivBack holds by then.
   */
  private View viewIvBack;

  private View viewBtnToStore;

  private View viewBtnToBuy;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException when the id is absent from
   * source or the view has another type, so a layout change shows up at bind time.
   */
  @UiThread
  public GroupGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener captures the final parameter target, not the field, so nulling this.target
    // alone would not stop it; unbind() removes it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    // BGABanner and, further down, RecyclerView, NestedScrollView and SmartRefreshLayout are
    // type-checked like platform widgets; a layout that declares a different class for the id
    // throws here.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaleQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_quantity, "field 'tvSaleQuantity'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_store, "field 'btnToStore' and method 'onViewClicked'");
    target.btnToStore = Utils.castView(view, R.id.btn_to_store, "field 'btnToStore'", TextView.class);
    viewBtnToStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_buy, "field 'btnToBuy' and method 'onViewClicked'");
    target.btnToBuy = Utils.castView(view, R.id.btn_to_buy, "field 'btnToBuy'", TextView.class);
    viewBtnToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView without a type keeps homeLable as a plain View, so any widget class is
    // accepted for this id.
    target.homeLable = Utils.findRequiredView(source, R.id.home_lable, "field 'homeLable'");
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerView_details, "field 'recyclerViewDetails'", RecyclerView.class);
    target.homeGradationScrollView = Utils.findRequiredViewAsType(source, R.id.home_gradationScrollView, "field 'homeGradationScrollView'", NestedScrollView.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.linearContent = null;
    target.bgaBanner = null;
    target.tvName = null;
    target.tvSaleQuantity = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.btnToStore = null;
    target.tvMarketPrice = null;
    target.tvPayPrice = null;
    target.btnToBuy = null;
    target.homeLable = null;
    target.recyclerViewDetails = null;
    target.homeGradationScrollView = null;
    target.homeRefresh = null;

    // Listeners are removed after the fields are nulled; this works because the view references
    // live in this object, not in the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnToStore.setOnClickListener(null);
    viewBtnToStore = null;
    viewBtnToBuy.setOnClickListener(null);
    viewBtnToBuy = null;

    this.target = null;
  }
}
