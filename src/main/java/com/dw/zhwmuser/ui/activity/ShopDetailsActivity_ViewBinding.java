/*
 * Connects ShopDetailsActivity's view fields to the layout and routes the back, collect and share
 * clicks to its onClick. The constructor looks up each view in source by id, casts it to the
 * field's type and fails if it is absent. It keeps the three clickable views so unbind can later
 * drop their listeners and clear every field on the target.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.CustomImageView;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View viewBack;

  private View viewConcern;

  private View viewShare;

  @UiThread
  public ShopDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from source
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.shopDetails_img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.shopDetails_img_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener guards against repeated rapid clicks before forwarding the click to
    // the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopDetails_img_concern, "field 'imgConcern' and method 'onClick'");
    target.imgConcern = Utils.castView(view, R.id.shopDetails_img_concern, "field 'imgConcern'", ImageView.class);
    viewConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.shopDetails_img_logo, "field 'imgLogo'", CustomImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.shopDetails_tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.shopDetails_tv_remark, "field 'tvRemark'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shopDetails_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.shopDetails_frame, "field 'frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.shopDetails_img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.shopDetails_img_share, "field 'imgShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switcherAd = Utils.findRequiredViewAsType(source, R.id.shopDetails_switcher_ad, "field 'switcherAd'", TextSwitcher.class);
    target.linear_ad = Utils.findRequiredViewAsType(source, R.id.shopDetails_linear_ad, "field 'linear_ad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgConcern = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tabLayout = null;
    target.frame = null;
    target.imgShare = null;
    target.switcherAd = null;
    target.linear_ad = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the old target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConcern.setOnClickListener(null);
    viewConcern = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
