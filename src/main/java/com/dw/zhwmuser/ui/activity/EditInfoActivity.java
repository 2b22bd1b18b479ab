/*
 * One screen serves both edits: initView() shows either the text box or the radio group, depending
 * on "type". The save menu checks the input, stores it in value and sends it through
 * UserPresenter.profileInfo. The presenter reports back through HandleSuccess(), which checks for
 * the "profileInfo" tag before returning value to the caller. The other UserView callbacks do
 * nothing here.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.HUtil;

/**
 * Edits the nickname ("type" 0) or the sex ("type" 1), starting from the shown text in "value".
 * Once saved it returns 5550 with the nickname, or 5551 with the sex code ("1" 女, "2" 男), in
 * "value".
 */
public class EditInfoActivity extends BaseDialogActivity implements UserView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.editInfo_edit_name)
    EditText editName;
    @BindView(R.id.editInfo_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.editInfo_radio_man)
    RadioButton radioMan;
    @BindView(R.id.editInfo_radio_woman)
    RadioButton radioWoman;

    private UserPresenter mPresenter;
    /**
     * 0 means nickname; any other number takes the sex path.
     */
    private int type;
    /**
     * What was sent, handed back once the server has taken it.
     */
    private String value;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initData() {
        mPresenter = UserPresenter.newInstance(this, this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        String shown = getIntent().getStringExtra("value");
        titleMenu.setText("保存");
        titleMenu.setVisibility(View.VISIBLE);
        // Only one input is shown; the other is hidden, so save reads just the one that matches
        // type.
        if (type == 0) {
            titleName.setText("修改昵称");
            radioGroup.setVisibility(View.GONE);
            editName.setText(shown);
        } else {
            titleName.setText("修改性别");
            editName.setVisibility(View.GONE);
            // A shown value other than 男 or 女 leaves both buttons unchecked, so save asks for a
            // choice first.
            radioMan.setChecked("男".equals(shown));
            radioWoman.setChecked("女".equals(shown));
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                if (type == 0) {
                    // Trimmed before the check, so a name made only of spaces counts as empty and
                    // is not sent.
                    value = HUtil.ValueOf(editName).trim();
                    if (TextUtils.isEmpty(value)) {
                        showVToast("请输入昵称");
                        return;
                    }
                    mPresenter.profileInfo(UserPresenter.NICKNAME, value);
                } else {
                    if (!radioMan.isChecked() && !radioWoman.isChecked()) {
                        showVToast("请选择性别");
                        return;
                    }
                    // The chosen code is turned into a String so the same value field serves both
                    // types.
                    value = (radioMan.isChecked() ? UserPresenter.MAN : UserPresenter.WOMEN) + "";
                    mPresenter.profileInfo(UserPresenter.SEX, value);
                }
                break;
        }
    }

    @Override
    public void HandleSuccess(String msg) {
        // Other success tags are ignored, so only the profile update closes the screen.
        if (msg.equals("profileInfo")) {
            showVToast("修改成功");
            // The result code follows type: 0 gives 5550, anything else gives 5551.
            setResult(type == 0 ? 5550 : 5551, new Intent().putExtra("value", value));
            finish();
        }
    }

    /**
     * Not used on this screen.
     */
    @Override
    public void showNext(boolean msg) {
    }

    @Override
    public void getCodeSuccess(String msg) {
    }

    @Override
    public void loginSuccess(UserInfo info) {
    }

    @Override
    public void registerSuccess(String msg) {
    }
}
