/*
 * Binds the rows of a group-buy package through the recycler array adapter. OnCreateViewHolder
 * makes one kind of holder, and setData writes the name, the count with a "份" suffix and the price
 * with "￥".
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupGoodsDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 团购商品详情里的套餐内容：名称、份数和价格。
 */
public class GroupGoodsDetailsAdapter extends RecyclerArrayAdapter<GroupGoodsDetailsBean.DetailBean> {

    public GroupGoodsDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupGoodsDetailsBean.DetailBean> {
        TextView name, number, price;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_goods_detail);
            // The $ lookups run once per holder, and the views are reused on every later setData.
            name = $(R.id.item_groupDetail_name);
            number = $(R.id.item_groupDetail_number);
            price = $(R.id.item_groupDetail_price);
        }

        @Override
        public void setData(GroupGoodsDetailsBean.DetailBean data) {
            name.setText(data.getName());
            // Worked example: number 3 shows as "3份"; the price is printed exactly as the bean
            // returns it.
            number.setText(data.getNumber() + "份");
            price.setText("￥" + data.getPrice());
        }
    }
}
