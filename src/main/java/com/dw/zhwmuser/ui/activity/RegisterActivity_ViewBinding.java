/*
 * Wires RegisterActivity's views. Each annotated field is looked up in the source tree and cast to
 * its declared type, and the six clickable views also get a debounced listener that forwards to
 * target.onClick. Those clickable views are kept in their own fields so unbind can detach exactly
 * those listeners. Construction must happen once per inflated layout on the UI thread, and unbind
 * may run only once; after it every bound field on the activity is null.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * These hold the views that received listeners, so unbind can still remove the listeners after
   * the activity's fields are nulled.
   */
  private View titleBackView;
  private View titleMenuView;
  private View btnSubmitView;
  private View txtCodeView;
  private View btnAgreeView;
  private View tvDealView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the view tree, with an error naming the field
    // and method. castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores a repeat click until the main thread has moved on, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    titleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMessageOne = Utils.findRequiredViewAsType(source, R.id.register_txt_message_one, "field 'txtMessageOne'", TextView.class);
    target.txtMessageTwo = Utils.findRequiredViewAsType(source, R.id.register_txt_message_two, "field 'txtMessageTwo'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.register_edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.register_edit_code, "field 'editCode'", EditText.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.register_linear_one, "field 'linearOne'", LinearLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.register_edit_pwd, "field 'editPwd'", EditText.class);
    target.editRepwd = Utils.findRequiredViewAsType(source, R.id.register_edit_repwd, "field 'editRepwd'", EditText.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.register_linear_two, "field 'linearTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.register_btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_getCode, "field 'txtCode' and method 'onClick'");
    target.txtCode = Utils.castView(view, R.id.register_tv_getCode, "field 'txtCode'", TextView.class);
    txtCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox also gets a listener, so its taps reach onClick, which has no case for this id;
    // the check state still toggles by itself.
    view = Utils.findRequiredView(source, R.id.register_btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.register_btn_agree, "field 'btnAgree'", CheckBox.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = Utils.castView(view, R.id.register_tv_deal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the listeners are removed. Both steps are needed, because a
    // listener left on a view keeps the activity reachable through target.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.txtMessageOne = null;
    target.txtMessageTwo = null;
    target.editPhone = null;
    target.editCode = null;
    target.linearOne = null;
    target.editPwd = null;
    target.editRepwd = null;
    target.linearTwo = null;
    target.btnSubmit = null;
    target.txtCode = null;
    target.btnAgree = null;
    target.tvDeal = null;

    // The constructor assigned every one of these views, so on the first unbind these calls never
    // meet a null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtCodeView.setOnClickListener(null);
    txtCodeView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;

    this.target = null;
  }
}
