/*
 * Backs a grid of chosen images followed by one add cell. getCount is the list size plus one, and
 * any position past the list renders the add cell. An image cell loads its picture with Glide,
 * reports taps through OnImageRemoveListener, and on delete notifies the listener, then removes
 * the item and redraws. The add cell either opens ImgSelActivity with request code IMAGE_PICKER,
 * asking only for the slots still free, or shows a toast once max images are present. setImgs
 * replaces the list shown.
 */
package com.dw.zhwmuser.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.ShowImage;
import com.dw.zhwmuser.tool.ImgSelConfigTool;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择列表适配器
 */
public class MyGridViewImgAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    /**
     * Request code given to ImgSelActivity.startActivity when the add cell opens the picker.
     */
    public static int IMAGE_PICKER = 111;
    /**
     * Image cap: with 2 images held the picker is asked for 3 - 2 = 1 more, and with 3 the toast
     * is shown instead.
     */
    private int max =3;

    public MyGridViewImgAdapter(Context context, Activity activity) {
        this.activity=activity;
        mContext = context;
        imgs=new ArrayList<>();
    }

    public void setImgs(List<ShowImage> imgs) {
        this.imgs=imgs;
        notifyDataSetChanged();
    }

    private List<ShowImage> imgs = null;

    public void setOnImageRemoveListener(OnImageRemoveListener onImageRemoveListener){
        this.onImageRemoveListener=onImageRemoveListener;
    }
    private OnImageRemoveListener onImageRemoveListener;

    public interface OnImageRemoveListener{
        void remove(ShowImage image, int position);
        void onClick(ShowImage image, int position);
    }

    @Override
    public int getCount() {
        // Always one extra cell for adding, e.g. 2 images give 3 cells and a null list gives just
        // the add cell.
        return imgs != null ? imgs.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return imgs == null ? null : imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions inside the list render an image cell; the one past the end renders the add
        // cell. convertView is never reused, so each call inflates a fresh view.
        if (imgs != null && position < imgs.size()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_list, null);
            final ImageView img = (ImageView) view.findViewById(R.id.img_gridview_img);
            ImageView del = (ImageView) view.findViewById(R.id.img_gridview_img_del);
            // Type 1 means the URL is a local file path and is loaded through File; any other type
            // is passed to Glide as a plain string.
            if (imgs.get(position).getType()==1){
                Glide.with(activity)
                        .load(new File(imgs.get(position).getUrl()))
                        .error(R.mipmap.ic_default_ad)
                        .placeholder(R.mipmap.ic_default_ad)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            } else {
                Glide.with(activity)
                        .load(imgs.get(position).getUrl())
                        .error(R.mipmap.ic_default_ad)
                        .placeholder(R.mipmap.ic_default_ad)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            }
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageRemoveListener!=null) {
                        // The listener is told first, while the item and its position are still in
                        // the list.
                        onImageRemoveListener.remove(imgs.get(position), position);
                    }
                    // Removing shifts later images down one position; the refresh redraws the grid
                    // so each cell's captured position matches again.
                    imgs.remove(position);
                    notifyDataSetChanged();
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageRemoveListener!=null) {
                        onImageRemoveListener.onClick(imgs.get(position), position);
                    }
                }
            });
            return view;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_list, null);
            ImageView img = (ImageView) view.findViewById(R.id.img_gridview_img);
            ImageView del = (ImageView) view.findViewById(R.id.img_gridview_img_del);

            // The add cell has nothing to delete, so its delete icon is hidden.
            del.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgs != null && imgs.size() >= max) {
                        Toast.makeText(mContext, "最多只能添加"+max+"张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        // Requests max minus the current count, e.g. 3 - 1 = 2 with one image
                        // present; a null list counts as zero.
                        ImgSelActivity.startActivity(activity, ImgSelConfigTool.check(mContext,max-(imgs == null ? 0 : imgs.size())), IMAGE_PICKER);
                    }
                }
            });
            return view;
        }
    }

    private class ViewHolder {
        private ImageView img;
    }
}
