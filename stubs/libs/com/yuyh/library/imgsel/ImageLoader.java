package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** Replacement for ImageSelector 1.x's ImageLoader (see ImgSelActivity): how the picker shows one image file. */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
