/*
 * Fills each row of the nearby-shop list from a StoreListInfo entry. RecyclerArrayAdapter asks
 * OnCreateViewHolder for a ViewHolder per row. The holder finds its views once, when it is built,
 * and setData refills them on every bind. Rows are recycled, so each bind shows or hides every
 * optional label again to match the shop being bound.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.customview.CustomImageView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 首页附近商家列表适配器
 */
public class NearShopAdapter extends RecyclerArrayAdapter<StoreListInfo> {

    private Context mContext;

    public NearShopAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<StoreListInfo> {

        /**
         * Field initialisers run after super(parent, layout) has inflated the row, which is why
         * $() can already find these ids here.
         */
        CustomImageView logo = $(R.id.item_shop_logo);
        StarBar starBar = $(R.id.item_shop_starBar);
        TextView name = $(R.id.item_shop_name), starScore = $(R.id.item_shop_starScore),
                monthSell = $(R.id.item_shop_monthSell), jian = $(R.id.item_shop_jian),
                zeng = $(R.id.item_shop_zeng), desc = $(R.id.item_shop_desc), first = $(R.id.item_shop_first);
        ImageView noOpen = $(R.id.item_shop_noOpen);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_near_shop);
        }

        @Override
        public void setData(StoreListInfo data) {
            // The star bar only displays the rating; it ignores touches.
            starBar.setIsCanChange(false);

            GlideImageLoader.load(getContext(), logo, data.getHead_portrait(), R.mipmap.default_shop_img);
            name.setText(data.getShang_name());
            starBar.setStarMark(data.getComment());
            starScore.setText(data.getComment() + "");
            monthSell.setText("月售" + data.getMonth_sale());
            // Distances under 1000 are shown as is with "m", so 850 gives "850m". Values of 1000
            // or more are divided by 1000, formatted by HUtil.Double2String and get a "km" suffix.
            desc.setText("起送￥" + data.getStart_price() + " | 配送￥" + data.getShipping_fee()
                    + " | 已售" + data.getMonth_sale() + "单" + " | 距" + (data.getDistance() < 1000 ? data.getDistance() + "m" : HUtil.Double2String(data.getDistance() / 1000) + "km"));
            // A null or empty full-cut text hides the label. Otherwise it is made VISIBLE again,
            // because a recycled row may still have it GONE from an earlier shop.
            if (TextUtils.isEmpty(data.getFull_cut()))
                jian.setVisibility(View.GONE);
            else {
                jian.setVisibility(View.VISIBLE);
                jian.setText(data.getFull_cut());
            }

            if (TextUtils.isEmpty(data.getGroup_buy())) zeng.setVisibility(View.GONE);
            else {
                zeng.setVisibility(View.VISIBLE);
                zeng.setText(data.getGroup_buy());
            }

            if (TextUtils.isEmpty(data.getFirst_order())) first.setVisibility(View.GONE);
            else {
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirst_order());
            }

            // A business value of 0 shows the not-open marker, and any other value hides it.
            noOpen.setVisibility(data.getBusiness() != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
