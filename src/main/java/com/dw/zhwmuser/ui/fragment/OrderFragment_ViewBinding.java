/*
 * Binds the views of an OrderFragment layout into that fragment's fields and later releases them.
 * The constructor looks up each id in the given source view and stores the view on the target,
 * with a checked cast wherever a class is passed. unbind sets the same fields back to null and
 * then drops the target, so it can succeed only once per binding. The constructor must therefore
 * run before unbind.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.order_tableLayout, "field 'tableLayout'", TabLayout.class);
    // Unlike its neighbours, viewPerch is fetched without a class argument and is stored as a
    // plain View.
    target.viewPerch = Utils.findRequiredView(source, R.id.view_perch, "field 'viewPerch'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_viewPager, "field 'viewPager'", ViewPager.class);
    target.radioWaimai = Utils.findRequiredViewAsType(source, R.id.radio_waimai, "field 'radioWaimai'", RadioButton.class);
    target.radioTuangou = Utils.findRequiredViewAsType(source, R.id.radio_tuangou, "field 'radioTuangou'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.linearWaimai = Utils.findRequiredViewAsType(source, R.id.linear_waimai, "field 'linearWaimai'", LinearLayout.class);
    target.tuangouTableLayout = Utils.findRequiredViewAsType(source, R.id.tuangou_tableLayout, "field 'tuangouTableLayout'", TabLayout.class);
    target.tuangouViewPager = Utils.findRequiredViewAsType(source, R.id.tuangou_viewPager, "field 'tuangouViewPager'", ViewPager.class);
    target.linearTuangou = Utils.findRequiredViewAsType(source, R.id.linear_tuangou, "field 'linearTuangou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableLayout = null;
    target.viewPerch = null;
    target.viewPager = null;
    target.radioWaimai = null;
    target.radioTuangou = null;
    target.radioGroup = null;
    target.linearWaimai = null;
    target.tuangouTableLayout = null;
    target.tuangouViewPager = null;
    target.linearTuangou = null;

    // The target is cleared only after its fields are nulled, which makes any later unbind call
    // reach the throw above.
    this.target = null;
  }
}
