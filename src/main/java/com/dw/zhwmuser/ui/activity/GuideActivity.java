package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseUiActivity;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.PrivacyAlertDialog;
import com.dw.zhwmuser.tool.SharedPreferencesUtils;

/**
 * First-launch guide, opened by SplashActivity while no "first" preference is stored. Starting
 * asks for consent to the privacy policy; agreeing stores "first" and opens MainActivity, so the
 * guide is not shown again. Cancelling leaves it unstored and closes the app.
 */
public class GuideActivity extends BaseUiActivity implements PrivacyAlertDialog.OnButtonClickListener {

    private PrivacyAlertDialog privacyDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        privacyDialog = new PrivacyAlertDialog(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.guide_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.builder().setOnButtonClickListener(GuideActivity.this).show();
            }
        });
    }

    @Override
    public void onClickCancel() {
        finish();
    }

    @Override
    public void onClickAgree() {
        SharedPreferencesUtils.saveObject(getApplicationContext(), "first", Boolean.TRUE);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onClickPrivacy(String privacyName) {
        Intent mIntent = new Intent(context, WebActivity.class);
        mIntent.putExtra("url", "《隐私政策》".equals(privacyName) ? RUrl.privacy_url : RUrl.service_url);
        startActivity(mIntent);
    }
}
