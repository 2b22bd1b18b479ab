/*
 * Shows the installed app version and either a note that it is the newest version or a link to
 * check for updates. The choice is made once in initView from the static
 * MyApplication.isVersionNew flag, so exactly one of the two views is visible. Tapping the check
 * link starts an update check through the update plugin library's UpdateBuilder.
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

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.tool.HUtil;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class CheckVersionActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.version_logo)
    ImageView versionLogo;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_check)
    TextView versionCheck;
    @BindView(R.id.version_isNew)
    TextView versionIsNew;

    private Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_version;
    }

    @Override
    protected void initData() {
        mContext = this;
    }

    @Override
    protected void initView() {
        titleName.setText("检查更新");

        // The version name comes from HUtil.getVersion and is shown with a "v" prefix, so a name
        // of 1.2 reads "v1.2".
        versionName.setText("v" + HUtil.getVersion(mContext).versionName);

        // Read only when the view is set up; a change to the flag after that is not shown until
        // the screen is opened again.
        if (MyApplication.isVersionNew) {
            versionIsNew.setVisibility(View.VISIBLE);
            versionCheck.setVisibility(View.GONE);
        } else {
            versionIsNew.setVisibility(View.GONE);
            versionCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.version_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.version_check:

                // A new UpdateBuilder is created on each tap, and the check it runs is handled by
                // the library, not by this screen.
                UpdateBuilder.create().check();
                break;
        }
    }
}
