package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platforms (see com.umeng.socialize.ShareAction). */
public enum SHARE_MEDIA {
    /**
     * Only four of Umeng's platforms exist here.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
