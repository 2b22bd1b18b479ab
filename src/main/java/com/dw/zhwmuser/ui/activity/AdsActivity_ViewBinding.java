/*
 * Binds AdsActivity's image and ignore views, both routed to onViewClicked, and the parent layout,
 * which gets no listener. The binding is built once from the activity and its root view and torn
 * down once by unbind.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds AdsActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onViewClicked(View). unbind() clears the fields and removes the listeners.
 */
public class AdsActivity_ViewBinding<T extends AdsActivity> implements Unbinder {
  protected T target;

  private View viewIvImages;

  private View viewTvIgnore;

  @UiThread
  public AdsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clicks here go to onViewClicked, not onClick. A missing iv_images id throws
    // IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_images, "field 'ivImages' and method 'onViewClicked'");
    target.ivImages = Utils.castView(view, R.id.iv_images, "field 'ivImages'", ImageView.class);
    viewIvImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image and the ignore text both reach this one handler, so it must branch on the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onViewClicked'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    viewTvIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // parent is a field only, found and cast to RelativeLayout in one step; a view of another type
    // there throws.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields can be cleared first because viewIvImages and viewTvIgnore still hold the views
    // for the listener removal below.
    target.ivImages = null;
    target.tvIgnore = null;
    target.parent = null;

    // Removing the listeners stops the views holding the activity through target.
    viewIvImages.setOnClickListener(null);
    viewIvImages = null;
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;

    this.target = null;
  }
}
