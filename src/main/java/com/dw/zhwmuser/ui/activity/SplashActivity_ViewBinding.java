/*
 * Stores SplashActivity's root LinearLayout (id parent) in its parent field on construction and
 * clears it in unbind(); no click handling is set up.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;

/**
 * Binds SplashActivity's views by id into its fields; unbind() clears them.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with id parent, or if that view is not a LinearLayout.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;

    this.target = null;
  }
}
