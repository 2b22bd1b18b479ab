/*
 * Receives WeChat Pay results and turns them into a toast, an EventBus message or both, then
 * closes itself. initData registers with EventBus and hands the launching intent to the WeChat
 * API, which calls back onResp with the result; onNewIntent does the same for a later intent. A
 * success posts a close-payline MessageEvent for other subscribers. Every answer finishes the
 * activity, and the back key is held back so the screen cannot be left before an answer arrives.
 */
package com.dw.zhwmuser.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.MessageEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends BaseDialogActivity implements IWXAPIEventHandler {
    private       IWXAPI         api;
    // Not ERR_OK until an answer says so, so a back press before any answer reports no payment.
    private       int            code = BaseResp.ErrCode.ERR_COMM;
    Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.view_more_enpty;
    }

    @Override
    protected void initData() {
        mContext = this;
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before that intent is handed to
        // the API.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //pay sucess
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_CLOSE_PAYLINE));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
                this.code = resp.errCode;
                finish();
                break;
            default:
                Toast.makeText(mContext, "支付失败 错误码：" + resp.errCode, Toast.LENGTH_SHORT).show();
                this.code = resp.errCode;
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is always consumed, so the screen closes only through finish in
        // onResp. The close event is posted only when code holds ERR_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (code == BaseResp.ErrCode.ERR_OK){
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_CLOSE_PAYLINE));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
