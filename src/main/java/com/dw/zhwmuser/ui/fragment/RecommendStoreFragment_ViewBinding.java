/*
 * Fills each view field of a RecommendStoreFragment from the inflated layout by id, and clears the
 * fields again on unbind. The constructor does every lookup, so it must run on the inflated root
 * before any field is used. unbind nulls every field and may run only once.
 */
package com.dw.zhwmuser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.SquareCustomImageView;
import com.dw.zhwmuser.customview.StarBar;

/**
 * Bounding T by RecommendStoreFragment lets the binding serve subclasses too. It writes the
 * fragment's package-private fields directly, which is why it shares the fragment's package.
 */
public class RecommendStoreFragment_ViewBinding<T extends RecommendStoreFragment> implements Unbinder {
  /**
   * Fragment being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public RecommendStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from the layout or the view is not of the given class.
    target.btnCloseRecommend = Utils.findRequiredViewAsType(source, R.id.btn_close_recommend, "field 'btnCloseRecommend'", ImageView.class);
    target.itemRecommendShopName = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_name, "field 'itemRecommendShopName'", TextView.class);
    target.itemRecommendShopLogo = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_logo, "field 'itemRecommendShopLogo'", SquareCustomImageView.class);
    target.itemRecommendShopStarBar = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_starBar, "field 'itemRecommendShopStarBar'", StarBar.class);
    target.itemRecommendShopStarScore = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_starScore, "field 'itemRecommendShopStarScore'", TextView.class);
    target.itemRecommendShopMonthSell = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_monthSell, "field 'itemRecommendShopMonthSell'", TextView.class);
    target.itemRecommendShopDesc = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_desc, "field 'itemRecommendShopDesc'", TextView.class);
    target.itemRecommendShopZeng = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_zeng, "field 'itemRecommendShopZeng'", TextView.class);
    target.itemRecommendShopJian = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_jian, "field 'itemRecommendShopJian'", TextView.class);
    target.itemRecommendShopFirst = Utils.findRequiredViewAsType(source, R.id.item_recommend_shop_first, "field 'itemRecommendShopFirst'", TextView.class);
    target.fillItem1 = Utils.findRequiredViewAsType(source, R.id.fill_item_1, "field 'fillItem1'", TextView.class);
    target.fillItem2 = Utils.findRequiredViewAsType(source, R.id.fill_item_2, "field 'fillItem2'", TextView.class);
    target.fillItem3 = Utils.findRequiredViewAsType(source, R.id.fill_item_3, "field 'fillItem3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.btnCloseRecommend = null;
    target.itemRecommendShopName = null;
    target.itemRecommendShopLogo = null;
    target.itemRecommendShopStarBar = null;
    target.itemRecommendShopStarScore = null;
    target.itemRecommendShopMonthSell = null;
    target.itemRecommendShopDesc = null;
    target.itemRecommendShopZeng = null;
    target.itemRecommendShopJian = null;
    target.itemRecommendShopFirst = null;
    target.fillItem1 = null;
    target.fillItem2 = null;
    target.fillItem3 = null;
  }
}
