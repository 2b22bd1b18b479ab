/*
 * Binds AddBankActivity's title bar, holder name, bank chooser, card number, phone and submit
 * views. Four clickable views all call the activity's one onClick: the back and menu icons, the
 * bank text and the submit button. That method must therefore switch on the clicked view. The
 * binding keeps its own references to those four so unbind can detach their listeners after
 * clearing the fields; unbind may run only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds AddBankActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes.
   */
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * The bank name view is a TextView that takes clicks; it is stored here for unbind.
   */
  private View viewAddBankTvBank;

  private View viewAddBankBtnSubmit;

  @UiThread
  public AddBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the field and method when the layout
    // lacks the id, so a layout change that drops a view fails as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores extra taps until the first one is handled.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.addBank_et_name, "field 'etName'", EditText.class);
    // tvBank is found once as a plain View, so one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.addBank_tv_bank, "field 'tvBank' and method 'onClick'");
    target.tvBank = Utils.castView(view, R.id.addBank_tv_bank, "field 'tvBank'", TextView.class);
    viewAddBankTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card number and phone inputs get fields only, with no listener.
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.addBank_et_bankNumber, "field 'etBankNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.addBank_et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addBank_btn_submit, "field 'btn_submit' and method 'onClick'");
    // btn_submit keeps the activity's underscore field name, and the message string repeats it for
    // errors.
    target.btn_submit = Utils.castView(view, R.id.addBank_btn_submit, "field 'btn_submit'", Button.class);
    viewAddBankBtnSubmit = view;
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
    // Throws on a second call instead of touching views that were already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the listeners are removed; the binding's own view references make
    // that order work.
    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.etName = null;
    target.tvBank = null;
    target.etBankNumber = null;
    target.etPhone = null;
    target.btn_submit = null;

    // Dropping each listener stops a cleared view from calling onClick on a finished activity and
    // from keeping it in memory.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewAddBankTvBank.setOnClickListener(null);
    viewAddBankTvBank = null;
    viewAddBankBtnSubmit.setOnClickListener(null);
    viewAddBankBtnSubmit = null;

    // Marks the binding as used up.
    this.target = null;
  }
}
