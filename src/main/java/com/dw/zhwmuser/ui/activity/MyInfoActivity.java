/*
 * Shows the signed-in user's profile and lets the user edit the head photo, name and sex, change
 * the password or log out. The views are first filled from the static MyApplication.userInfo, then
 * UserPresenter.getUserInfo is called and loginSuccess repaints the same views with the UserInfo
 * it is handed. Edits are done in other screens, and onActivityResult turns their results into
 * view updates or a profile upload. Every returned result also sets MyFragment.NEED_REFRESH as
 * this screen's own result, so the screen that opened it can reload.
 */
package com.dw.zhwmuser.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.customview.CircleImageView;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.ImageUtils;
import com.dw.zhwmuser.tool.ImgSelConfigTool;
import com.dw.zhwmuser.ui.fragment.MyFragment;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.List;

/**
 * 我的信息
 */

public class MyInfoActivity extends BaseDialogActivity implements UserView {

    private Context mContext;
    private UserPresenter mPresenter;
    /**
     * Held only so that logging out can call exitApp on the application object.
     */
    private MyApplication myApplication;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.info_circleImage_head)
    CircleImageView imageHead;
    @BindView(R.id.info_tv_name)
    TextView tvName;
    @BindView(R.id.info_tv_phone)
    TextView tvPhone;
    @BindView(R.id.info_text_sex)
    TextView tvSex;
    @BindView(R.id.info_superTextView_updatePwd)
    SuperTextView superTextViewUpdatePwd;
    @BindView(R.id.info_superTextView_students)
    SuperTextView textStudents;
    @BindView(R.id.info_text_loginOut)
    TextView textLoginOut;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        myApplication = (MyApplication) getApplication();
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("个人资料");

        // The student-auth row is hidden, so its click case and the request-102 result branch are
        // only reached if this line changes.
        textStudents.setVisibility(View.GONE);
        GlideImageLoader.Picasso(mContext, imageHead, MyApplication.userInfo.getHead_portrait(), R.mipmap.ic_default_head);
        tvName.setText(MyApplication.userInfo.getNickname());
        tvPhone.setText(MyApplication.userInfo.getMobile());
        // The sex code maps as 0 to "未设置", 2 to "男" and any other value, such as 1, to "女"; the
        // same mapping is repeated in loginSuccess and in onActivityResult.
        tvSex.setText(MyApplication.userInfo.getSex() == 0 ? "未设置" : (MyApplication.userInfo.getSex() == 2 ? "男" : "女"));
        // The cached values stay on screen until the presenter's response reaches loginSuccess and
        // overwrites them.
        mPresenter.getUserInfo();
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
     * Tags the image-selector request so that onActivityResult can tell it apart from the edit
     * requests, which use 0, and the student request, which uses 102.
     */
    public static final int REQUEST_CODE = 3300;

    @OnClick({R.id.title_back, R.id.title_menu, R.id.info_circleImage_head, R.id.info_superTextView_students, R.id.info_tv_name,
            R.id.info_superTextView_updatePwd, R.id.info_text_loginOut, R.id.info_text_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.info_circleImage_head:
                // Opens the image selector with the config built by ImgSelConfigTool.radio; the
                // chosen paths come back under the "result" extra.
                ImgSelActivity.startActivity(this, ImgSelConfigTool.radio(mContext), REQUEST_CODE);
                break;
            case R.id.info_tv_name:
                Intent mIntent = new Intent(mContext, EditInfoActivity.class);
                // The "type" extra tells EditInfoActivity which field to edit: 0 for the name here
                // and 1 for sex below. "value" carries the text now shown, so for sex it is the
                // label, not the numeric code.
                mIntent.putExtra("type", 0);
                mIntent.putExtra("value", HUtil.ValueOf(tvName));
                startActivityForResult(mIntent, 0);
                break;
            case R.id.info_text_sex:
                mIntent = new Intent(mContext, EditInfoActivity.class);
                mIntent.putExtra("type", 1);
                mIntent.putExtra("value", HUtil.ValueOf(tvSex));
                startActivityForResult(mIntent, 0);
                break;
            case R.id.info_superTextView_updatePwd:
                super.startActivity(UpdatePwdActivity.class);
                break;
            case R.id.info_superTextView_students:
                mIntent = new Intent(mContext, AuthStudentsActivity.class);
                startActivityForResult(mIntent, 102);
                break;
            case R.id.info_text_loginOut:
                // The login screen is started before exitApp is called on the application.
                super.startActivity(LoginActivity.class);
                myApplication.exitApp();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first selected path is used.
                List<String> pathList = data.getStringArrayListExtra("result");
                // The picture is cropped and saved under a name made of "jxf_" and the original
                // path, and the returned path is wrapped as the new head file.
                File head = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(pathList.get(0)), "jxf_" + pathList.get(0)));
                // The local file is shown at once, without waiting for the upload.
                GlideImageLoader.PicassoLoadFile(mContext, imageHead, head, R.mipmap.ic_default_head);
                // Uploads the file as the "head_portrait" field; HandleSuccess with "profileInfo"
                // confirms it.
                mPresenter.profileInfo("head_portrait", head);
                Logger.logE("34234242424", "jxf_" + pathList.get(0));
            }
        }

        // A successful student-auth result with data closes this screen at once, passing
        // NEED_REFRESH back.
        if(requestCode==102 &&resultCode == Activity.RESULT_OK){
            if(data!=null){
                setResult(MyFragment.NEED_REFRESH);
                finish();
            }
        }

        // Result code 5550 carries the new name in the "value" extra.
        if (resultCode == 5550) {
            tvName.setText(data.getStringExtra("value"));
        }
        if (resultCode == 5551) {
            // Here "value" holds the sex code as a string and is mapped like the numeric code: "2"
            // shows "男", "0" shows "未设置" and anything else shows "女".
            tvSex.setText(data.getStringExtra("value").equals("0") ? "未设置" : (data.getStringExtra("value").equals("2") ? "男" : "女"));
        }
        // Set for every returned result, whatever the request or result code.
        setResult(MyFragment.NEED_REFRESH);
    }

    @Override
    public void showNext(boolean isNext) {

    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    /**
     * Repaints every profile view from the UserInfo it receives, using the same sex mapping as
     * initView.
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {
        GlideImageLoader.Picasso(mContext, imageHead, userInfo.getHead_portrait(), R.mipmap.ic_default_head);
        tvName.setText(userInfo.getNickname());
        tvPhone.setText(userInfo.getMobile());
        tvSex.setText(userInfo.getSex() == 0 ? "未设置" : (userInfo.getSex() == 2 ? "男" : "女"));
    }

    @Override
    public void HandleSuccess(String act) {
        // Only the "profileInfo" action gives a toast and a refresh flag; other actions are
        // ignored.
        if (act.equals("profileInfo")) {
            showVToast("修改成功");
            setResult(MyFragment.NEED_REFRESH);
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
