/*
 * Shows group-buy goods in a recycler. Each holder finds its views once, sets a permanent
 * strike-through on the market price, and in setData fills the image, name, a combined shop, score
 * and distance line, both prices and the sold count.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 团购商品列表：图片、名称、商家、评分、距离、团购价、门市价和销量。
 */
public class GroupGoodsListAdapter extends RecyclerArrayAdapter<GroupGoodsListBean> {

    public GroupGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupGoodsListBean> {
        ImageView logo;
        TextView name, shop, price, marketPrice, sale;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_goods);
            logo = $(R.id.item_groupGoods_logo);
            name = $(R.id.item_groupGoods_name);
            shop = $(R.id.item_groupGoods_shop);
            price = $(R.id.item_groupGoods_price);
            marketPrice = $(R.id.item_groupGoods_marketPrice);
            sale = $(R.id.item_groupGoods_sale);
            // setFlags replaces the paint's flags with strike-through and anti-alias together;
            // this runs once per holder, and reused holders keep the flags.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void setData(GroupGoodsListBean data) {
            // ic_default_img is the placeholder while the icon loads.
            GlideImageLoader.load(getContext(), logo, data.getIcon(), R.mipmap.ic_default_img);
            name.setText(data.getName());
            // Below 1000 m the distance shows in metres, otherwise in km, as in the store lists.
            shop.setText(data.getShang_name() + " | " + HUtil.Double2String(data.getScore()) + "分 | " + (data.getDistance() < 1000 ? HUtil.Double2String(data.getDistance()) + "m" : HUtil.Double2String(data.getDistance() / 1000) + "km"));
            // Both prices are printed as the bean returns them, with a "￥" prefix.
            price.setText("￥" + data.getPrice());
            marketPrice.setText("￥" + data.getMarket_price());
            sale.setText("已售" + data.getSale_quantity());
        }
    }
}
