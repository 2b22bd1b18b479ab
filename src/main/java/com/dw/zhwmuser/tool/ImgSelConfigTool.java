/*
 * Builds ImgSelConfig objects for the image selector library. All three factories share the dark
 * title bar, white title and back icon, camera entry, cropping and a Glide-backed thumbnail
 * loader. They differ only in single or multi selection, crop proportions and the selection limit.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dw.zhwmuser.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

public class ImgSelConfigTool {
    /**
     * Picks a single image with a square crop and a 200 by 200 output.
     */
    public static ImgSelConfig radio(Context context) {
        // The thumbnail loader has no placeholder or error image, unlike GlideImageLoader.
        return new ImgSelConfig.Builder(context, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

        }).multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#393A3F"))
                .backResId(R.mipmap.ic_back_write)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#393A3F"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Crop aspect is w:h and output is w*100 by h*100; for example w=3 and h=2 crop at 3:2 to 300
     * by 200.
     */
    public static ImgSelConfig radio(Context context, int w, int h) {
        return new ImgSelConfig.Builder(context, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#393A3F"))
                .backResId(R.mipmap.ic_back_write)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#393A3F"))
                .cropSize(w, h, w * 100, h * 100)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Allows up to num images; rememberSelected(false) means each opening starts with nothing
     * selected.
     */
    public static ImgSelConfig check(Context context, int num) {
        return new ImgSelConfig.Builder(context, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#393A3F"))
                .backResId(R.mipmap.ic_back_write)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#393A3F"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(num)
                .build();
    }
}
