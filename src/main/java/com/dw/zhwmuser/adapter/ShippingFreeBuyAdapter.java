/*
 * Lists free-shipping card plans. Each row shows the price and the number of free deliveries, plus
 * a button labelled buy or renew depending on one flag shared by all rows. A tap hands that row's
 * bean to an optional listener.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.ShippingFreeInfo;

import java.util.List;

/**
 * 包邮卡套餐列表：每行“￥价格享N次免邮”和购买（已有卡时为续费）按钮。
 */
public class ShippingFreeBuyAdapter extends BaseAdapter {

    private Context context;
    private List<ShippingFreeInfo.ListBean> list;
    /**
     * A single flag covers every row and is set only together with the list in addAll.
     */
    private boolean isBuy;
    /**
     * Read only when a tap happens, so it may be set before or after the data arrives; while it is
     * null, taps are ignored.
     */
    private OnHandlerListener onHandlerListener;

    public ShippingFreeBuyAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param isBuy true when the user already holds a card, so the button renews
     */
    public void addAll(List<ShippingFreeInfo.ListBean> list, boolean isBuy) {
        this.list = list;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_shipping_free, null);
        final ShippingFreeInfo.ListBean data = list.get(i);
        ((TextView) view.findViewById(R.id.item_free_desc)).setText("￥" + data.getPrice() + "享" + data.getNumber() + "次免邮");
        TextView btn = (TextView) view.findViewById(R.id.item_free_btn);
        btn.setText(isBuy ? "续费" : "购买");
        // A fresh listener is attached on every bind, so a recycled row's button always acts on
        // the bean it currently shows.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null)
                    onHandlerListener.onClick(data);
            }
        });
        return view;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(ShippingFreeInfo.ListBean data);
    }
}
