/*
 * Finds the dialog's code image, reload button and close button in source and stores them in the
 * dialog. Both buttons send their clicks to target.onViewClicked, which tells them apart by the
 * view it receives. The constructor must run after the dialog's views exist, and unbind must be
 * called only once.
 */
package com.dw.zhwmuser.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds QRCodeDialog's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onViewClicked(View). unbind() clears the fields and removes the listeners.
 */
public class QRCodeDialog_ViewBinding<T extends QRCodeDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener even after the dialog's field is cleared.
   */
  private View viewBtnReLoading;

  private View viewBtnClose;

  @UiThread
  public QRCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing or has another type; the text names the
    // field in that message.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_loading, "field 'btnReLoading' and method 'onViewClicked'");
    target.btnReLoading = Utils.castView(view, R.id.btn_re_loading, "field 'btnReLoading'", TextView.class);
    viewBtnReLoading = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCode = null;
    target.btnReLoading = null;
    target.btnClose = null;

    viewBtnReLoading.setOnClickListener(null);
    viewBtnReLoading = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    this.target = null;
  }
}
