/*
 * Shows goods images as full-width rows of a list. addAll keeps adding to one list, and getView
 * binds each row's url into a plain ImageView, which is reused when the list recycles it.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片列表：整宽显示每张图片。
 */
public class GoodsImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * This list starts empty and is never replaced, so getAllData returns the same live list that
     * the adapter draws.
     */
    private List<GoodsImageInfo.ListBean> imageList = new ArrayList<>();

    public GoodsImageAdapter(Context context) {
        this.context = context;
    }

    public List<GoodsImageInfo.ListBean> getAllData() {
        return imageList;
    }

    /**
     * Appends to the images already shown.
     */
    public void addAll(List<GoodsImageInfo.ListBean> list) {
        // A null list adds nothing, but the view is still refreshed.
        if (list != null)
            imageList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int i) {
        return imageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are bare ImageViews that are never inflated from a layout, so a recycled view can
        // be cast directly.
        ImageView img = (ImageView) view;
        if (img == null) {
            img = new ImageView(context);
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Adjusting the view bounds with a WRAP_CONTENT height makes each row's height follow
            // the image at full width.
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The image is loaded again on every bind, which replaces what a recycled view still
        // showed; ic_default_ad is the placeholder.
        GlideImageLoader.load(context, img, imageList.get(i).getUrl(), R.mipmap.ic_default_ad);
        return img;
    }
}
