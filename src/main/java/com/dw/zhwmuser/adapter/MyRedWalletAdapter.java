/*
 * Shows the user's red packets (BonusInfo) in an EasyRecyclerView with a display based on each
 * packet's status. An unused packet shows its expiry date, or a notice when an order price was
 * supplied and falls below the packet's threshold. A used or expired packet hides the date and
 * shows a matching stamp image.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.BonusInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyRedWalletAdapter extends RecyclerArrayAdapter<BonusInfo> {

    /**
     * Order amount to check against; -1 or any negative value turns the check off, while 0 and
     * above enable it.
     */
    private double goodsPrice = -1;

    public MyRedWalletAdapter(Context context, double money) {
        super(context);
        this.goodsPrice = money;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BonusInfo> {

        private TextView time, type, money;
        private ImageView status;
        private TextView condition;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_red_wallet);
            time = $(R.id.item_redWallet_txt_time);
            type = $(R.id.item_redWallet_txt_type);
            money = $(R.id.item_redWallet_txt_money);
            status = $(R.id.item_redWallet_img_status);
            condition = $(R.id.item_redWallet_txt_condition);
        }

        @Override
        public void setData(BonusInfo data) {
            type.setText(data.getName());
            time.setText("有效期至：" + data.getUse_end_time());
            money.setText(data.getMoney());
            condition.setText("满" + data.getCondition() + "元可用");
            // Status is matched against exact strings; a null status makes equals throw
            // NullPointerException.
            if (data.getStatus().equals("未使用")) {
                status.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                // With goodsPrice 20 and condition "30", 20 < 30 so the unmet-condition notice
                // replaces the expiry text; a non-numeric condition makes parseDouble throw
                // NumberFormatException.
                if (goodsPrice >=0 && (goodsPrice < Double.parseDouble(data.getCondition()))) {
                    time.setText("此次消费不满足该红包使用条件");
                } else {
                    time.setText("有效期至：" + data.getUse_end_time());
                }
            } else if (data.getStatus().equals("已使用")) {
                // Used and expired packets show a stamp instead of the date, and both branches set
                // the time view's visibility for recycled holders.
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_hongbao_shiyong);
                time.setVisibility(View.GONE);
            } else if (data.getStatus().equals("已过期")) {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_hongbao_guoqi);
                time.setVisibility(View.GONE);
            }
        }
    }
}
