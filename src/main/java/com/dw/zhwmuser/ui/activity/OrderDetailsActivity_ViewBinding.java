/*
 * Binds the order detail screen: a title bar, the goods list, the delivery plan view, price lines,
 * and a text view plus LinearLayout container for each fee or discount kind. Only title_back,
 * title_menu and the delivery-person row are clickable, and all three go to onClick(View). Views
 * are bound in a fixed order, and the first missing or wrongly typed id throws, leaving later
 * fields unset. unbind() nulls every field, removes the three listeners and clears target, so it
 * works only once.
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

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.customview.SendPlanView;

/**
 * Binds OrderDetailsActivity's views by id into its fields and sends clicks on the views listed in
 * its OnClick annotation to onClick(View). unbind() clears the fields and removes the listeners.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); the guard there tests it.
   */
  protected T target;

  private View viewTitleBack;

  private View viewTitleMenu;

  /**
   * Holds the delivery-person row so unbind() can detach its listener. It is the only clickable
   * view outside the title bar.
   */
  private View viewOrderDetailLinearDiliveryman;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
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
    // listViewGoods must be a MyListView and sendPlanView a SendPlanView; castView rejects any
    // other type in the layout.
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.orderDetails_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_person, "field 'tvPerson'", TextView.class);
    target.sendPlanView = Utils.findRequiredViewAsType(source, R.id.orderDetails_sendPlanView, "field 'sendPlanView'", SendPlanView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_phone, "field 'stvPhone'", SuperTextView.class);
    // Sum, cut and pay price are three separate text views. This binding only stores them and sets
    // no text.
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_sumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvCutPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_cutPrice, "field 'tvCutPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_remark, "field 'tvUserRemark'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The quoted string names the target field and is used only in the exception text if the
    // lookup or cast fails.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.orderDetail_img_right, "field 'img_right'", ImageView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_payWay, "field 'tvOrderPayWay'", TextView.class);
    target.tvDiliveryman = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_diliveryman, "field 'tvDiliveryman'", TextView.class);
    // Each fee or discount kind has a text view here (tvYoufei, tvBaoyouka, tvFirstFree, tvBonus)
    // and a matching LinearLayout bound further down.
    target.tvYoufei = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_youfei, "field 'tvYoufei'", TextView.class);
    target.tvBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_baoyouka, "field 'tvBaoyouka'", TextView.class);
    target.tvFirstFree = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_firstFree, "field 'tvFirstFree'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_endTime, "field 'tvEndTime'", TextView.class);
    target.linear_btnParent = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_btn_parent, "field 'linear_btnParent'", LinearLayout.class);
    // This is the only view outside the title bar that gets a listener, and it is stored in
    // viewOrderDetailLinearDiliveryman for unbind().
    view = Utils.findRequiredView(source, R.id.orderDetail_linear_diliveryman, "field 'linearDiliveryman' and method 'onClick'");
    target.linearDiliveryman = Utils.castView(view, R.id.orderDetail_linear_diliveryman, "field 'linearDiliveryman'", LinearLayout.class);
    viewOrderDetailLinearDiliveryman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only stored; none of them receives a click listener.
    target.linearYoufei = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_youfei, "field 'linearYoufei'", LinearLayout.class);
    target.linearBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_baoyouka, "field 'linearBaoyouka'", LinearLayout.class);
    target.linearFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_firstYouhui, "field 'linearFirstYouhui'", LinearLayout.class);
    target.linearManjian = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_manjian, "field 'linearManjian'", LinearLayout.class);
    target.linearFirstFree = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_firstFree, "field 'linearFirstFree'", LinearLayout.class);
    target.linearBonus = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_bonus, "field 'linearBonus'", LinearLayout.class);
    target.linear_endTime = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_endTime, "field 'linear_endTime'", LinearLayout.class);
    target.linear_payWay = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_payway, "field 'linear_payWay'", LinearLayout.class);
    // tvDaijinquan and linearDaijinquan are bound as a pair, as are tvCanhefei and linearCanhefei
    // below.
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    target.linearDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_daijinquan, "field 'linearDaijinquan'", LinearLayout.class);
    target.tvFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_firstYouhui, "field 'tvFirstYouhui'", TextView.class);
    target.tvManjian = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_manjian, "field 'tvManjian'", TextView.class);
    target.tvCanhefei = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_canhefei, "field 'tvCanhefei'", TextView.class);
    target.linearCanhefei = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_canhefei, "field 'linearCanhefei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, including those bound without a listener.
    // A field added to the constructor must be added here too.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.listViewGoods = null;
    target.tvPerson = null;
    target.sendPlanView = null;
    target.stvPhone = null;
    target.tvSumPrice = null;
    target.tvCutPrice = null;
    target.tvPayPrice = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvUserRemark = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.img_right = null;
    target.tvOrderPayWay = null;
    target.tvDiliveryman = null;
    target.tvYoufei = null;
    target.tvBaoyouka = null;
    target.tvFirstFree = null;
    target.tvBonus = null;
    target.tvEndTime = null;
    target.linear_btnParent = null;
    target.linearDiliveryman = null;
    target.linearYoufei = null;
    target.linearBaoyouka = null;
    target.linearFirstYouhui = null;
    target.linearManjian = null;
    target.linearFirstFree = null;
    target.linearBonus = null;
    target.linear_endTime = null;
    target.linear_payWay = null;
    target.tvDaijinquan = null;
    target.linearDaijinquan = null;
    target.tvFirstYouhui = null;
    target.tvManjian = null;
    target.tvCanhefei = null;
    target.linearCanhefei = null;

    // Three listeners were set, so three are removed; the delivery-person row's listener goes with
    // viewOrderDetailLinearDiliveryman.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMenu.setOnClickListener(null);
    viewTitleMenu = null;
    viewOrderDetailLinearDiliveryman.setOnClickListener(null);
    viewOrderDetailLinearDiliveryman = null;

    // Cleared last, so a second unbind() throws at the guard instead of nulling the fields twice.
    this.target = null;
  }
}
