/*
 * Shows a list of banks in an easy-recyclerview list, one logo and name per row. Each row holder
 * is built on the item_bank_list layout. On bind it hands the bank's image to GlideImageLoader and
 * sets the bank name.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Description:银行卡列表
 */

public class BankListAdapter extends RecyclerArrayAdapter<BankInfo> {
    private Context mContext;

    public BankListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, whatever the view type.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BankInfo> {
        /**
         * Found in the field initializers, which Java runs after the super constructor has
         * inflated the row layout.
         */
        ImageView iv_logo = $(R.id.item_bank_list_logo);
        TextView tv_name = $(R.id.item_bank_list_name);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank_list);
        }

        @Override
        public void setData(BankInfo data) {
            // Passes the logo view, the bank's image value and R.mipmap.ic_default_ad to the
            // shared Glide helper.
            GlideImageLoader.load(getContext(), iv_logo, data.getImg(), R.mipmap.ic_default_ad);

            tv_name.setText(data.getOpen_bank());
        }
    }
}
