/*
 * Lists an order's goods, each with an image, the name plus its attributes, the quantity and a row
 * total. getView inflates a row once and keeps a ViewHolder in its tag, so recycled rows skip the
 * id lookups; setData fills the held views from one GoodsBean.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;

import java.util.List;

/**
 * 订单详情里的商品列表，行布局与下单页商品相同。
 */
public class OrderDetailsGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailsInfo.OrderInfoBean.GoodsBean> goodsList;

    public OrderDetailsGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list; each reload of the order passes its goods again.
     */
    public void addAll(List<OrderDetailsInfo.OrderInfoBean.GoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until addAll supplies one.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_order_info_goods, null);
            holder = new ViewHolder(v);
            // The tag carries the holder, so the else branch can get it back from a recycled row.
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        holder.setData(goodsList.get(i));
        return v;
    }

    class ViewHolder {
        ImageView logo;
        TextView name;
        TextView num;
        TextView priceSum;

        ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.item_order_info_logo);
            name = (TextView) view.findViewById(R.id.item_order_info_name);
            num = (TextView) view.findViewById(R.id.item_order_info_num);
            priceSum = (TextView) view.findViewById(R.id.item_order_info_priceSum);
        }

        private void setData(OrderDetailsInfo.OrderInfoBean.GoodsBean data) {
            // ic_default_ad is the placeholder while the image loads.
            GlideImageLoader.load(context, logo, data.getImg_url(), R.mipmap.ic_default_ad);
            // The chosen attributes follow the name in brackets when present.
            name.setText(TextUtils.isEmpty(data.getAttributes()) ? data.getGoods_name() : data.getGoods_name() + "（" + data.getAttributes() + "）");
            num.setText("x" + data.getGoods_number());
            // Row total = quantity × unit price, e.g. 2 × "12.5" shows ￥25.
            priceSum.setText("￥" + HUtil.Double2String(Integer.parseInt(data.getGoods_number()) * Double.parseDouble(data.getGoods_price())));
        }
    }
}
