/*
 * Runs the login screen. It sends the typed phone and password to UserPresenter, and this activity
 * receives the results back through the UserView callbacks. On loginSuccess it saves the user
 * through MyApplication, opens MainActivity and closes itself. The register and reset-password
 * screens are opened through the base class's result helper, and a REGISTER_OK result copies the
 * returned "tel" extra into the phone field. mPresenter is only set in initData, and onClick
 * depends on it.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.HUtil;

public class LoginActivity extends BaseDialogActivity implements UserView {
    private static final String TAG = "LoginActivity-JPush";
    @BindView(R.id.login_edit_phone)
    EditText editPhone;
    @BindView(R.id.login_edit_pwd)
    EditText editPwd;
    @BindView(R.id.login_btn_login)
    Button btnLogin;
    @BindView(R.id.login_txt_register)
    TextView txtRegister;
    @BindView(R.id.login_txt_find_pwd)
    TextView txtFindPwd;

    private Context mContext;
    private UserPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        mContext = this;
        // The presenter gets this activity twice: once as the UserView that receives callbacks,
        // and once as the Context.
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        // Runs every time this screen's view is initialized, so clearUserData is called before the
        // user enters anything.
        MyApplication.clearUserData(mContext);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.login_btn_login, R.id.login_txt_register, R.id.login_txt_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Only the phone number is trimmed. The password is sent exactly as typed,
                // including leading or trailing spaces.
                mPresenter.login(HUtil.ValueOf(editPhone).trim(), HUtil.ValueOf(editPwd));
                break;
            case R.id.login_txt_register:
                super.startActivityForResult(RegisterActivity.class);
                break;
            case R.id.login_txt_find_pwd:
                super.startActivityForResult(ResetPwdActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and requestCode is ignored. A REGISTER_OK result from
        // either started screen overwrites the phone field.
        if (resultCode == RegisterActivity.REGISTER_OK)
            editPhone.setText(data.getStringExtra("tel"));
    }

    /**
     * Callbacks the UserView contract requires but this screen does not act on.
     */
    @Override
    public void showNext(boolean type) {

    }

    @Override
    public void getCodeSuccess(String data) {

    }

    @Override
    public void registerSuccess(String data) {

    }

    @Override
    public void loginSuccess(UserInfo data) {
        showVToast("登录成功");
        // The login state and user data are stored before MainActivity starts. MainActivity's
        // alias code reads MyApplication.isLogin and userInfo.
        MyApplication.setIsLogin(mContext, true, data);
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. finish()
        // then takes this screen off the stack, so pressing Back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void HandleSuccess(String data) {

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
