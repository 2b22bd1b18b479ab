package com.baidu.mapapi.common;

import android.util.Log;

/** Stand-in for the Baidu map SDK's Logger (not served here): error lines go to android.util.Log. */
public class Logger {
    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
