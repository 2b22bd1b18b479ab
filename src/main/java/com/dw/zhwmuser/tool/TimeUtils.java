/*
 * Formats the current moment in the device's default time zone as date text or as time text.
 */
package com.dw.zhwmuser.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time as text.
 */
public class TimeUtils {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now as HH:mm, e.g. "08:30".
     */
    public static String getHourAndMinute() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }
}
