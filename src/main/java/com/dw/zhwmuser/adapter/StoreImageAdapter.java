/*
 * Fills a grid with square store photos from a list of image urls. addAll swaps the list and
 * redraws. getView reuses the recycled ImageView or builds a SquareCustomImageView, then loads the
 * url through GlideImageLoader with the default picture as placeholder.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.customview.SquareCustomImageView;
import com.dw.zhwmuser.tool.GlideImageLoader;

import java.util.List;

/**
 * 商家环境图片的网格：正方形缩略图。
 */
public class StoreImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> imgList;

    public StoreImageAdapter(Context context) {
        this.context = context;
    }

    public List<String> getAllData() {
        return imgList;
    }

    public void addAll(List<String> imgList) {
        this.imgList = imgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The adapter creates no other kind of view, so a recycled view is always one of the
        // ImageViews made below.
        ImageView img = (ImageView) view;
        if (img == null) {
            img = new SquareCustomImageView(context);
            // CENTER_CROP fills the square and trims the longer side instead of leaving bars.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GlideImageLoader.load(context, img, imgList.get(i), R.mipmap.ic_default_ad);
        return img;
    }
}
