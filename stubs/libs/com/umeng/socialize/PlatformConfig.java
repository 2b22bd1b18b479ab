package com.umeng.socialize;

/** Stand-in for Umeng share 6.x's PlatformConfig (not served here; see ShareAction): there is no share app to give the keys to. */
public class PlatformConfig {
    /**
     * Both setters drop their keys here; Umeng stores them for its platforms.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
