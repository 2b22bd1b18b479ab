/*
 * Fills HomeFragment's view fields from the inflated layout with one required lookup per id. Eight
 * of those views get a click listener that forwards to the fragment's single onClick(View), which
 * must tell them apart by the clicked view. Each clickable view is also kept in a private field
 * here, because unbind() first nulls the fragment's fields and then needs its own references to
 * detach the listeners. Construction must come after the layout exists, unbind() must follow
 * exactly once, and both are marked for the UI thread.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.GridViewGallery;
import com.dw.zhwmuser.customview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFragment's views by id into its fields and sends clicks on the views listed in its
 * OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Same object as target.imgFood, held separately so unbind() can still reach the view after it
   * clears the fragment's field; the other view fields below do the same for their views.
   */
  private View viewHomeImgFood;

  private View viewHomeImgShipping;

  private View viewHomeImgPackage;

  private View viewHomeImgBonus;

  private View viewBtnGroup;

  private View viewHomeImgShopMore;

  private View viewHomeTvSearch;

  private View viewHomeTvAddress;

  /**
   * target is final because each anonymous listener captures it, so every listener keeps the
   * fragment reachable from its view until unbind() replaces that listener with null.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field text in
    // the message; fields assigned before the failure stay set.
    target.gridViewGallery = Utils.findRequiredViewAsType(source, R.id.home_gridViewGallery, "field 'gridViewGallery'", GridViewGallery.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", BGABanner.class);
    target.gradationScrollView = Utils.findRequiredViewAsType(source, R.id.home_gradationScrollView, "field 'gradationScrollView'", ScrollView.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'linear_title'", LinearLayout.class);
    // The view is found once as a plain View and then cast, so the same object fills the typed
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.home_img_food, "field 'imgFood' and method 'onClick'");
    target.imgFood = Utils.castView(view, R.id.home_img_food, "field 'imgFood'", ImageView.class);
    viewHomeImgFood = view;
    // The debouncing listener drops any debounced click that arrives before the main thread has
    // run again after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_shipping, "field 'imgShipping' and method 'onClick'");
    target.imgShipping = Utils.castView(view, R.id.home_img_shipping, "field 'imgShipping'", ImageView.class);
    viewHomeImgShipping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_package, "field 'imgPackage' and method 'onClick'");
    target.imgPackage = Utils.castView(view, R.id.home_img_package, "field 'imgPackage'", ImageView.class);
    viewHomeImgPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_bonus, "field 'imgBonus' and method 'onClick'");
    target.imgBonus = Utils.castView(view, R.id.home_img_bonus, "field 'imgBonus'", ImageView.class);
    viewHomeImgBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup' and method 'onClick'");
    target.btnGroup = Utils.castView(view, R.id.btn_group, "field 'btnGroup'", ImageView.class);
    viewBtnGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listView gets no listener, so its clicks are not routed through onClick.
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_listView, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.home_img_shop_more, "field 'imgShopMore' and method 'onClick'");
    target.imgShopMore = Utils.castView(view, R.id.home_img_shop_more, "field 'imgShopMore'", ImageView.class);
    viewHomeImgShopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lable is stored as a plain View, so no type check happens and any view with this id fits.
    target.lable = Utils.findRequiredView(source, R.id.home_lable, "field 'lable'");
    view = Utils.findRequiredView(source, R.id.home_tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.home_tv_search, "field 'tvSearch'", TextView.class);
    viewHomeTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.home_tv_address, "field 'tvAddress'", TextView.class);
    viewHomeTvAddress = view;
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
    // target is nulled at the end of this method, so only the first unbind() gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridViewGallery = null;
    target.smartRefreshLayout = null;
    target.banner = null;
    target.gradationScrollView = null;
    target.linear_title = null;
    target.imgFood = null;
    target.imgShipping = null;
    target.imgPackage = null;
    target.imgBonus = null;
    target.btnGroup = null;
    target.listView = null;
    target.imgShopMore = null;
    target.lable = null;
    target.tvSearch = null;
    target.tvAddress = null;

    // Listeners are removed through the private copies after the fields are cleared; without this
    // step each view would still reference the fragment through the captured target.
    viewHomeImgFood.setOnClickListener(null);
    viewHomeImgFood = null;
    viewHomeImgShipping.setOnClickListener(null);
    viewHomeImgShipping = null;
    viewHomeImgPackage.setOnClickListener(null);
    viewHomeImgPackage = null;
    viewHomeImgBonus.setOnClickListener(null);
    viewHomeImgBonus = null;
    viewBtnGroup.setOnClickListener(null);
    viewBtnGroup = null;
    viewHomeImgShopMore.setOnClickListener(null);
    viewHomeImgShopMore = null;
    viewHomeTvSearch.setOnClickListener(null);
    viewHomeTvSearch = null;
    viewHomeTvAddress.setOnClickListener(null);
    viewHomeTvAddress = null;

    this.target = null;
  }
}
