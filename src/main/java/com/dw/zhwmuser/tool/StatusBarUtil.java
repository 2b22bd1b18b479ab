/*
 * Colours the status bar and makes screens leave room for the system bars. setStatusBarColor
 * decides from the colour's alpha whether content draws under the bar. setTitleHeight then reads
 * the window's colour back to size a top placeholder, so it must run after setStatusBarColor. Bar
 * heights come from the platform's own dimension resources.
 */
package com.dw.zhwmuser.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and the views that make room for it. A fully transparent colour lets the
 * content draw under the bar; screens then keep a placeholder of the bar's height at the top.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // colorRes is a colour resource id, not a colour value; it is resolved here.
        int color = ContextCompat.getColor(activity, colorRes);
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags change before the colour is
        // applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int under = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        // Alpha 0 adds both layout flags, so content extends to the top of the screen under the
        // bar. Any other alpha removes them, so content starts below the bar; this also undoes an
        // earlier transparent call.
        decor.setSystemUiVisibility(Color.alpha(color) == 0 ? flags | under : flags & ~under);
    }

    /**
     * Sizes the placeholder to the status bar's height plus extra (px) when the content draws under
     * the bar (a transparent bar, or context not an Activity), else to extra, and paints it colorRes.
     */
    public static void setTitleHeight(View placeholder, Context context, int colorRes, int extra) {
        // A non-Activity context has no window to ask, so it counts as drawing under the bar; the
        // short-circuit also keeps the cast from running on it.
        boolean under = !(context instanceof Activity)
                || Color.alpha(((Activity) context).getWindow().getStatusBarColor()) == 0;
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        // For example, a 72 px status bar with extra 96 gives 168 px under a transparent bar, and
        // 96 otherwise.
        params.height = (under ? getStatusBarHeight(context) : 0) + extra;
        placeholder.setLayoutParams(params);
        placeholder.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Gives parent a top margin of the status bar's height when statusBar is true and a bottom
     * margin of the navigation bar's height when navigationBar is true; false leaves that edge at 0,
     * so the content reaches under the bar.
     */
    public static void setParentMargin(View parent, Activity activity, boolean statusBar, boolean navigationBar) {
        // The cast needs parent to sit in a layout whose params carry margins, such as
        // LinearLayout or RelativeLayout; other params throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.topMargin = statusBar ? getStatusBarHeight(activity) : 0;
        // Both margins are set on every call, so passing false also removes a margin set by an
        // earlier call.
        params.bottomMargin = navigationBar ? getDimen(activity, "navigation_bar_height") : 0;
        parent.setLayoutParams(params);
    }

    private static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    private static int getDimen(Context context, String name) {
        // getIdentifier returns 0 when the android package has no dimension by that name; that
        // case maps to a height of 0 instead of a failed resource lookup.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
