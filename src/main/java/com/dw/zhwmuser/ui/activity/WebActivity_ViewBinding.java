/*
 * Connects WebActivity's fields to seven views in source: the title bar, a WebView, a
 * SwipeRefreshLayout, an ExceptionView and a clickable LinearLayout (web_web_qq). The back icon,
 * that LinearLayout and the title menu get debounced listeners that all call the activity's single
 * onClick(View). Each of those three views is stored here too, so unbind() can detach the
 * listeners after nulling the activity's fields. Build it on the UI thread once the layout is set;
 * unbind() runs once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.ExceptionView;

/**
 * Binds WebActivity's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  /**
   * The web_web_qq view, also held in target.webQq; kept so unbind() can clear its listener.
   */
  private View viewWebWebQq;

  private View viewTitleMenu;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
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
    // These three are plain lookups with no listener; this binding only stores the WebView and
    // does not configure it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'webview'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.exceptionview = Utils.findRequiredViewAsType(source, R.id.web_exceptionview, "field 'exceptionview'", ExceptionView.class);
    // A LinearLayout is made clickable here, so taps on it reach onClick(View) with this container
    // as the argument.
    view = Utils.findRequiredView(source, R.id.web_web_qq, "field 'webQq' and method 'onClick'");
    target.webQq = Utils.castView(view, R.id.web_web_qq, "field 'webQq'", LinearLayout.class);
    viewWebWebQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title menu is bound last, after the content views; onClick(View) must tell it apart from
    // title_back and web_web_qq by id.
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
    // Guards against a second unbind(), which would dereference the nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.webview = null;
    target.swipeRefreshLayout = null;
    target.exceptionview = null;
    target.webQq = null;
    target.titleMenu = null;

    // Listeners are removed in the same order they were added.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewWebWebQq.setOnClickListener(null);
    viewWebWebQq = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;

    this.target = null;
  }
}
