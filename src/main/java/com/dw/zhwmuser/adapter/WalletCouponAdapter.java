/*
 * Shows the wallet's recharge bonuses as grid cells reading "充" amount "送" bonus. addAll swaps the
 * list and redraws. getView builds each cell in code as a centred TextView with a yellow hollow
 * frame. When the grid recycles a cell, only its text is set again.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.WalletIndexInfo;

import java.util.List;

/**
 * 钱包的充值优惠：每格显示“充X送Y”。
 */
public class WalletCouponAdapter extends BaseAdapter {

    private Context context;
    private List<WalletIndexInfo.BonusTypeBean> bonusList;

    public WalletCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows nothing.
     */
    public void addAll(List<WalletIndexInfo.BonusTypeBean> bonusList) {
        this.bonusList = bonusList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bonusList == null ? 0 : bonusList.size();
    }

    @Override
    public Object getItem(int i) {
        return bonusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is always one of the TextViews made below, so the cast holds.
        TextView tv = (TextView) view;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Converts 10dp to pixels: on a density-3 screen the padding is 30 px on each side.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setBackgroundResource(R.drawable.shape_hollow_btn_yellow);
            tv.setTextColor(context.getResources().getColor(R.color.colorTextYellow));
        }
        WalletIndexInfo.BonusTypeBean bonus = bonusList.get(i);
        // For example recharge "100" and money "20" read "充100送20".
        tv.setText("充" + bonus.getRecharge() + "送" + bonus.getMoney());
        return tv;
    }
}
