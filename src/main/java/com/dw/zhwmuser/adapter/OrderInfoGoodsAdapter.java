/*
 * ListView adapter for the goods lines on an order's details screen. addAll stores the caller's
 * list and refreshes, and clear drops it. getView reuses recycled row views through a tagged
 * ViewHolder, and each holder writes one goods entry into its row, including a computed line
 * total.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;

import java.util.List;

/**
 * 订单详情商品适配器
 */
public class OrderInfoGoodsAdapter extends BaseAdapter {

    private Context context;

    public OrderInfoGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as passed in, with no copy. It is null before addAll and after
     * clear.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> goodsList;

    public List<StoreDetailsInfo.CatListBean.GoodsListBean> getAllData() {
        return goodsList;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean> shopCartList) {
        this.goodsList = shopCartList;
        notifyDataSetChanged();
    }

    public void clear() {
        this.goodsList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows after clear.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList == null ? null : goodsList.get(i);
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
            // The holder is kept in the view's tag, so a recycled view skips the ButterKnife
            // lookups.
            v.setTag(holder);
        }else
            holder = (ViewHolder) v.getTag();

        holder.setData(goodsList.get(i));

        return v;
    }

    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.item_order_info_logo)
        ImageView logo;
        @BindView(R.id.item_order_info_name)
        TextView name;
        @BindView(R.id.item_order_info_num)
        TextView num;
        @BindView(R.id.item_order_info_priceSum)
        TextView priceSum;

        private void setData(StoreDetailsInfo.CatListBean.GoodsListBean data) {

            GlideImageLoader.load(context, logo, data.getImg_url(), R.mipmap.ic_default_ad);
            name.setText(data.getTitle());
            num.setText("x" + data.getNum());
            // The line total is the quantity times the parsed unit price. For example, num 3 and
            // prices "12.5" give 37.5, which Double2String then formats. A prices string that is
            // not a number makes parseDouble throw.
            priceSum.setText("￥" + HUtil.Double2String(data.getNum() * Double.parseDouble(data.getPrices())));
        }

    }
}
