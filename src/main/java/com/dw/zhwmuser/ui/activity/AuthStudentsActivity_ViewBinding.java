/*
 * Binds AuthStudentsActivity's title bar, description text, student photo, two inputs and submit
 * button. The photo, the submit button and both title views are clickable and all go to the
 * activity's single onClick, which has to switch on the view. The binding keeps its own references
 * to those four views. That lets unbind, called exactly once, clear the activity's fields first
 * and still detach each listener afterwards.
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
 * Binds AuthStudentsActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class AuthStudentsActivity_ViewBinding<T extends AuthStudentsActivity> implements Unbinder {
  /**
   * Receives every click; cleared at the end of unbind.
   */
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * The photo is an ImageView that takes clicks, kept here for unbind.
   */
  private View viewIvStudentsPhoto;

  private View viewBtnSubmit;

  @UiThread
  public AuthStudentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without title_back throws IllegalStateException here, before any other view is
    // bound.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener drops quick repeat taps, so one tap gives one onClick.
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
    // tvAuthDesc is a TextView bound to the iv_auth_desc id; the cast checks the view's class, not
    // the id's prefix.
    target.tvAuthDesc = Utils.findRequiredViewAsType(source, R.id.iv_auth_desc, "field 'tvAuthDesc'", TextView.class);
    // The photo view is found once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_students_photo, "field 'ivStudentsPhoto' and method 'onClick'");
    target.ivStudentsPhoto = Utils.castView(view, R.id.iv_students_photo, "field 'ivStudentsPhoto'", ImageView.class);
    viewIvStudentsPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editStudent and etYear are plain inputs, found and cast in one step with no listener.
    target.editStudent = Utils.findRequiredViewAsType(source, R.id.edit_student, "field 'editStudent'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // Submit is the last lookup; the button shares onClick with the photo and title views.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Eight fields are cleared, so activity code that runs after unbind sees null.
    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.tvAuthDesc = null;
    target.ivStudentsPhoto = null;
    target.editStudent = null;
    target.etYear = null;
    target.btnSubmit = null;

    // Each listener holds target, so removing it lets the activity be collected.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewIvStudentsPhoto.setOnClickListener(null);
    viewIvStudentsPhoto = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
