package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng share 6.x's UMShareAPI (not served here; see ShareAction). No share app is ever started, so
 * no result belongs to it: onActivityResult leaves every result to the app.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    /**
     * The context is ignored; one shared instance is always returned.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing was started by the share stand-in, so there is nothing to deliver.
    }
}
