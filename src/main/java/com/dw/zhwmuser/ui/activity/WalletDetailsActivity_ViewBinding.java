/*
 * Connects WalletDetailsActivity's EasyRecyclerView list and title bar to its fields, binding the
 * list first. Taps on the back icon and the title menu go to the activity's onClick(View) through
 * debounced listeners. Those two views are also kept here, so unbind() can remove their listeners
 * after nulling the activity's fields. Create it on the UI thread once the layout exists; unbind()
 * may be called only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds WalletDetailsActivity's views by id into its fields and sends clicks on the views listed
 * in its OnClick annotation to onClick(View). unbind() clears the fields and removes the
 * listeners.
 */
public class WalletDetailsActivity_ViewBinding<T extends WalletDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.titleBack so the listener can be detached in unbind() after that field
   * is null.
   */
  private View viewTitleBack;

  private View viewTitleMenu;

  @UiThread
  public WalletDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The list comes first and gets no listener, so only its field is set. If its id is missing,
    // the title views below are never bound.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletDetails_easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, and a repeat would
    // otherwise fail on the nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;

    // Only two listeners exist here, matching the two set in the constructor.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;

    this.target = null;
  }
}
