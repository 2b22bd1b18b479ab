/*
 * Connects the activity's annotated fields to the views of its layout and routes clicks back to
 * it. The constructor looks up each required view by id in source, casts it to the field's type
 * and assigns it on target. The back, favourite and share views also get a debouncing listener
 * that calls target.onClick with the clicked view. unbind reverses this: it nulls the fields,
 * detaches the three listeners and drops target, so a second unbind throws IllegalStateException.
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

public class GroupShopDetailsActivity_ViewBinding<T extends GroupShopDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their click listeners.
   */
  private View imgBackView;

  private View imgConcernView;

  private View imgShareView;

  @UiThread
  public GroupShopDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.shopDetails_img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.shopDetails_img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopDetails_img_concern, "field 'imgConcern' and method 'onClick'");
    target.imgConcern = Utils.castView(view, R.id.shopDetails_img_concern, "field 'imgConcern'", ImageView.class);
    imgConcernView = view;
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
    imgShareView = view;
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
    // A null target means unbind has already run, so a repeat call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners stops these views from holding callbacks into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgConcernView.setOnClickListener(null);
    imgConcernView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;

    this.target = null;
  }
}
