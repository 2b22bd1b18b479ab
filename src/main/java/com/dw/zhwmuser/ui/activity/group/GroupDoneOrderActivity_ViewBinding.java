/*
 * Wires GroupDoneOrderActivity to its layout: the constructor finds eighteen views under source by
 * id, stores each in a field of the target, and gives five of them (titleBack, btnStoreLocation,
 * tvHongbao, tvDiscounts, btnToBuy) a debouncing click listener that forwards to the target's
 * single onViewClicked(View). unbind() reverses both steps, so between the two calls this object
 * holds the target and one reference per clickable view. Construction must happen on the UI thread
 * once the layout exists, and unbind() may run only once.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.loper7.editquantityview.EditQuantityView;

/**
 * Binds GroupDoneOrderActivity's views by id into its fields and sends clicks on the views listed
 * in its OnClick annotation to onViewClicked(View). unbind() clears the fields and removes the
 * listeners.
 */
public class GroupDoneOrderActivity_ViewBinding<T extends GroupDoneOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind(); a null here is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * Kept apart from target.titleBack so unbind() can still remove the listener after the target's
   * fields are cleared; the other view* fields serve the same purpose.
   */
  private View viewTitleBack;

  private View viewBtnStoreLocation;

  private View viewTvHongbao;

  private View viewTvDiscounts;

  private View viewBtnToBuy;

  @UiThread
  public GroupDoneOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this text,
    // when source has no view with this id, so a layout without title_back fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; the description again names the field
    // in the error.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.tvStoreArea = Utils.findRequiredViewAsType(source, R.id.tv_store_area, "field 'tvStoreArea'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.editQuantityView = Utils.findRequiredViewAsType(source, R.id.editQuantityView, "field 'editQuantityView'", EditQuantityView.class);
    view = Utils.findRequiredView(source, R.id.btn_store_location, "field 'btnStoreLocation' and method 'onViewClicked'");
    target.btnStoreLocation = Utils.castView(view, R.id.btn_store_location, "field 'btnStoreLocation'", ImageView.class);
    viewBtnStoreLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hongbao, "field 'tvHongbao' and method 'onViewClicked'");
    target.tvHongbao = Utils.castView(view, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    viewTvHongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    target.tvFullCut = Utils.findRequiredViewAsType(source, R.id.tv_full_cut, "field 'tvFullCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts' and method 'onViewClicked'");
    target.tvDiscounts = Utils.castView(view, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    viewTvDiscounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.linearContent = null;
    target.tvStoreArea = null;
    target.tvStoreAddress = null;
    target.tvStoreName = null;
    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.editQuantityView = null;
    target.btnStoreLocation = null;
    target.etRemarks = null;
    target.tvHongbao = null;
    target.tvDaijinquan = null;
    target.tvFullCut = null;
    target.tvDiscounts = null;
    target.tvPayPrice = null;
    target.btnToBuy = null;

    // Removing the listener releases the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBtnStoreLocation.setOnClickListener(null);
    viewBtnStoreLocation = null;
    viewTvHongbao.setOnClickListener(null);
    viewTvHongbao = null;
    viewTvDiscounts.setOnClickListener(null);
    viewTvDiscounts = null;
    viewBtnToBuy.setOnClickListener(null);
    viewBtnToBuy = null;

    // Cleared last, after the field and listener cleanup that still needs it.
    this.target = null;
  }
}
