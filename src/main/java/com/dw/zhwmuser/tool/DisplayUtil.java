/*
 * Reads the screen's density and pixel size from the context's resources.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;

/**
 * Screen sizes and dp conversion.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. 3dp at a density of 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The current display metrics, so width and height swap when the orientation changes.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
