/*
 * Lists wallet records in an EasyRecyclerView. RecyclerArrayAdapter holds the data and calls the
 * holder's setData for each row. Every row uses one layout, and setData formats the time, adds a
 * plus sign to income and colours the amount by type.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.WalletRecordInfo;
import com.dw.zhwmuser.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 钱包明细：名称、时间和金额（收入黑色，支出红色）。
 */
public class WalletDetailsAdapter extends RecyclerArrayAdapter<WalletRecordInfo> {

    public WalletDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<WalletRecordInfo> {
        TextView title;
        TextView time;
        TextView money;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wallet_details);
            // $ looks up the id inside this row's inflated view.
            title = $(R.id.item_walletDetails_title);
            time = $(R.id.item_walletDetails_time);
            money = $(R.id.item_walletDetails_money);
        }

        @Override
        public void setData(WalletRecordInfo data) {
            title.setText(data.getTitle());
            // add_time in unix seconds is formatted; any other text is shown as sent.
            String addTime = data.getAdd_time();
            // Seconds are multiplied by 1000 to get the milliseconds HUtil.time2Date takes; for
            // example "1500000000" becomes 1500000000000 before formatting.
            time.setText(!TextUtils.isEmpty(addTime) && TextUtils.isDigitsOnly(addTime) ? HUtil.time2Date(Long.parseLong(addTime) * 1000, "yyyy-MM-dd HH:mm") : addTime);
            // Income gets a plus sign; outgoing amounts already carry their minus.
            money.setText(data.getType() == 1 && data.getMoney() != null && !data.getMoney().startsWith("+") ? "+" + data.getMoney() : data.getMoney());
            // Type 2 is money going out.
            money.setTextColor(getContext().getResources().getColor(data.getType() == 2 ? R.color.red_yellow : R.color.colorTextBlack));
        }
    }
}
