package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share 6.x's WeChat callback activity (not served here): WeChat would return a share result
 * here; with no WeChat behind the share stand-in there is none, so it finishes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
