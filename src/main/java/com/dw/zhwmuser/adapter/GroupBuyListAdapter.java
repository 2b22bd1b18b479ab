/*
 * Lists group-buy offers in an EasyRecyclerView: each row, inflated from item_group_buy_list,
 * shows the offer's name, its value with a currency sign, its price and a picture.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupBuyListAdapter extends RecyclerArrayAdapter<GroupByInfo> {
    private Context mContext;

    public GroupBuyListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupByInfo> {

        TextView name, money, price;
        ImageView bg;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_buy_list);
            name = $(R.id.item_group_buy_tv_name);
            money = $(R.id.item_group_buy_tv_money);
            price = $(R.id.item_group_buy_tv_price);
            bg = $(R.id.item_group_buy_image);
        }

        @Override
        public void setData(GroupByInfo data) {
            name.setText(data.getName());
            money.setText("￥" + data.getWorth());
            // The price is shown as given, without the currency prefix that the value above gets.
            price.setText(data.getPrice());
            // Loads the offer's img_url picture, passing caijuan as the default image.
            GlideImageLoader.load(getContext(), bg, data.getImg_url(), R.mipmap.caijuan);
        }
    }
}
