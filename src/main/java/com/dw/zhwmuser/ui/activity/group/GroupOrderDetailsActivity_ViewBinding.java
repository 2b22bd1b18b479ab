/*
 * Attaches GroupOrderDetailsActivity to its layout: twenty-two views under source are found by id
 * and stored in the target, and three of them (btnBtn1, btnBtn2, titleBack) get a debouncing
 * listener that forwards to the target's onViewClicked(View). Lookups throw IllegalStateException
 * when an id is missing or the view has another type. unbind() runs the reverse, nulling the
 * fields, removing the listeners and clearing target, and it rejects a second call.
 */
package com.dw.zhwmuser.ui.activity.group;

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
import com.loper7.pricetextviewlibrary.PriceTextView;

/**
 * Binds GroupOrderDetailsActivity's views by id into its fields and sends clicks on the views
 * listed in its OnClick annotation to onViewClicked(View). unbind() clears the fields and removes
 * the listeners.
 */
public class GroupOrderDetailsActivity_ViewBinding<T extends GroupOrderDetailsActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() relies on this to detect a repeat call.
   */
  protected T target;

  /**
   * Stored so unbind() can remove this view's listener even after the target's btnBtn1 field is
   * nulled.
   */
  private View viewBtnBtn1;

  private View viewBtnBtn2;

  private View viewTitleBack;

  /**
   * Must run on the UI thread; target is final because the click listeners capture it.
   */
  @UiThread
  public GroupOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // btnBtn1 and btnBtn2 go through findRequiredView and then castView, so the error text for a
    // missing id names both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.btn_btn_1, "field 'btnBtn1' and method 'onViewClicked'");
    target.btnBtn1 = Utils.castView(view, R.id.btn_btn_1, "field 'btnBtn1'", TextView.class);
    viewBtnBtn1 = view;
    // The listener holds the constructor's target parameter, so it keeps calling the activity
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_btn_2, "field 'btnBtn2' and method 'onViewClicked'");
    target.btnBtn2 = Utils.castView(view, R.id.btn_btn_2, "field 'btnBtn2'", TextView.class);
    viewBtnBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_method, "field 'tvOrderMethod'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    // ivFinished, ivWaitComment, ivWaitScan and ivWaitPay are four separate required ImageViews;
    // each id must exist in the layout, or binding throws.
    target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
    target.ivWaitComment = Utils.findRequiredViewAsType(source, R.id.iv_wait_comment, "field 'ivWaitComment'", ImageView.class);
    target.ivWaitScan = Utils.findRequiredViewAsType(source, R.id.iv_wait_scan, "field 'ivWaitScan'", ImageView.class);
    target.ivWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
    target.tvManjianPrice = Utils.findRequiredViewAsType(source, R.id.tv_manjian_price, "field 'tvManjianPrice'", TextView.class);
    target.tvDaijinquanPrice = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan_price, "field 'tvDaijinquanPrice'", TextView.class);
    target.tvGongbaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_gongbao_price, "field 'tvGongbaoPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // tvPrice is cast to PriceTextView, so the layout must declare that class or a subclass for
    // R.id.tv_price; a plain TextView there fails the cast check.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PriceTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvRemark = null;
    target.btnBtn1 = null;
    target.btnBtn2 = null;
    target.tvName = null;
    target.tvOrderNo = null;
    target.tvOrderMethod = null;
    target.tvPayMethod = null;
    target.ivFinished = null;
    target.ivWaitComment = null;
    target.ivWaitScan = null;
    target.ivWaitPay = null;
    target.tvManjianPrice = null;
    target.tvDaijinquanPrice = null;
    target.tvGongbaoPrice = null;
    target.tvTotalPrice = null;
    target.titleBack = null;
    target.titleName = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.linearContent = null;

    // Removing the three listeners drops their references to the activity; this uses the stored
    // views because the target's fields are already null.
    viewBtnBtn1.setOnClickListener(null);
    viewBtnBtn1 = null;
    viewBtnBtn2.setOnClickListener(null);
    viewBtnBtn2 = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    // Cleared last, so any later unbind() throws.
    this.target = null;
  }
}
