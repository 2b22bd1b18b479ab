/*
 * Fills BuyGroupActivity's title bar, the goods name, price and money texts, the NumberEditView
 * and the submit button from the root view, all in the constructor. The back, menu and submit
 * views share one onClick(View), so the activity switches on the view id. Each clickable view is
 * also remembered here, so unbind() can detach its listener after nulling the target's fields.
 * unbind() may run only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.NumberEditView;

/**
 * Binds BuyGroupActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class BuyGroupActivity_ViewBinding<T extends BuyGroupActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Each of the three listener-holding views is kept so unbind() can call setOnClickListener(null)
   * on it.
   */
  private View viewGroupbuyBtnSubmit;

  @UiThread
  public BuyGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view isn't an
    // ImageView; the quoted text names the field in either message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    viewTitleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.groupbuy_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.groupbuy_tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.groupbuy_tv_money, "field 'tvMoney'", TextView.class);
    // Binding only checks that this id holds a NumberEditView.
    target.numberEditView = Utils.findRequiredViewAsType(source, R.id.groupbuy_numberEditView, "field 'numberEditView'", NumberEditView.class);
    view = Utils.findRequiredView(source, R.id.groupbuy_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.groupbuy_btn_submit, "field 'btnSubmit'", Button.class);
    viewGroupbuyBtnSubmit = view;
    // The debouncing listener drops a quick second tap, so one press of submit reaches onClick
    // only once.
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
    // A second unbind() throws here, since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.numberEditView = null;
    target.btnSubmit = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewGroupbuyBtnSubmit.setOnClickListener(null);
    viewGroupbuyBtnSubmit = null;

    this.target = null;
  }
}
