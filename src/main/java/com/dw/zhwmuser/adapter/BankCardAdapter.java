/*
 * Shows the user's withdrawal bank cards in an easy-recyclerview list. The adapter creates one
 * ViewHolder per row. On bind, each holder hands the card's image to GlideImageLoader and fills in
 * the bank name and card number.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Description:提现银行卡列表
 */

public class BankCardAdapter extends RecyclerArrayAdapter<BankCardInfo> {
    private Context mContext;

    public BankCardAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row uses the same holder and layout.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BankCardInfo> {
        /**
         * These lookups run in the field initializers, which Java runs after the super constructor
         * has inflated item_bank_card.
         */
        ImageView iv_logo = $(R.id.item_bank_iv_logo);
        TextView tv_name = $(R.id.item_bank_tv_name);
        TextView tv_number = $(R.id.item_bank_tv_number);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank_card);
        }

        @Override
        public void setData(BankCardInfo data) {
            // Passes the logo view, the card's image value and R.mipmap.ic_default_ad to the
            // shared Glide helper.
            GlideImageLoader.load(getContext(), iv_logo, data.getImg(), R.mipmap.ic_default_ad);

            tv_name.setText(data.getOpen_bank());
            tv_number.setText(data.getCard_number());
        }
    }
}
