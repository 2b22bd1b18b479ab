package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's CrashReport (the served 2.6.6 AAR is empty; later ones start a reporter that sends to
 * Tencent's servers). Nothing is sent: initCrashReport only notes the app id in the log.
 */
public class CrashReport {
    /**
     * The context and debug flag are ignored here, unlike Bugly.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reporting stand-in, app id " + appId + ", nothing is sent");
    }
}
