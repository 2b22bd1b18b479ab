/*
 * Wires ShopInfoFragment's @BindView fields to the views in its inflated layout and clears them
 * again. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on the target. unbind sets every one of those fields back to null and drops the
 * target. One instance serves one bind, and unbind can run only once.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyGridView;

public class ShopInfoFragment_ViewBinding<T extends ShopInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, and the quoted field name goes into that error message.
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_main, "field 'tvMain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_time, "field 'tvTime'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_remark, "field 'tvRemark'", TextView.class);
    target.imgFoodLicense = Utils.findRequiredViewAsType(source, R.id.shopInfo_img_food_license, "field 'imgFoodLicense'", ImageView.class);
    target.imgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.shopInfo_img_business_license, "field 'imgBusinessLicense'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.shopInfo_myGridView_image, "field 'gridView'", MyGridView.class);
    target.txtStore = Utils.findRequiredViewAsType(source, R.id.shopInfo_textview_dianpu, "field 'txtStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMain = null;
    target.tvTime = null;
    target.tvDistribution = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.imgFoodLicense = null;
    target.imgBusinessLicense = null;
    target.gridView = null;
    target.txtStore = null;

    this.target = null;
  }
}
