package com.umeng.socialize.utils;

/** Stand-in for Umeng share's log helper (not served here): error lines go to android.util.Log. */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
