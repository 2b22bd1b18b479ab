/*
 * Connects WithdrawActivity's fields to views in source. Taps on four views go to the activity's
 * single onClick(View) through debounced listeners: the back icon, the title menu, the
 * withdraw_linear_card view and the submit view. Three item_bank views and the amount EditText are
 * only stored. Two of the clickable views have no field in the activity, so the private references
 * held here are the only way unbind() can reach them to remove their listeners. Construct it on
 * the UI thread after the layout is inflated; unbind() works once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds WithdrawActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * withdraw_linear_card has no matching field on the activity, so this is its only reference.
   */
  private View viewWithdrawLinearCard;

  /**
   * The same holds for withdraw_btn_submit, which is wired for clicks but never stored on the
   * activity.
   */
  private View viewWithdrawBtnSubmit;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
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
    // The item_bank ids must be present in this screen's view tree, or the lookup throws.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.item_bank_tv_tag, "field 'tvTag'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.item_bank_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bank_tv_name, "field 'tvName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_et_money, "field 'etMoney'", EditText.class);
    // Found but never cast: only a click handler is attached, so the plain View is enough and its
    // type is not checked.
    view = Utils.findRequiredView(source, R.id.withdraw_linear_card, "method 'onClick'");
    viewWithdrawLinearCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn_submit, "method 'onClick'");
    viewWithdrawBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind() before it reaches the nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvTag = null;
    target.ivLogo = null;
    target.tvName = null;
    target.etMoney = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    // These two views were never put into target's fields, so only the saved references can detach
    // them.
    viewWithdrawLinearCard.setOnClickListener(null);
    viewWithdrawLinearCard = null;
    viewWithdrawBtnSubmit.setOnClickListener(null);
    viewWithdrawBtnSubmit = null;

    this.target = null;
  }
}
