/*
 * Binds the payment-success screen: the title bar, three action links (home, look at order, my
 * coupon), the two coupon panels and the voucher text views. All five clickable views share
 * onClick(View) and are remembered here so unbind() can detach them; the others are only stored.
 * unbind() clears the fields, then the listeners, then target, and throws if called again.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds OrderPaySuccessActivity's views by id into its fields and sends clicks on the views listed
 * in its OnClick annotation to onClick(View). unbind() clears the fields and removes the
 * listeners.
 */
public class OrderPaySuccessActivity_ViewBinding<T extends OrderPaySuccessActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Saved views for the three action links, used only by unbind().
   */
  private View viewPaySuccessTvHome;

  private View viewPaySuccessTvLookOrder;

  private View viewPaySuccessTvMyCoupon;

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    viewTitleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each view is looked up, cast, saved and given a listener in that order, so a missing id
    // throws before any listener is attached to it.
    view = Utils.findRequiredView(source, R.id.paySuccess_tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.paySuccess_tv_home, "field 'tvHome'", TextView.class);
    viewPaySuccessTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paySuccess_tv_lookOrder, "field 'tvLookOrder' and method 'onClick'");
    target.tvLookOrder = Utils.castView(view, R.id.paySuccess_tv_lookOrder, "field 'tvLookOrder'", TextView.class);
    viewPaySuccessTvLookOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on tvHome, tvLookOrder and tvMyCoupon all reach the same onClick(View), so the
    // activity separates them by id.
    view = Utils.findRequiredView(source, R.id.paySuccess_tv_my_coupon, "field 'tvMyCoupon' and method 'onClick'");
    target.tvMyCoupon = Utils.castView(view, R.id.paySuccess_tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    viewPaySuccessTvMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks LinearLayout here, so the layout must declare paySuccess_linear_no_coupon as
    // a LinearLayout.
    target.relativeNoCoupon = Utils.findRequiredViewAsType(source, R.id.paySuccess_linear_no_coupon, "field 'relativeNoCoupon'", LinearLayout.class);
    target.linearCoupon = Utils.findRequiredViewAsType(source, R.id.paySuccess_linear_coupon, "field 'linearCoupon'", LinearLayout.class);
    // These four use item_voucher ids, so those voucher views must be in this screen's layout for
    // the required lookups to succeed.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.item_voucher_txt_money, "field 'txtMoney'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.item_voucher_txt_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.item_voucher_txt_type, "field 'txtType'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.item_voucher_txt_time, "field 'txtTime'", TextView.class);
    // tvOrderType is the last view bound, so a failure anywhere above leaves it null.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvHome = null;
    target.tvLookOrder = null;
    target.tvMyCoupon = null;
    target.relativeNoCoupon = null;
    target.linearCoupon = null;
    target.txtMoney = null;
    target.txtName = null;
    target.txtType = null;
    target.txtTime = null;
    target.tvOrderType = null;

    // Five listeners were set in the constructor, and all five are removed here before target is
    // cleared.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewPaySuccessTvHome.setOnClickListener(null);
    viewPaySuccessTvHome = null;
    viewPaySuccessTvLookOrder.setOnClickListener(null);
    viewPaySuccessTvLookOrder = null;
    viewPaySuccessTvMyCoupon.setOnClickListener(null);
    viewPaySuccessTvMyCoupon = null;

    this.target = null;
  }
}
