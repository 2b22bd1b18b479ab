package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk; not served here). There is no WeChat: a pay
 * request is answered as cancelled (ERR_USER_CANCEL) by starting the app's own <package>.wxapi.WXPayEntryActivity
 * with that code, which handleIntent hands to the IWXAPIEventHandler. Only a test's own call of
 * answerNextPayWith(ERR_OK) makes the next pay request answer paid.
 */
public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static Integer nextPayAnswer;

    /** Test seam: the code the next pay request is answered with (once); default ERR_USER_CANCEL. */
    public static synchronized void answerNextPayWith(int errCode) {
        nextPayAnswer = errCode;
    }

    private static synchronized int takePayAnswer() {
        int answer = nextPayAnswer == null ? BaseResp.ErrCode.ERR_USER_CANCEL : nextPayAnswer;
        nextPayAnswer = null;
        return answer;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true here, since no WeChat app is asked, unlike the SDK, which can return
                // false.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Requests other than PayReq are refused here, whereas the SDK hands every request
                // type to WeChat.
                if (!(req instanceof PayReq)) return false;
                Intent answer = new Intent().setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity")).putExtra(EXTRA_ERR_CODE, takePayAnswer());
                if (!(context instanceof Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
                BaseResp resp = new BaseResp() {
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
