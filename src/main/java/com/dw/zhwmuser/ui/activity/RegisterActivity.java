/*
 * Runs a two-step sign-up screen: step one takes a phone number, an SMS code and agreement to the
 * terms, and step two takes the password twice and submits. The submit button's label is the only
 * record of the current step, so onClick, onKeyDown and showNext all read or write that label
 * rather than a separate flag. UserPresenter does the network work and answers through the
 * UserView callbacks here: getCodeSuccess stores the code that step one checks against, and
 * registerSuccess hands the phone number back to the caller and closes the screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 注册
 */
public class RegisterActivity extends BaseDialogActivity implements UserView{

    /**
     * Result code passed to setResult on success; the caller checks for it before reading the
     * "tel" extra.
     */
    public static final int REGISTER_OK = 5858;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.register_txt_message_one)
    TextView txtMessageOne;
    @BindView(R.id.register_txt_message_two)
    TextView txtMessageTwo;
    @BindView(R.id.register_edit_phone)
    EditText editPhone;
    @BindView(R.id.register_edit_code)
    EditText editCode;
    @BindView(R.id.register_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.register_edit_pwd)
    EditText editPwd;
    @BindView(R.id.register_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.register_linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.register_btn_submit)
    Button btnSubmit;
    @BindView(R.id.register_tv_getCode)
    TextView txtCode;
    @BindView(R.id.register_btn_agree)
    CheckBox btnAgree;
    @BindView(R.id.register_tv_deal)
    TextView tvDeal;
    private Context mContext;
    private UserPresenter mPresenter;
    /**
     * Last code reported by getCodeSuccess. It starts empty, and blank input is rejected before
     * the comparison, so step one cannot pass until a code has arrived.
     */
    private String code = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("注册");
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

    @OnClick({R.id.title_back, R.id.title_menu, R.id.register_btn_submit, R.id.register_tv_getCode,R.id.register_btn_agree,R.id.register_tv_deal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // While the label reads "下一步" (Next) the user is on step one and back closes the
                // screen. On step two it only returns to step one, keeping the typed phone and
                // code.
                if (HUtil.ValueOf(btnSubmit).equals("下一步"))finish();
                else showNext(false);
                break;
            case R.id.register_btn_submit:
                hintKbTwo();
                // Step two goes straight to the presenter with the phone, both passwords and the
                // code; this class does no password check before register is called.
                if (HUtil.ValueOf(btnSubmit).equals("下一步")){
                    if (TextUtils.isEmpty(HUtil.ValueOf(editPhone).trim())){showVToast("请输入电话号码");return;}
                    if (TextUtils.isEmpty(HUtil.ValueOf(editCode).trim())){showVToast("请输入验证码");return;}
                    // Exact string match against the stored code. For example, typing "1234" when
                    // "1243" was stored clears the field and stays on step one.
                    if (!HUtil.ValueOf(editCode).equals(code)){showVToast("验证码不正确，请重新输入");editCode.setText("");return;}
                    // The checkbox toggles on its own. onClick has no case for its id, so its
                    // state matters only at this check.
                    if (!btnAgree.isChecked()){showVToast("请阅读并同意《示例用户注册协议》");return;}
                    showNext(true);
                }else mPresenter.register(
                        HUtil.ValueOf(editPhone)
                        ,HUtil.ValueOf(editPwd)
                        ,HUtil.ValueOf(editRepwd)
                        ,HUtil.ValueOf(editCode));
                break;
            case R.id.register_tv_getCode:
                // The phone text is passed as typed, with 1 as the last argument; the
                // reset-password screen passes 2.
                mPresenter.getCode(txtCode,HUtil.ValueOf(editPhone),1);
                break;
            case R.id.register_tv_deal:
                // Opens the terms page in WebActivity, passing the address through the "url"
                // extra.
                Intent mIntent = new Intent(mContext,WebActivity.class);
                mIntent.putExtra("url","http://www.shop.example/UserSide/index/agreement");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On step two the back key returns to step one and skips super, so the default back
        // handling does not close the activity. On step one it behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (HUtil.ValueOf(btnSubmit).equals("下一步"))return super.onKeyDown(keyCode, event);
            else {
                showNext(false);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNext(boolean isNext) {
        if (!isNext){
            linearOne.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
            txtMessageOne.setTextColor(mContext.getResources().getColor(R.color.colorTextYellow));
            txtMessageTwo.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        }else{
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            btnSubmit.setText("完成");
            txtMessageOne.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
            txtMessageTwo.setTextColor(mContext.getResources().getColor(R.color.colorTextYellow));
        }
    }

    @Override
    public void registerSuccess(String tel) {
        showVToast("注册成功");
        // Reuses the intent that launched this screen as the result, adding the registered phone
        // under "tel".
        Intent mIntent = getIntent();
        mIntent.putExtra("tel",tel);
        setResult(REGISTER_OK,mIntent);
        finish();
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {

    }

    @Override
    public void HandleSuccess(String act) {

    }

    @Override
    public void getCodeSuccess(String code) {
        this.code = code;
        showVToast("验证码已发送");
    }

    /**
     * This and the next two methods forward UserView's progress and toast requests to the base
     * class helpers.
     */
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

    /**
     * 隐藏输入法
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method is active and a focused view has a window token;
        // otherwise the keyboard is left as it is.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
