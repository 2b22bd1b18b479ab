/*
 * Runs a two-step password reset: step one takes a phone number and the SMS code, and step two
 * takes a new password entered twice. As on the sign-up screen, the submit button's label ("下一步"
 * Next or "完成" Done) is the only record of which step is showing. UserPresenter sends the code and
 * performs the reset. It reports back through getCodeSuccess, which stores the expected code, and
 * through HandleSuccess, which closes the screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.HUtil;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseDialogActivity implements UserView{
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.reserPwd_txt_message_one)
    TextView txtMessageOne;
    @BindView(R.id.reserPwd_txt_message_two)
    TextView txtMessageTwo;
    @BindView(R.id.reserPwd_edit_phone)
    EditText editPhone;
    @BindView(R.id.reserPwd_edit_code)
    EditText editCode;
    @BindView(R.id.reserPwd_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.reserPwd_edit_pwd)
    EditText editPwd;
    @BindView(R.id.reserPwd_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.reserPwd_linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.reserPwd_btn_submit)
    Button btnSubmit;
    @BindView(R.id.reserPwd_tv_getCode)
    TextView txtGetCode;
    private Context mContext;
    private UserPresenter mPresenter;
    /**
     * Expected SMS code. It starts empty, and blank input is rejected first, so step one cannot
     * pass until getCodeSuccess has stored a code.
     */
    private String code = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("重置密码");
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

    @OnClick({R.id.title_back, R.id.title_menu, R.id.reserPwd_btn_submit, R.id.reserPwd_tv_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The title-bar back button closes the screen on either step. Unlike sign-up,
                // there is no step-back here and no onKeyDown override.
                finish();
                break;
            case R.id.reserPwd_btn_submit:
                if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    if (TextUtils.isEmpty(HUtil.ValueOf(editPhone).trim())) {
                        showVToast("请输入电话号码");
                        return;
                    }
                    if (TextUtils.isEmpty(HUtil.ValueOf(editCode).trim())) {
                        showVToast("请输入验证码");
                        return;
                    }
                    // Step one passes only on an exact match with the stored code; on a mismatch
                    // the field is cleared and the screen stays on step one.
                    if (!HUtil.ValueOf(editCode).equals(code)) {
                        showVToast("验证码不正确，请重新输入");
                        editCode.setText("");
                        return;
                    }
                    // Unlike registration, there is no agreement checkbox to pass before moving
                    // on.
                    showNext(true);
                } else mPresenter.resetPassWord(
                        HUtil.ValueOf(editPhone)
                        , HUtil.ValueOf(editPwd)
                        , HUtil.ValueOf(editRepwd)
                        , HUtil.ValueOf(editCode));
                break;
            case R.id.reserPwd_tv_getCode:
                // Same presenter call as registration, but with 2 as the last argument.
                mPresenter.getCode(txtGetCode, HUtil.ValueOf(editPhone), 2);
                break;
        }
    }

    @Override
    public void showNext(boolean isNext) {
        if (!isNext) {
            linearOne.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
            txtMessageOne.setTextColor(mContext.getResources().getColor(R.color.colorTextYellow));
            txtMessageTwo.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        } else {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            btnSubmit.setText("完成");
            txtMessageOne.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
            txtMessageTwo.setTextColor(mContext.getResources().getColor(R.color.colorTextYellow));
        }
    }

    @Override
    public void getCodeSuccess(String code) {
        // Only stores the code; unlike the sign-up screen, no confirmation toast is shown.
        this.code = code;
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
        finish();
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
