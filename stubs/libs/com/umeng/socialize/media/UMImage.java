package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng share's image (see com.umeng.socialize.ShareAction): a drawable resource or an image URL. */
public class UMImage {
    /**
     * Both constructors keep nothing here; no image is loaded.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
