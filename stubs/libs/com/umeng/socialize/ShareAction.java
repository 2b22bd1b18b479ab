package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share 6.x's ShareAction (the Umeng jars are not served here). There is no share app behind
 * it: open() reports, on the main looper, onError for the first offered platform with a Throwable saying that
 * no share app is there.
 */
public class ShareAction {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    /**
     * The activity is not kept.
     */
    public ShareAction(Activity activity) {
    }

    /**
     * The media is dropped here; Umeng would share it.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        final UMShareListener l = listener;
        if (l == null) return;
        final SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(platform, new IllegalStateException("没有可用的分享应用"));
            }
        });
    }
}
