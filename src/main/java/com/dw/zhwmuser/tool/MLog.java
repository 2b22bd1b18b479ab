/*
 * Wraps android.util.Log, using the simple name of the given class as the tag and printing nothing
 * while logIsShow is false.
 */
package com.dw.zhwmuser.tool;

import android.util.Log;

/**
 * Description 打印log日志
 */

public class MLog {

    /**
     * Public and mutable; setting it to false silences all three methods app-wide, including the
     * address logging in BDLocationUtil.
     */
    public static boolean logIsShow = true;

    public static void i(Class c, String string){
        if (logIsShow){
            Log.i(c.getSimpleName(), string);
        }
    }
    public static void d(Class c, String string){
        if (logIsShow){
            Log.d(c.getSimpleName(), string);
        }
    }
    public static void e(Class c, String string){
        if (logIsShow){
            Log.e(c.getSimpleName(), string);
        }
    }
}
