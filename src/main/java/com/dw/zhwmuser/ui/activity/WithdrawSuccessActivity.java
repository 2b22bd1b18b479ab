/*
 * Shows the balance-withdrawal result screen, setting its title in initView; the back button
 * closes it. The menu button is bound but does nothing.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;

public class WithdrawSuccessActivity extends BaseDialogActivity {

    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView titleBack;

    /**
     * Holds this activity as its context once initData has run.
     */
    private Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initData() {
        mContext = this;

    }

    @Override
    protected void initView() {

        titleName.setText("余额提现");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Handles both title-bar buttons; only the back button acts.
     */
    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
        }
    }
}
