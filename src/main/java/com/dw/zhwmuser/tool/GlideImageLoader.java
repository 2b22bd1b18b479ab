/*
 * Loads images into ImageViews through Glide. String URLs that do not start with "http" get the
 * site base prefixed, which also lets "https" URLs pass through unchanged. The same drawable
 * serves as both placeholder and error image.
 */
package com.dw.zhwmuser.tool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 图片管理
 */

public class GlideImageLoader {

    public static void load(Activity activity, ImageView imageView, String url, int soildImage) {
        // Null or empty URLs skip the prefix and go to Glide unchanged, which then uses the error
        // and placeholder image.
        if (!TextUtils.isEmpty(url)&&!url.startsWith("http")) {
            url = "http://www.shop.example/" + url;
        }
        Glide.with(activity).load(url)
                .error(soildImage)
                .placeholder(soildImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The same behavior as the Activity overload; Java picks the Activity version when the
     * argument's static type is Activity.
     */
    public static void load(Context context, ImageView imageView, String url, int soildImage) {
        if (!TextUtils.isEmpty(url)&&!url.startsWith("http")) {
            url = "http://www.shop.example/" + url;
        }
        Glide.with(context).load(url)
                .error(soildImage)
                .placeholder(soildImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param soildImage
     */
    public static void Picasso(Context context, ImageView imageView, String url, int soildImage) {
        // Unlike load, an empty URL skips the request entirely, so the ImageView keeps whatever it
        // showed before; no disk cache strategy is set here, so Glide's default applies.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/" + url;
            }
            Glide.with(context).load(url).placeholder(soildImage).error(soildImage).into(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param soildImage
     */
    public static void PicassoLoadFile(Context context, ImageView imageView, File url, int soildImage) {
            // A local File is loaded as is, with no prefixing and no empty check.
            Glide.with(context).load(url).placeholder(soildImage).error(soildImage).into(imageView);
    }
}
