/*
 * Changes the user's password in two steps on one screen. Step one shows linearOne for the current
 * password, and step two shows linearTwo for the new password and its repeat. The submit button's
 * label doubles as the step state: "下一步" means step one and "完成" means step two. The back arrow,
 * the back key and the submit button all read it. On success the presenter calls HandleSuccess,
 * which logs the user out and opens the login screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.HUtil;

public class UpdatePwdActivity extends BaseDialogActivity implements UserView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.updatePwd_edit_pwd)
    EditText editPwd;
    @BindView(R.id.updatePwd_edit_newpwd)
    EditText editNewpwd;
    @BindView(R.id.updatePwd_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.updatePwd_btn_submit)
    Button btnSubmit;
    @BindView(R.id.updatePwd_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.updatePwd_linear_two)
    LinearLayout linearTwo;

    private Context mContext;
    private UserPresenter mPresenter;

    /**
     * Held so that exitApp can be called once the password has changed.
     */
    private MyApplication myApplication;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this, mContext);

        myApplication = (MyApplication) getApplication();
    }

    @Override
    protected void initView() {
        titleName.setText("修改密码");

        // Opens on step one.
        showNext(false);
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.title_back, R.id.title_menu, R.id.updatePwd_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // In step two the back arrow returns to step one instead of closing, and the
                // current password already typed stays in its field.
                if(HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    finish();
                }else {
                    showNext(false);
                }
                break;
            case R.id.updatePwd_btn_submit:
                if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    // Step one only checks that the current password is not empty; nothing goes to
                    // the presenter until step two.
                    if (TextUtils.isEmpty(HUtil.ValueOf(editPwd))) {
                        showVToast("请输入原密码");
                        return;
                    }
                    showNext(true);
                } else {
                    // Step two sends all three fields to the presenter, and a success comes back
                    // through HandleSuccess.
                    mPresenter.updatePassWord(HUtil.ValueOf(editPwd).trim(), HUtil.ValueOf(editNewpwd).trim(), HUtil.ValueOf(editRepwd));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // In step two the back key returns to step one and returns false without calling super, so
        // the activity stays open. In step one, and for any other key, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
              return   super.onKeyDown(keyCode, event);
            } else {
                showNext(false);
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }




    @Override
    public void showNext(boolean isNext) {
        // Switches which input group is visible and sets the button label that the click and back
        // handlers read as the current step.
        if (!isNext) {
            linearOne.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
        } else {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            btnSubmit.setText("完成");
        }
    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    @Override
    public void loginSuccess(UserInfo userInfo) {

    }

    @Override
    public void HandleSuccess(String act) {

        showVToast("密码修改成功，请重新登录");
        // Clears the login state before the login screen opens, so it comes up logged out.
        MyApplication.setIsLogin(mContext, false, null);
        {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above a LoginActivity that is
            // already in the task, instead of stacking a new one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            myApplication.exitApp();
        }

    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }
}
