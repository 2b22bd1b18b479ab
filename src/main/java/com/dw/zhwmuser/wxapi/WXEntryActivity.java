/*
 * Takes WeChat callbacks, leaving all handling to Umeng's WXCallbackActivity.
 */
package com.dw.zhwmuser.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
