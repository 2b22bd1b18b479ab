/*
 * Lets the user verify student status by uploading a photo of a student card with a number and a
 * year. The presenter first loads the text shown on the page. Tapping the photo opens an image
 * picker under request code 101, and the picked image is saved again and kept in the image field.
 * Submitting is refused until that field is set; then the file and both text fields go to the
 * presenter, which reports success through handleSuccess.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.iview.AuthStudentsView;
import com.dw.zhwmuser.presenter.AuthStudentsPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.ImageUtils;
import com.dw.zhwmuser.tool.ImgSelConfigTool;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.List;

public class AuthStudentsActivity extends BaseDialogActivity implements AuthStudentsView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_auth_desc)
    TextView tvAuthDesc;
    @BindView(R.id.iv_students_photo)
    ImageView ivStudentsPhoto;
    @BindView(R.id.edit_student)
    EditText editStudent;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Context mContext;
    private AuthStudentsPresenter mPresenter;
    /**
     * File of the chosen card photo; null until a picture comes back from the picker, and the
     * submit button checks it.
     */
    private File image;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_students;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = AuthStudentsPresenter.newInstance(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("学生认证");

        // The description arrives later through setDesc.
        mPresenter.getDesc();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.iv_students_photo, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.iv_students_photo:

                // Request code 101 is the one onActivityResult checks, so the two must stay equal.
                ImgSelActivity.startActivity(this, ImgSelConfigTool.check(mContext, 1), 101);
                break;
            case R.id.btn_submit:

                // Guards against sending without a photo; the text fields are passed on unchecked.
                if (image == null) {
                    showShortToast("请选择学生证照片");
                } else {
                    mPresenter.auth(image, HUtil.ValueOf(etYear), HUtil.ValueOf(editStudent));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return with data from the picker is used; a cancel keeps any earlier
        // photo.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {

            // Only the first path in the "result" list is used.
            List<String> pathList = data.getStringArrayListExtra("result");
            // The image at that path is passed through ImageUtils.getImage and saved again by
            // saveCroppedImage under a name made of "zc_" plus the original path; the returned
            // path becomes the file that is uploaded.
            image = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(pathList.get(0)), "zc_" + pathList.get(0)));

            // Shows the saved file in the photo slot, with ic_default_head as the placeholder
            // image.
            GlideImageLoader.PicassoLoadFile(mContext, ivStudentsPhoto, image, R.mipmap.ic_default_head);
        }
    }

    @Override
    public void setDesc(String desc) {
        tvAuthDesc.setText(desc);
    }

    @Override
    public void handleSuccess() {

        // RESULT_OK lets the caller know verification passed.
        setResult(RESULT_OK);
        showVToast("认证通过，赶紧下单吧！");
        finish();
    }
}
