/*
 * Connects UpdatePwdActivity's fields to nine views in source: the title bar, three password
 * inputs, a submit button and two LinearLayout sections. Only the back icon, the title menu and
 * the submit button get debounced listeners. All three call the activity's one onClick(View), so
 * that method must branch on id. The binding keeps those three views in its own fields, because
 * unbind() nulls the activity's fields first and then needs the views to detach the listeners.
 * Construct it once on the UI thread after the layout is set; unbind() throws if called again.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds UpdatePwdActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Same object as target.btnSubmit; this is the only reference left for removing the listener
   * once unbind() has nulled that field.
   */
  private View viewUpdatePwdBtnSubmit;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View; castView then checks it against the field's type, so
    // the same reference can be both stored and wired up.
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
    // The three EditTexts (updatePwd_edit_pwd, _newpwd and _repwd) are only handed to the
    // activity; this binding reads no text and does no validation.
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.updatePwd_edit_pwd, "field 'editPwd'", EditText.class);
    target.editNewpwd = Utils.findRequiredViewAsType(source, R.id.updatePwd_edit_newpwd, "field 'editNewpwd'", EditText.class);
    target.editRepwd = Utils.findRequiredViewAsType(source, R.id.updatePwd_edit_repwd, "field 'editRepwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updatePwd_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.updatePwd_btn_submit, "field 'btnSubmit'", Button.class);
    viewUpdatePwdBtnSubmit = view;
    // A fast double tap on submit is debounced, so the activity's onClick is not called twice for
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearOne and linearTwo get no listener; only their fields are set.
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.updatePwd_linear_one, "field 'linearOne'", LinearLayout.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.updatePwd_linear_two, "field 'linearTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Blocks a second unbind(), which would otherwise hit the saved views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.editPwd = null;
    target.editNewpwd = null;
    target.editRepwd = null;
    target.btnSubmit = null;
    target.linearOne = null;
    target.linearTwo = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewUpdatePwdBtnSubmit.setOnClickListener(null);
    viewUpdatePwdBtnSubmit = null;

    // Set last; this is what makes the guard above trip on the next call.
    this.target = null;
  }
}
