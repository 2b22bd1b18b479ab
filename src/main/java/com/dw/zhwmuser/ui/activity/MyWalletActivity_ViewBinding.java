/*
 * Binds the wallet screen's views into the fields of a MyWalletActivity and sends clicks on five
 * of them to its single onClick method. unbind undoes both the field assignments and the
 * listeners. The constructor looks up every view under the given root and casts it to the field's
 * type. For clickable views it also keeps the view in a private field, so unbind can later detach
 * the listener. unbind must run at most once, after the constructor, and leaves all bound fields
 * of the activity null.
 */
package com.dw.zhwmuser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.MyGridView;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These five fields hold only the views that get click listeners, so unbind can remove the
   * listeners without looking the views up again.
   */
  private View view2131231538;

  private View view2131231539;

  private View view2131231643;

  private View view2131231637;

  private View view2131231638;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the found view against the declared class, so a layout that uses a different
    // widget type for this id fails here rather than later.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231538 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap reaches onClick once. All five listeners call the same
    // onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept in a private
    // field.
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
    view = Utils.findRequiredView(source, R.id.wallet_txtbtn_details, "field 'txtbtnDetails' and method 'onClick'");
    target.txtbtnDetails = Utils.castView(view, R.id.wallet_txtbtn_details, "field 'txtbtnDetails'", TextView.class);
    view2131231643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.wallet_txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.wallet_btn_pay, "field 'btnPay'", Button.class);
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageWalletLogo = Utils.findRequiredViewAsType(source, R.id.image_wallet_logo, "field 'imageWalletLogo'", ImageView.class);
    target.imageWalletTag = Utils.findRequiredViewAsType(source, R.id.image_wallet_tag, "field 'imageWalletTag'", TextView.class);
    target.noCoupon = Utils.findRequiredViewAsType(source, R.id.wallet_no_coupon, "field 'noCoupon'", TextView.class);
    // The grid is bound as MyGridView, so the layout must declare that class for this id or the
    // cast fails.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.wallet_gridview, "field 'gridview'", MyGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wallet_refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.wallet_btn_withdraw, "field 'btn_withdraw' and method 'onClick'");
    target.btn_withdraw = Utils.castView(view, R.id.wallet_btn_withdraw, "field 'btn_withdraw'", Button.class);
    view2131231638 = view;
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
    // Copied to a local so this.target can be nulled first while the fields are still cleared
    // through the copy.
    T target = this.target;
    // A second call to unbind reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to its views after unbinding.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.txtbtnDetails = null;
    target.txtMoney = null;
    target.btnPay = null;
    target.imageWalletLogo = null;
    target.imageWalletTag = null;
    target.noCoupon = null;
    target.gridview = null;
    target.swipeRefreshLayout = null;
    target.btn_withdraw = null;

    // Detaching the listeners releases the anonymous classes that capture target; each view field
    // is then nulled as well.
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
  }
}
