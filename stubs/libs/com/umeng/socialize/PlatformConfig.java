package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng share 6.x's PlatformConfig (not served here; see ShareAction): keeps each platform's keys. */
public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }

    /** The keys set for "WEIXIN" or "QQ", or null. */
    public static String[] getKeys(String platform) {
        return keys.get(platform);
    }
}
