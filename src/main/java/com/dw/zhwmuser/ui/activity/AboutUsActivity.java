/*
 * Shows a fixed about-us screen: it supplies the layout, sets the title text and closes itself
 * when the back arrow in the title bar is tapped.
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

public class AboutUsActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;

    private Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        mContext = this;
    }

    @Override
    protected void initView() {
        titleName.setText("关于我们");
    }

    @Override
    protected void initListener()
    {

    }

    /**
     * ButterKnife sends taps on both title-bar views here, but the menu case does nothing, so only
     * the back arrow has an effect.
     */
    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
