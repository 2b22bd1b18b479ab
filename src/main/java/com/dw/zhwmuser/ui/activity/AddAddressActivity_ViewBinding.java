/*
 * Wires AddAddressActivity to its form: the title bar, name and phone inputs, the area and address
 * rows, the door number input and the submit button. The constructor must run before the activity
 * touches any of these fields. Five clickable views call the same onClick, so that method must
 * branch on the view id. unbind reverses everything in one pass and may run only once.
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
 * Binds AddAddressActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last in unbind, so it serves as the bound flag.
   */
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can remove its listener
   * after the field is cleared.
   */
  private View viewAddAddressLinearArea;

  private View viewAddAddressLinearAddress;

  private View viewAddAddressBtnSubmit;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order. The first absent id throws IllegalStateException and leaves the
    // activity only partly bound.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // Clicks are debounced, so a quick second tap on back or submit is dropped while the first is
    // handled.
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
    // Plain inputs go through findRequiredViewAsType, which finds and casts in one step and adds
    // no listener.
    target.editName = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_phone, "field 'editPhone'", EditText.class);
    // The area row is both a field and a click target, so it goes through findRequiredView and
    // castView like the title views.
    view = Utils.findRequiredView(source, R.id.addAddress_linear_area, "field 'linearArea' and method 'onClick'");
    target.linearArea = Utils.castView(view, R.id.addAddress_linear_area, "field 'linearArea'", LinearLayout.class);
    viewAddAddressLinearArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_area keeps the activity's underscore field name; the quoted string is the field name
    // shown in error messages.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_area, "field 'tv_area'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addAddress_linear_address, "field 'linearAddress' and method 'onClick'");
    target.linearAddress = Utils.castView(view, R.id.addAddress_linear_address, "field 'linearAddress'", LinearLayout.class);
    viewAddAddressLinearAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editDoorNumner is bound to the addAddress_edit_address id. Field and id names differ, so
    // search by id when changing the layout.
    target.editDoorNumner = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_address, "field 'editDoorNumner'", EditText.class);
    // Submit is the last lookup, so a missing button is reported only after every other view was
    // found.
    view = Utils.findRequiredView(source, R.id.addAddress_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.addAddress_btn_submit, "field 'btnSubmit'", Button.class);
    viewAddAddressBtnSubmit = view;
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
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eleven fields are cleared so the activity holds no views after unbind; using one
    // afterwards gives a NullPointerException.
    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.editName = null;
    target.editPhone = null;
    target.linearArea = null;
    target.tv_area = null;
    target.tvAddress = null;
    target.linearAddress = null;
    target.editDoorNumner = null;
    target.btnSubmit = null;

    // The listeners refer to target, so removing them keeps the views from holding the finished
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewAddAddressLinearArea.setOnClickListener(null);
    viewAddAddressLinearArea = null;
    viewAddAddressLinearAddress.setOnClickListener(null);
    viewAddAddressLinearAddress = null;
    viewAddAddressBtnSubmit.setOnClickListener(null);
    viewAddAddressBtnSubmit = null;

    // Cleared last, so if a step above throws, target stays set.
    this.target = null;
  }
}
