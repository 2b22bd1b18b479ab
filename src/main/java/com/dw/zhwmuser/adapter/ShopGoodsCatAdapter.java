/*
 * Lists a store's goods categories for the side column and marks one of them as chosen. addAll
 * replaces the list and clear drops it; clear also moves the choice back to the first row. select
 * moves the choice, and getView paints the chosen row black on white and the others grey on
 * transparent.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreDetailsInfo;

import java.util.List;

/**
 * 店铺商品页左侧的分类列表；select 选中的分类显示白底。
 */
public class ShopGoodsCatAdapter extends BaseAdapter {

    private Context context;
    private List<StoreDetailsInfo.CatListBean> catList;
    /**
     * Index of the chosen row. It is not checked against the list size, so a value past the end
     * leaves every row unmarked.
     */
    private int select = 0;

    public ShopGoodsCatAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean> getAllData() {
        return catList;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean> catList) {
        this.catList = catList;
        notifyDataSetChanged();
    }

    public void clear() {
        catList = null;
        // Resetting here means the next list starts with its first category chosen.
        select = 0;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catList == null ? 0 : catList.size();
    }

    @Override
    public Object getItem(int i) {
        return catList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_category, null);
        TextView name = (TextView) view.findViewById(R.id.item_category_name);
        name.setText(catList.get(i).getTitle());
        name.setTextColor(context.getResources().getColor(i == select ? R.color.colorTextBlack : R.color.colorTextGary));
        // This list does not use the right-hand marker of the shared item_popup_category layout.
        view.findViewById(R.id.item_category_right).setVisibility(View.GONE);
        // The chosen category is white; the others let the grey list background show through.
        view.findViewById(R.id.item_category_parent).setBackgroundColor(i == select ? context.getResources().getColor(R.color.colorWrite) : Color.TRANSPARENT);
        return view;
    }
}
