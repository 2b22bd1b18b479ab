/*
 * Shows a goods item's spec options as tappable labels. addAll keeps the caller's list and select
 * stores one position; getView paints that position yellow and every other row grey. clear resets
 * both the list and the selection.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreDetailsInfo;

import java.util.List;

/**
 * 商品规格选择的网格；select 选中的规格高亮。
 */
public class GoodsSpecAdapter extends BaseAdapter {

    private Context context;
    private List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList;
    /**
     * -1 highlights none, so nothing looks chosen before a tap.
     */
    private int select = -1;

    public GoodsSpecAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> getAllData() {
        return specList;
    }

    /**
     * Keeps the goods' own spec list, so choices set on getAllData() items mark the goods.
     */
    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList) {
        this.specList = specList;
        notifyDataSetChanged();
    }

    public void clear() {
        specList = null;
        // The selection is reset together with the list, so an old index cannot highlight a row
        // that belongs to the next goods item.
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * There is no range check here: a position outside the list matches no row, so nothing is
     * highlighted.
     */
    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never reached before addAll.
        return specList == null ? 0 : specList.size();
    }

    @Override
    public Object getItem(int i) {
        return specList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_spec, null);
        TextView title = (TextView) view.findViewById(R.id.item_goodsSpec_name);
        title.setText(specList.get(i).getTitle());
        // Both branches set the background and the text colour, because a recycled label may still
        // carry the other state.
        if (i == select) {
            title.setBackgroundResource(R.drawable.shape_hollow_btn_yellow);
            title.setTextColor(context.getResources().getColor(R.color.colorTextYellow));
        } else {
            title.setBackgroundResource(R.drawable.shape_hollow_btn_gary);
            title.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        }
        return view;
    }
}
