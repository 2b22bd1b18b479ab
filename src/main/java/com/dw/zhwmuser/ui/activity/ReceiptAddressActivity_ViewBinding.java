/*
 * Connects ReceiptAddressActivity's fields to views in source. Taps on the back icon, the title
 * menu and the add-address button go to the activity's single onClick(View). The title text and
 * the EasyRecyclerView address list are only stored. The binding holds its own references to the
 * three clickable views, because unbind() nulls the activity's fields before it removes the
 * listeners through these copies. The constructor must run on the UI thread after the layout
 * exists; unbind() works once.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds ReceiptAddressActivity's views by id into its fields and sends clicks on the views listed
 * in its OnClick annotation to onClick(View). unbind() clears the fields and removes the
 * listeners.
 */
public class ReceiptAddressActivity_ViewBinding<T extends ReceiptAddressActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Same View as target.btn_addAddress; kept so its listener can be removed after that field is
   * nulled.
   */
  private View viewReceiptAddressBtnAddAddress;

  @UiThread
  public ReceiptAddressActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.receiptAddress_btn_addAddress, "field 'btn_addAddress' and method 'onClick'");
    target.btn_addAddress = Utils.castView(view, R.id.receiptAddress_btn_addAddress, "field 'btn_addAddress'", Button.class);
    viewReceiptAddressBtnAddAddress = view;
    // Debounced listener: a burst of quick taps on the add-address button reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound last; only its field is set, since it gets no click listener here.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.receiptAddress_EasyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.btn_addAddress = null;
    target.easyRecyclerView = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewReceiptAddressBtnAddAddress.setOnClickListener(null);
    viewReceiptAddressBtnAddAddress = null;

    // Nulled last so that the guard stays accurate, after the listeners are already gone.
    this.target = null;
  }
}
