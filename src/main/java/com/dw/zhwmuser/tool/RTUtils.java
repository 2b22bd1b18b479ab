/*
 * Validates phone numbers, passwords and money amounts as they are typed, and asks
 * ConnectivityManager whether a network is connected. Every method is static and stateless, so
 * they can be called in any order.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input rules and the network check.
 */
public class RTUtils {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9.
     */
    public static boolean isMobileNum(String mobile) {
        // matches requires the whole string to fit, so 12 digits or a leading space fail.
        // "13800000000" passes; "12800000000" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of 6 to 16 letters or digits.
     */
    public static boolean isPwd(String pwd) {
        // Symbols, spaces and non-ASCII letters fail, as do lengths 5 and 17.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the service is unavailable or no network is active.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A filter for editText that lets through only an amount: digits with at most one point after
     * them and at most two digits after it.
     */
    public static InputFilter getInputMoney(final EditText editText) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept head of dest, the
                // inserted part of source, then the kept tail. A deletion has an empty source, so
                // it is checked the same way.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // Returning null accepts the edit and "" rejects it. Empty text is allowed so the
                // field can be cleared. "12." and "12.34" pass, while "12.345", ".5" and "1.2.3"
                // are rejected.
                return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
            }
        };
    }
}
