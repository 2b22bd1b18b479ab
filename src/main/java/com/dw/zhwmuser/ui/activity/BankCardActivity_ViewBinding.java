/*
 * Built with the activity and its root view, which must already hold the inflated layout. Every
 * lookup runs in the constructor, so a missing or wrong-typed view throws right there, and the
 * quoted text names the field in the error. The target's fields stay set until unbind(), which may
 * run only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds BankCardActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onViewClicked(). unbind() clears the fields and removes the listeners.
 */
public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can take the click listener off the back image.
   */
  private View viewBankCardIvBack;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bankCard_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.bankCard_iv_back, "field 'ivBack'", ImageView.class);
    viewBankCardIvBack = view;
    // The debouncing listener lets a fast double tap reach onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.bankCard_tableLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bankCard_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tableLayout = null;
    target.viewPager = null;

    viewBankCardIvBack.setOnClickListener(null);
    viewBankCardIvBack = null;

    this.target = null;
  }
}
