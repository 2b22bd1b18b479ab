/*
 * Static helpers for text views, money amounts, dates, the dialer and installed packages. None of
 * them keep state.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for views, numbers, dates and other apps.
 */
public class HUtil {

    /**
     * The view's text as typed, not trimmed.
     */
    public static String ValueOf(TextView view) {
        return view.getText().toString();
    }

    /**
     * The number with at most two decimals, rounded half up: 2.345 gives "2.35", 3.10 gives "3.1".
     */
    public static String Double2String(double value) {
        // valueOf goes through the decimal text of the double, so 2.345 rounds as written to 2.35.
        // toPlainString keeps 100 as "100" after the zeros are stripped, not "1E+2".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Opens the dialer with tel filled in; the user places the call. context has to be an Activity.
     */
    public static void call(Context context, String tel) {
        // ACTION_DIAL only fills in the number, so it needs no call permission.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * true when the package is installed; the flags are 0, so no extra info is fetched.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lets editText take only an amount with at most two decimals.
     */
    public static void getInputMoney(EditText editText) {
        // setFilters replaces every existing filter, including any maximum length set in the
        // layout.
        editText.setFilters(new InputFilter[]{RTUtils.getInputMoney(editText)});
    }

    /**
     * This app's package info (versionName, versionCode).
     */
    public static PackageInfo getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the drawable beside the text. position: 0 left, 1 top, 2 right, 3 bottom; paddingDp is
     * the gap between drawable and text.
     */
    public static void setTextViewDrawable(Context context, TextView view, int drawableRes, int position, int paddingDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Drawable[] drawables = new Drawable[4];
        // The other three slots stay null, so any drawables already on the view are removed. A
        // position outside 0..3 throws ArrayIndexOutOfBoundsException.
        drawables[position] = drawable;
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        view.setCompoundDrawablePadding(DisplayUtil.dip2px(context, paddingDp));
    }

    /**
     * millis since the epoch as text in the given SimpleDateFormat pattern.
     */
    public static String time2Date(long millis, String pattern) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe. The
        // time is shown in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
