/*
 * Shows group-buy vouchers in an EasyRecyclerView list. The base RecyclerArrayAdapter holds the
 * GroupByInfo items, OnCreateViewHolder makes a holder that inflates item_group_buy and looks up
 * its views, and the library calls setData for each position. A row shows the name, value, code
 * and a QR image, and switches its colors and background art by the used flag.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupBuyAdapter extends RecyclerArrayAdapter<GroupByInfo> {
    /**
     * Context kept for color resources and image loading inside the holders.
     */
    private Context mContext;

    public GroupBuyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupByInfo> {

        LinearLayout bg;
        TextView name, money, coding;
        RelativeLayout QRbg;
        ImageView QR, image_bg;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_buy);
            // $ looks up each view by id inside the row inflated by super.
            bg = $(R.id.item_group_buy_linear_bg);
            name = $(R.id.item_group_buy_tv_name);
            money = $(R.id.item_group_buy_tv_money);
            coding = $(R.id.item_group_buy_tv_coding);
            QRbg = $(R.id.item_group_buy_relative_QR_bg);
            QR = $(R.id.item_group_buy_img_QR);
            image_bg = $(R.id.item_group_buy_image);
        }

        @Override
        public void setData(GroupByInfo data) {
            name.setText(data.getName());
            money.setText("￥" + data.getWorth());
            coding.setText("编码    " + data.getCode());
            // The QR picture is loaded from the code_img URL, with ic_default_ad passed as the
            // default image.
            GlideImageLoader.load(mContext, QR, data.getCode_img(), R.mipmap.ic_default_ad);
            // Only the exact string 0 takes the first branch; any other non-null value gets the
            // colorBolder styling and the heibaijuan background.
            if (data.getIs_used().equals("0")) {
                //未使用
                coding.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                bg.setBackgroundResource(R.mipmap.caijuan);
                QRbg.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
            } else {
                //已使用
                coding.setTextColor(mContext.getResources().getColor(R.color.colorBolder));
                bg.setBackgroundResource(R.mipmap.heibaijuan);
                QRbg.setBackgroundColor(mContext.getResources().getColor(R.color.colorBolder));
            }
        }
    }
}
