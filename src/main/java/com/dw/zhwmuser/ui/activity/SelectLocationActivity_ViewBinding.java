/*
 * Connects SelectLocationActivity's fields to seven views in source: the title bar, a text input,
 * an EasyRecyclerView list, and an image and a text view that both accept taps. Four views get
 * debounced listeners that all call the activity's onClick(View), which must sort them by id:
 * title_back, title_menu, location_address and location_location. Each clickable view is also
 * saved in a private field, so unbind() can strip its listener after clearing the activity's
 * fields. unbind() then nulls target, so a second call throws. Build it on the UI thread once the
 * layout is inflated.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds SelectLocationActivity's views by id into its fields and sends clicks on the views listed
 * in its OnClick annotation to onClick(View). unbind() clears the fields and removes the
 * listeners.
 */
public class SelectLocationActivity_ViewBinding<T extends SelectLocationActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * The location_address view, also bound to target.location; kept so unbind() can detach its
   * listener.
   */
  private View viewLocationAddress;

  /**
   * The location_location view, also bound to target.tv_location; it has the same role as the
   * field above.
   */
  private View viewLocationLocation;

  @UiThread
  public SelectLocationActivity_ViewBinding(final T target, View source) {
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
    target.edit = Utils.findRequiredViewAsType(source, R.id.location_edit, "field 'edit'", EditText.class);
    // Mind the pairing: id location_address fills the field location as an ImageView, while
    // location_location below fills tv_location as a TextView. castView throws if the widget in
    // the layout has a different type.
    view = Utils.findRequiredView(source, R.id.location_address, "field 'location' and method 'onClick'");
    target.location = Utils.castView(view, R.id.location_address, "field 'location'", ImageView.class);
    viewLocationAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list sits between two clickable lookups. Order matters only in that an exception on a
    // missing id leaves every later field unset.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_EasyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.location_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.location_location, "field 'tv_location'", TextView.class);
    viewLocationLocation = view;
    // This fourth listener feeds the same handler, and quick repeated taps are collapsed by the
    // debounce.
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
    // A repeated unbind() fails here instead of calling setOnClickListener on saved views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.edit = null;
    target.location = null;
    target.easyRecyclerView = null;
    target.tv_location = null;

    // Four listeners were set in the constructor, so four are removed here, each through its saved
    // view.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewLocationAddress.setOnClickListener(null);
    viewLocationAddress = null;
    viewLocationLocation.setOnClickListener(null);
    viewLocationLocation = null;

    this.target = null;
  }
}
