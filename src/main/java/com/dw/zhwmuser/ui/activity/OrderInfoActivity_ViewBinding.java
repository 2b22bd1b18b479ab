/*
 * Connects the order screen's views to fields on an OrderInfoActivity and sends taps on eleven of
 * them to the activity's single onClick(View). The constructor looks up each view by ID under the
 * source view and stores it on the target. For a clickable view it also keeps the view in a
 * private field and attaches a listener. unbind reverses this: it nulls every target field,
 * detaches each stored listener and finally drops target. It must therefore follow the constructor
 * and may run only once.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyListView;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each private view field below keeps one clickable view so that unbind can still remove its
   * listener after the activity's own field for that view has been set to null.
   */
  private View view2131231538;

  private View view2131231539;

  private View view2131231312;

  private View view2131231293;

  private View view2131231290;

  private View view2131231288;

  private View view2131231289;

  private View view2131231287;

  private View view2131231294;

  private View view2131231302;

  private View view2131231286;

  /**
   * Must run on the UI thread. A missing ID makes the lookup throw instead of leaving a field
   * null, and the quoted text names the field in that error. A view of the wrong class fails the
   * cast in the same way. Each listener captures target, so the views keep the activity reachable
   * until unbind detaches them.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use a two-step lookup. findRequiredView returns a plain View, which is kept
    // in a private field and given a listener, and castView then supplies the typed reference for
    // the activity field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231538 = view;
    // The debouncing listener blocks repeat taps until the current one has been handled, so a
    // double tap does not call onClick twice. Every clickable view forwards to the same onClick,
    // which must tell them apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need only one call, which finds and casts in a single step.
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
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_userInfo, "field 'tvUserInfo'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_shopName, "field 'tvShopName'", TextView.class);
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.orderInfo_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_edit_remark, "field 'editRemark'", EditText.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_payMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayCut = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_payCut, "field 'tvPayCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_tv_sunbit, "field 'tvSunbit' and method 'onClick'");
    target.tvSunbit = Utils.castView(view, R.id.orderInfo_tv_sunbit, "field 'tvSunbit'", TextView.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeisongfei = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_peisongfei, "field 'tvPeisongfei'", TextView.class);
    target.tvManjian = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_manjian, "field 'tvManjian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_manjian, "field 'linearManjian' and method 'onClick'");
    target.linearManjian = Utils.castView(view, R.id.orderInfo_linear_manjian, "field 'linearManjian'", LinearLayout.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_daijinquan, "field 'linearDaijinquan' and method 'onClick'");
    target.linearDaijinquan = Utils.castView(view, R.id.orderInfo_linear_daijinquan, "field 'linearDaijinquan'", LinearLayout.class);
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_baoyouka, "field 'tvBaoyouka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_baoyouka, "field 'linearBaoyouka' and method 'onClick'");
    target.linearBaoyouka = Utils.castView(view, R.id.orderInfo_linear_baoyouka, "field 'linearBaoyouka'", LinearLayout.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_bonus, "field 'tvBonus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_bonus, "field 'linearBonus' and method 'onClick'");
    target.linearBonus = Utils.castView(view, R.id.orderInfo_linear_bonus, "field 'linearBonus'", LinearLayout.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearAddress is clickable, but unlike the other option rows it has no matching text field
    // bound here.
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_address, "field 'linearAddress' and method 'onClick'");
    target.linearAddress = Utils.castView(view, R.id.orderInfo_linear_address, "field 'linearAddress'", LinearLayout.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_person, "field 'tvPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_person, "field 'linearPerson' and method 'onClick'");
    target.linearPerson = Utils.castView(view, R.id.orderInfo_linear_person, "field 'linearPerson'", LinearLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanhefei = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_canhefei, "field 'tvCanhefei'", TextView.class);
    target.relativeCanhefei = Utils.findRequiredViewAsType(source, R.id.orderInfo_relative_canhefei, "field 'relativeCanhefei'", RelativeLayout.class);
    // The first-order fee and discount rows and their texts are bound without listeners, so taps
    // on them never reach onClick.
    target.tvFirstFree = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_firstFree, "field 'tvFirstFree'", TextView.class);
    target.linearFirstFree = Utils.findRequiredViewAsType(source, R.id.orderInfo_linear_firstFree, "field 'linearFirstFree'", LinearLayout.class);
    target.tvFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_firstYouhui, "field 'tvFirstYouhui'", TextView.class);
    target.linearFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderInfo_linear_firstYouhui, "field 'linearFirstYouhui'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_tv_declare, "field 'tv_declare' and method 'onClick'");
    target.tv_declare = Utils.castView(view, R.id.orderInfo_tv_declare, "field 'tv_declare'", TextView.class);
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpectTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_expect_time, "field 'tvExpectTime'", TextView.class);
    // The row with ID orderInfo_expect_time is stored in llExpectTime, and its text is the
    // separate tvExpectTime looked up just before it.
    view = Utils.findRequiredView(source, R.id.orderInfo_expect_time, "field 'llExpectTime' and method 'onClick'");
    target.llExpectTime = Utils.castView(view, R.id.orderInfo_expect_time, "field 'llExpectTime'", LinearLayout.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the activity fields releases its view references. Detaching the listeners then breaks
   * the link from each view back to the activity through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvAddress = null;
    target.tvUserInfo = null;
    target.tvShopName = null;
    target.listViewGoods = null;
    target.editRemark = null;
    target.tvPayMoney = null;
    target.tvPayCut = null;
    target.tvSunbit = null;
    target.tvPeisongfei = null;
    target.tvManjian = null;
    target.linearManjian = null;
    target.tvDaijinquan = null;
    target.linearDaijinquan = null;
    target.tvBaoyouka = null;
    target.linearBaoyouka = null;
    target.tvBonus = null;
    target.linearBonus = null;
    target.linearAddress = null;
    target.tvPerson = null;
    target.linearPerson = null;
    target.tvCanhefei = null;
    target.relativeCanhefei = null;
    target.tvFirstFree = null;
    target.linearFirstFree = null;
    target.tvFirstYouhui = null;
    target.linearFirstYouhui = null;
    target.tv_declare = null;
    target.tvExpectTime = null;
    target.llExpectTime = null;

    // Uses the private copies, since the activity's own fields were just nulled. Each copy is
    // cleared after its listener is detached, so the binding keeps no view alive.
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;

    // Done last, so the guard above trips only after every earlier step has run.
    this.target = null;
  }
}
