/*
 * Opens the UMeng share panel for a web link with a title, description and thumbnail, reporting
 * the result to the caller's UMShareListener.
 */
package com.dw.zhwmuser.tool;

import android.app.Activity;

import com.dw.zhwmuser.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * Uses the bundled share_image as the thumbnail and offers QQ, QQ Zone, WeChat and WeChat
     * Moments.
     */
    public static void share(Activity contexts, String url, String title, String description, UMShareListener umShareListener) {
        UMImage thumb = new UMImage(contexts, R.mipmap.share_image);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);
        new ShareAction(contexts).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Here url is the thumbnail image address and url2 is the shared link; only the two WeChat
     * targets are offered.
     */
    public static void share2wx(Activity contexts, String url, String url2, String title, String description, UMShareListener umShareListener) {
        UMImage thumb = new UMImage(contexts, url);
        UMWeb web = new UMWeb(url2);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);
        new ShareAction(contexts).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

}
