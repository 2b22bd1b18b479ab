package com.umeng.socialize.media;

/** Stand-in for Umeng share's web page (see com.umeng.socialize.ShareAction): no share app is there to show it. */
public class UMWeb {
    /**
     * Every value this class is given is dropped here.
     */
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
