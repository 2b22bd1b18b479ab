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
import com.dw.zhwmuser.customview.ExceptionView;
import com.dw.zhwmuser.customview.MyListView;

/**
 * Binds GoodsInfoActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  protected T target;

  private View viewTitleMenu;

  private View viewTitleBack;

  private View viewGoodsInfoBack;

  @UiThread
  public GoodsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    viewTitleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.goodsInfo_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.goodsInfo_back, "field 'back'", TextView.class);
    viewGoodsInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.goodsInfo_exceptionView, "field 'exceptionView'", ExceptionView.class);
    target.goodsInfoName = Utils.findRequiredViewAsType(source, R.id.goodsInfo_name, "field 'goodsInfoName'", TextView.class);
    target.goodsInfoPrice = Utils.findRequiredViewAsType(source, R.id.goodsInfo_price, "field 'goodsInfoPrice'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.goodsInfo_desc, "field 'desc'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.goodsInfo_listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMenu = null;
    target.titleBack = null;
    target.titleName = null;
    target.back = null;
    target.exceptionView = null;
    target.goodsInfoName = null;
    target.goodsInfoPrice = null;
    target.desc = null;
    target.listView = null;

    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewGoodsInfoBack.setOnClickListener(null);
    viewGoodsInfoBack = null;

    this.target = null;
  }
}
