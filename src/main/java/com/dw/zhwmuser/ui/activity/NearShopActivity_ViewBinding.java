/*
 * Binds the nearby-store screen's views into a NearShopActivity's fields. Clicks on the back
 * button, the menu text and the four option tabs are sent to its onClick method, and unbind undoes
 * both. Each clickable view is also kept in a private field so its listener can be removed later.
 * The list, icons, labels and option container are only assigned. unbind may run once, after the
 * constructor.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NearShopActivity_ViewBinding<T extends NearShopActivity> implements Unbinder {
  protected T target;

  /**
   * Only the six views with click listeners are kept in these fields, for unbind to detach.
   */
  private View view2131231538;

  private View view2131231539;

  private View view2131231235;

  private View view2131231237;

  private View view2131231236;

  private View view2131231234;

  @UiThread
  public NearShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231538 = view;
    // The debouncing listener drops a click that arrives while another is still being dispatched.
    // Every listener forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sort icons and the other non-clickable views are looked up and cast in one call and are not
    // kept for unbind.
    target.imgDistance = Utils.findRequiredViewAsType(source, R.id.nearShop_img_distance, "field 'imgDistance'", ImageView.class);
    target.imgSales = Utils.findRequiredViewAsType(source, R.id.nearShop_img_sales, "field 'imgSales'", ImageView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.nearShop_img_price, "field 'imgPrice'", ImageView.class);
    target.imgClassify = Utils.findRequiredViewAsType(source, R.id.nearShop_img_classify, "field 'imgClassify'", ImageView.class);
    // The list is bound as EasyRecyclerView, so the layout must declare that class for this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearShop_easyRecyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The four option tabs are bound as LinearLayout and each forwards clicks, matching the ids
    // listed in the activity's @OnClick annotation.
    view = Utils.findRequiredView(source, R.id.nearShop_linear_distance, "field 'linearDistance' and method 'onClick'");
    target.linearDistance = Utils.castView(view, R.id.nearShop_linear_distance, "field 'linearDistance'", LinearLayout.class);
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_sales, "field 'linearSales' and method 'onClick'");
    target.linearSales = Utils.castView(view, R.id.nearShop_linear_sales, "field 'linearSales'", LinearLayout.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_price, "field 'linearPrice' and method 'onClick'");
    target.linearPrice = Utils.castView(view, R.id.nearShop_linear_price, "field 'linearPrice'", LinearLayout.class);
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_classify, "field 'linearClassify' and method 'onClick'");
    target.linearClassify = Utils.castView(view, R.id.nearShop_linear_classify, "field 'linearClassify'", LinearLayout.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_sales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_price, "field 'tvPrice'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_classify, "field 'tvClassify'", TextView.class);
    // linear_option is only assigned; the activity passes it to the category selector's show
    // method.
    target.linear_option = Utils.findRequiredViewAsType(source, R.id.near_shop_linear_option, "field 'linear_option'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which makes a repeated
    // call throw below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.imgDistance = null;
    target.imgSales = null;
    target.imgPrice = null;
    target.imgClassify = null;
    target.recyclerView = null;
    target.linearDistance = null;
    target.linearSales = null;
    target.linearPrice = null;
    target.linearClassify = null;
    target.tvDistance = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.tvClassify = null;
    target.linear_option = null;

    // Removing the listeners releases the anonymous classes that capture target; each view field
    // is then nulled.
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
  }
}
