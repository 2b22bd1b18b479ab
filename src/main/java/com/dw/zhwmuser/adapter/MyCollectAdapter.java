/*
 * Lists the user's collected stores in an EasyRecyclerView, reusing the item_home_near_shop row
 * layout and its view ids. Each holder finds its views once with $ in its constructor. setData
 * fills them from a StoreListInfo the same way the home shop list does. One difference is that
 * head_portrait goes to the image loader as given, with ic_default_ad as the default image,
 * instead of being prefixed with a host.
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

public class MyCollectAdapter extends RecyclerArrayAdapter<StoreListInfo> {

    public MyCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Views are looked up once per holder and reused for every item bound to it.
     */
    public class ViewHolder extends BaseViewHolder<StoreListInfo> {
        CustomImageView logo;
        TextView name;
        StarBar starBar;
        TextView starScore;
        TextView monthSell;
        TextView jian;
        TextView zeng;
        TextView desc;
        TextView first;
        ImageView noOpen;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_near_shop);
            logo = $(R.id.item_shop_logo);
            name = $(R.id.item_shop_name);
            starBar = $(R.id.item_shop_starBar);
            starScore = $(R.id.item_shop_starScore);
            monthSell = $(R.id.item_shop_monthSell);
            jian = $(R.id.item_shop_jian);
            zeng = $(R.id.item_shop_zeng);
            desc = $(R.id.item_shop_desc);
            first = $(R.id.item_shop_first);
            noOpen = $(R.id.item_shop_noOpen);
        }

        @Override
        public void setData(final StoreListInfo data) {
            // Keeps the rating bar read-only on every bind.
            starBar.setIsCanChange(false);
            // The logo path is used as stored, so it has to be a full address the loader can
            // fetch.
            GlideImageLoader.load(getContext(), logo, data.getHead_portrait(), R.mipmap.ic_default_ad);
            name.setText(data.getShang_name());
            starBar.setStarMark(data.getComment());
            starScore.setText(data.getComment()+"");
            monthSell.setText("月售"+data.getMonth_sale());
            // Below 1000 the distance is shown in metres; from 1000 it is divided by 1000,
            // formatted by HUtil.Double2String and shown in km.
            desc.setText("起送￥"+data.getStart_price()+" | 配送￥"+data.getShipping_fee()+" | 已售"+data.getMonth_sale()+"单 | 距"+(data.getDistance()<1000 ? data.getDistance()+"m" : (HUtil.Double2String(data.getDistance()/1000)+"km")));
            // Each label is hidden when its text is null or empty and shown otherwise, so recycled
            // holders never keep a stale label.
            if (TextUtils.isEmpty(data.getFull_cut())) {
                jian.setVisibility(View.GONE);
            } else {
                jian.setVisibility(View.VISIBLE);
                jian.setText(data.getFull_cut());
            }
            if (TextUtils.isEmpty(data.getGroup_buy())) {
                zeng.setVisibility(View.GONE);
            } else {
                zeng.setVisibility(View.VISIBLE);
                zeng.setText(data.getGroup_buy());
            }
            if (TextUtils.isEmpty(data.getFirst_order())) {
                first.setVisibility(View.GONE);
            } else {
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirst_order());
            }
            // A business value of 0 shows the not-open marker; any other value hides it.
            noOpen.setVisibility(data.getBusiness()==0 ? View.VISIBLE : View.GONE);
        }
    }
}
