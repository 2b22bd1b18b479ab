/*
 * Binds AfterSaleActivity's list, title bar, submit button and content input. The list and the
 * input are fields only, while back, menu and submit send clicks to the activity's onClick. The
 * constructor must run before the activity uses any of these fields. unbind, run once, clears them
 * all and detaches the listeners, leaving the fields null.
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
import com.dw.zhwmuser.customview.MyListView;

/**
 * Binds AfterSaleActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class AfterSaleActivity_ViewBinding<T extends AfterSaleActivity> implements Unbinder {
  /**
   * Null after unbind, which lets unbind refuse a second call.
   */
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Held only so unbind can remove the submit listener.
   */
  private View viewAfterSaleBtnSubmit;

  @UiThread
  public AfterSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // listView is bound first and typed as MyListView; a plain ListView with this id throws when
    // the screen binds.
    target.listView = Utils.findRequiredViewAsType(source, R.id.afterSale_listView, "field 'listView'", MyListView.class);
    // The title back view must exist; findRequiredView throws IllegalStateException if it does
    // not.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // Debounced, so a rapid second tap on the same view is dropped until the first click is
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
    // Submit shares onClick with the title views, so the handler must tell it apart by view.
    view = Utils.findRequiredView(source, R.id.afterSale_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.afterSale_btn_submit, "field 'btnSubmit'", Button.class);
    viewAfterSaleBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content input takes no click, so apart from the field, nothing about it is kept for
    // unbind.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.afterSale_edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set above is nulled here, six in all; a newly bound view needs a matching line.
    target.listView = null;
    target.titleBack = null;
    target.titleMenu = null;
    target.titleName = null;
    target.btnSubmit = null;
    target.editContent = null;

    // If the listeners were left in place, the views would keep calling the activity after it is
    // gone.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewAfterSaleBtnSubmit.setOnClickListener(null);
    viewAfterSaleBtnSubmit = null;

    this.target = null;
  }
}
