/*
 * Shows the cart in the cart popup and lets each row be raised, lowered or removed. The list
 * passed to addAll is kept and changed in place, so the caller's cart sees every change. After
 * each click, changed hands the list to the OnHandlerListener and then redraws. Rows are bound
 * again on every draw, and their click listeners capture that row's goods object.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.tool.HUtil;

import java.util.List;

/**
 * 购物车弹窗的商品列表：名称、小计和加减按钮；数量减到 0 的商品从购物车移除。
 */
public class ShoppingCartAdapter extends BaseAdapter {

    private Context context;
    /**
     * The cart's own list, changed in place by the buttons.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList;
    private OnHandlerListener onHandlerListener;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList) {
        this.cartList = cartList;
        notifyDataSetChanged();
    }

    public void clear() {
        cartList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public Object getItem(int i) {
        return cartList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
        // Captured as final so the button listeners below act on this goods object, even after the
        // row view is recycled for another one.
        final StoreDetailsInfo.CatListBean.GoodsListBean goods = cartList.get(i);
        ((TextView) view.findViewById(R.id.item_cart_name)).setText(goods.getTitle());
        ((TextView) view.findViewById(R.id.item_cart_price)).setText("￥" + HUtil.Double2String(goods.getNum() * Double.parseDouble(goods.getPrices())));
        ((TextView) view.findViewById(R.id.item_cart_num)).setText("" + goods.getNum());
        view.findViewById(R.id.item_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied here.
                goods.setNum(goods.getNum() + 1);
                changed();
            }
        });
        view.findViewById(R.id.item_cart_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the minus removes the goods instead of going to 0, so the cart only holds
                // counts of 1 or more. For example 2 becomes 1, and the next tap removes the row.
                if (goods.getNum() > 1)
                    goods.setNum(goods.getNum() - 1);
                else
                    cartList.remove(goods);
                changed();
            }
        });
        return view;
    }

    /**
     * The list is handed on before redrawing, since the listener may clear the adapter.
     */
    private void changed() {
        if (onHandlerListener != null)
            onHandlerListener.onCartNumChanged(cartList);
        notifyDataSetChanged();
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onCartNumChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> data);
    }
}
