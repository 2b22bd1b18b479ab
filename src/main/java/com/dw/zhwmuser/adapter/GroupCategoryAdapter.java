/*
 * Shows group-buy categories as grid cells with an icon and a name. addAll swaps in the caller's
 * list, clear drops it, and getView binds one GroupCategoryInfo per cell.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;

import java.util.List;

/**
 * 团购首页的分类网格：图标和名称。
 */
public class GroupCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<GroupCategoryInfo> list;

    public GroupCategoryAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<GroupCategoryInfo> list) {
        // The list is stored as given; passing null acts like clear, because getCount treats null
        // as empty.
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        list = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 while the list is null keeps getItem and getView from touching it.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the bean itself, since it is passed on as a Serializable extra.
     */
    @Override
    public GroupCategoryInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell keeps its inflated layout, but its views are looked up by id again on
        // every bind.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_group_category, null);
        GroupCategoryInfo info = list.get(i);
        // ic_default_img shows while the icon loads or when it has no image.
        GlideImageLoader.load(context, (ImageView) view.findViewById(R.id.item_groupCategory_icon), info.getIcon(), R.mipmap.ic_default_img);
        ((TextView) view.findViewById(R.id.item_groupCategory_name)).setText(info.getName());
        return view;
    }
}
