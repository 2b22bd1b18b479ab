/*
 * Binds the view fields of a ShopGoodsFragment and routes clicks on the car layout and the submit
 * text to its onClick(View). The constructor looks up each view and keeps the two clickable ones
 * in its own fields. unbind nulls the fragment's fields and detaches both listeners, and may run
 * only once.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.ExceptionView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ShopGoodsFragment_ViewBinding<T extends ShopGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners, whose anonymous classes hold the target.
   */
  private View relativeCarView;
  private View tvSubmitView;

  @UiThread
  public ShopGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.gouwuche = Utils.findRequiredViewAsType(source, R.id.gouwuche, "field 'gouwuche'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_carNum, "field 'tvCarNum'", TextView.class);
    // The view is found as a plain View first because it serves both as the typed field, through
    // castView, and as the click source; the quoted text names both for error messages.
    View view = Utils.findRequiredView(source, R.id.shopGoods_relative_car, "field 'relativeCar' and method 'onClick'");
    target.relativeCar = Utils.castView(view, R.id.shopGoods_relative_car, "field 'relativeCar'", RelativeLayout.class);
    relativeCarView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been released, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_priceSum, "field 'tvPriceSum'", TextView.class);
    // The same local is reused for the submit view, which gets the same debounced routing to
    // onClick.
    view = Utils.findRequiredView(source, R.id.shopGoods_tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.shopGoods_tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView_Cat = Utils.findRequiredViewAsType(source, R.id.shopGoods_cat, "field 'listView_Cat'", ListView.class);
    target.listView_goods = Utils.findRequiredViewAsType(source, R.id.shopGoods_goodsListView, "field 'listView_goods'", PinnedSectionListView.class);
    target.linear_parent = Utils.findRequiredViewAsType(source, R.id.shopGoods_parent, "field 'linear_parent'", RelativeLayout.class);
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.shopGoods_exceptionView, "field 'exceptionView'", ExceptionView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.shopGoods_free, "field 'tv_free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gouwuche = null;
    target.tvCarNum = null;
    target.relativeCar = null;
    target.tvPriceSum = null;
    target.tvSubmit = null;
    target.listView_Cat = null;
    target.listView_goods = null;
    target.linear_parent = null;
    target.exceptionView = null;
    target.tv_free = null;

    // Removing the listeners releases their captured target before the stored views are dropped.
    relativeCarView.setOnClickListener(null);
    relativeCarView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
