/*
 * Holds app-wide constants read by other code: the Bugly app id, the QQ and WeChat open platform
 * app ids and keys, and an integer code named NEED_REFRESH.
 */
package com.dw.zhwmuser.base;

public class Constant {
    /**
     * 设置Bugly的APPID,请通过腾讯Bugly申请
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";


    /**
     * QQ开放平台申请的appid
     */
    public static final String QQAPPID  = "YOUR_QQ_APP_ID";
    /**
     * QQ开放平台申请的app key
     */
    public static final String QQAPPKEY = "YOUR_QQ_APP_KEY";


    public static final String WXAPPID = "YOUR_WX_APP_ID";
    /**
     * 微信开放平台申请的app secret
     */
    public static final String WXAPPSECRET = "YOUR_WX_APP_SECRET";

    public static final int    NEED_REFRESH = 7648;
}
