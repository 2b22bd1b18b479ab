/*
 * Keeps a list of goods entries as a shopping cart and shows it in a bottom popup over a dimmed
 * activity window. addGoods and cutGoods change quantities in cartList. show builds the popup and
 * its views on its first call, then on every call refills the adapter, rebinds the clear,
 * quantity, submit and badge listeners, and recomputes the badge, price and submit button through
 * setShowType. Changes made inside the popup replace or empty cartList and are reported through
 * OnHandlerListener. Submit taps go to OnSubmitListener. clear() drops the popup so that the next
 * show rebuilds it.
 */
package com.dw.zhwmuser.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ShoppingCartAdapter;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.HUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 购物车弹窗
 */
public class ShoppingCart implements View.OnClickListener {

    private Context mContext;
    private Activity activity;
    /**
     * The cart contents, one entry per goods bean with its quantity in num; the adapter callback
     * can replace this reference with the adapter's own list.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList;
    private ListView listView;
    private ShoppingCartAdapter cartAdapter;
    /**
     * These views stay null until the first show() inflates the popup; only setShowCartNum checks
     * for null.
     */
    private TextView submit, clear, cartNum, price, tv_free;
    private RelativeLayout cartNumParent;
    /**
     * Each ShoppingCart builds its own popup on its first show(), together with the view fields
     * above.
     */
    private PopupWindow window = null;
    private OnHandlerListener onHandlerListener;
    private OnSubmitListener onSubmitListener;

    public ShoppingCart(Activity activity) {
        mContext = activity;
        // Holds the same object as mContext, typed as Activity so backgroundAlpha can reach its
        // window attributes.
        this.activity = (Activity) mContext;
        this.cartList = new ArrayList<>();
    }

    public static ShoppingCart init(Activity activity) {
        return new ShoppingCart(activity);
    }

    /**
     * 显示购物车
     *
     * @param anchor        锚点view
     * @param detailsInfo   商家相关信息
     */
    public void show(View anchor, final StoreDetailsInfo detailsInfo) {
        if (window == null) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_shopping_cart, null);
            // The height depends on the number of entries, not on total quantity: with 7 entries
            // on a 1920 px window it is 1920 / 1.6 = 1200 px, and with 6 or fewer entries 0 stands
            // for WRAP_CONTENT.
            int popupWindow_maxHeight = cartList.size() > 6 ? (int) (DisplayUtil.getWindowHeight(mContext) / 1.6) : 0;
            window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, popupWindow_maxHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : popupWindow_maxHeight, true);
            window.setTouchable(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOutsideTouchable(true);
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
            listView = view_popupWindow.findViewById(R.id.shoppingCart_listview);
            cartAdapter = new ShoppingCartAdapter(mContext);
            listView.setAdapter(cartAdapter);
            clear = view_popupWindow.findViewById(R.id.shoppingCart_clear);
            cartNumParent = view_popupWindow.findViewById(R.id.shopGoods_relative_car);
            cartNum = view_popupWindow.findViewById(R.id.shopGoods_tv_carNum);
            price = view_popupWindow.findViewById(R.id.shopGoods_tv_priceSum);
            submit = view_popupWindow.findViewById(R.id.shopGoods_tv_submit);
            tv_free = view_popupWindow.findViewById(R.id.shopGoods_free);
            window.update();
            //window消失的时候设置透明度为1，相当于重新设置
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // Hides the badge first; setShowType then sets it to the real total.
        setShowCartNum(0);
        // The height is recomputed on each show because the cart may have grown or shrunk since
        // the popup was built.
        int popupWindow_maxHeight = cartList.size() > 6 ? (int) (DisplayUtil.getWindowHeight(mContext) / 1.6) : 0;
        window.setHeight(popupWindow_maxHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : popupWindow_maxHeight);
        cartAdapter.addAll(cartList);
        setShowType(detailsInfo);

        // The listeners are set again on each show, so they capture the detailsInfo passed to this
        // call.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartAdapter.clear();
                // Empties the same list object in place, so the listener receives an empty list.
                cartList.removeAll(cartList);
                if (onHandlerListener != null) {
                    onHandlerListener.onCartChanged(cartList);
                }
                hide();
            }
        });

        cartAdapter.setOnHandlerListener(new ShoppingCartAdapter.OnHandlerListener() {
            @Override
            public void onCartNumChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> data) {
                // From here on cartList, and so getShoppingCart(), refer to the adapter's list.
                cartList = data;
                // An emptied cart closes the popup; setShowType still runs afterwards and updates
                // the price and button.
                if (cartList.size() <= 0) {
                    cartAdapter.clear();
                    hide();
                }
                setShowType(detailsInfo);
                if (onHandlerListener != null) {
                    onHandlerListener.onCartChanged(cartList);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitListener != null) {
                    onSubmitListener.onClick();
                }
            }
        });

        cartNumParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shows the popup at the bottom of the anchor's window with no offset; dismissing it later
        // restores the alpha through the dismiss listener.
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        //设置半透明
        backgroundAlpha(0.5f);
    }

    /**
     * Receives the cart list after a clear or after a quantity change inside the popup.
     */
    public interface OnHandlerListener {
        void onCartChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> content);
    }

    /**
     * Fired on a submit tap, without arguments; the listener reads the cart through
     * getShoppingCart if it needs the contents.
     */
    public interface OnSubmitListener {
        void onClick();
    }

    /**
     * Does nothing before the first show; a dismiss also sets the window alpha back to 1.
     */
    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Dropping the popup makes the next show() inflate fresh views and bind them to the caller.
     */
    public void clear() {
        hide();
        window = null;
    }

    /**
     * Sums num over all entries, for example entries with 2 and 3 give 5; an empty cart gives 0.
     */
    public int getCrtNum() {
        int total = 0;
        for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
            total += bean.getNum();
        }
        return total;
    }

    /**
     * Sums num times the parsed lunch_box string, for example num 2 with "1.5" adds 3.0;
     * Double.parseDouble throws on null or non-numeric text.
     */
    public double getLunchBox() {
        double total = 0.0;
        for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
            total += bean.getNum() * Double.parseDouble(bean.getLunch_box());
        }
        return total;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Matching goes through GoodsListBean.equals via indexOf. With no specs, a match adds 1 to the
     * stored entry. With specs, each chosen spec is looked up in the stored entry's spec list: if
     * found, the stored entry gains 1; if not, the passed bean is set to 1 and appended as a
     * further entry. An unmatched bean is stored as the same object, so later changes to it show
     * in the cart.
     */
    public void addGoods(StoreDetailsInfo.CatListBean.GoodsListBean bean) {
        int position = cartList.indexOf(bean);
        if (position != -1) {
            if (bean.getGoods_spec().size() <= 0) {
                cartList.get(position).setNum(cartList.get(position).getNum() + 1);
            } else {
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo item : bean.getGoods_spec()) {
                    if (item.isChoice()) {
                        int position1 = cartList.get(position).getGoods_spec().indexOf(item);
                        if (position1 != -1) {
                            cartList.get(position).setNum(cartList.get(position).getNum() + 1);
                        } else {
                            bean.setNum(1);
                            cartList.add(bean);
                        }
                    }
                }
            }
        } else {
            bean.setNum(1);
            cartList.add(bean);
        }

    }

    /**
     * A quantity above 1 drops by one; an entry at 1 or less is removed, for example num 1 removes
     * the entry; a bean not in the cart changes nothing.
     */
    public void cutGoods(StoreDetailsInfo.CatListBean.GoodsListBean bean) {
        int position = cartList.indexOf(bean);
        if (position != -1) {
            if (cartList.get(position).getNum() > 1) {
                cartList.get(position).setNum(cartList.get(position).getNum() - 1);
            } else {
                cartList.remove(position);
            }
        }
    }

    /**
     * Dims or restores the whole activity window: 0.5 while the popup shows, 1 after it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * @param num 购物车的数量显示
     */
    private void setShowCartNum(int num) {
        // For example, 0 or a negative number hides the badge, 5 shows "5", and 120 shows "99+".
        if (cartNum != null) {
            if (num <= 0) {
                cartNum.setText("0");
                cartNum.setVisibility(View.GONE);
            } else if (num > 99) {
                cartNum.setText("99+");
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setText("" + num);
                cartNum.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * @param detailsInfo 根据商家数据设置页面内容
     */
    private void setShowType(StoreDetailsInfo detailsInfo) {
        setShowCartNum(getCrtNum());
        price.setText(getPriceSum());
        price.setText("￥" + getPriceSum());
        // Without store data the button is disabled and shows "..." as a placeholder.
        if (detailsInfo == null) {
            submit.setEnabled(false);
            submit.setText("...");
            submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorBolder));
        } else {
            submit.setText("￥" + detailsInfo.getStore().getStart_price() + "起送");
            // The start price is compared with the formatted total parsed back, for example a
            // start price "20" and a total "25.00" enable checkout; an empty cart keeps the button
            // disabled even at a start price of 0.
            if (Double.parseDouble(detailsInfo.getStore().getStart_price()) <= Double.parseDouble(getPriceSum()) && cartList.size() > 0) {
                submit.setEnabled(true);
                submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
                submit.setText("去结算");
                submit.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                tv_free.setVisibility(View.VISIBLE);
                // The fee line shows the lunch box total from getLunchBox and the store's shipping
                // fee, and is visible only when checkout is enabled.
                tv_free.setText("另需餐盒费" + HUtil.Double2String(getLunchBox()) + "元，配送费" + detailsInfo.getShipping_fee() + "元");
            } else {
                // Below the start price, the button is disabled and grayed with the start price
                // label, and the fee line is hidden and emptied.
                submit.setEnabled(false);
                submit.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
                submit.setBackgroundColor(Color.parseColor("#90000000"));
                submit.setText("￥" + detailsInfo.getStore().getStart_price() + "起送");
                tv_free.setVisibility(View.GONE);
                tv_free.setText("");
            }
        }

    }

    /**
     * @return 返回总金额的字符串格式
     */
    public String getPriceSum() {
        // Sums the parsed price times num per entry, for example "12.50" × 2 + "3" × 1 = 28.0,
        // which is formatted as "28.00"; a null list gives "0.00".
        Double priceNum = 0.0D;
        if (cartList != null) {
            for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
                priceNum = priceNum + Double.parseDouble(bean.getPrices()) * bean.getNum();
            }
        }
        // Always two decimals with a point, whatever the locale, e.g. 12.5 → "12.50".
        DecimalFormat df = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(priceNum);
    }

    /**
     * @return 返回购物车内容
     */
    public List<StoreDetailsInfo.CatListBean.GoodsListBean> getShoppingCart() {
        // Returns the live list rather than a copy, so changes by the caller affect the cart.
        return cartList;
    }
}
