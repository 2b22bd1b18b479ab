/*
 * Collects a review for an order: a star rating, text and any number of picked images, sent
 * together to CommentPresenter.groupComment when submit is tapped. The order id and an optional
 * screen title come from the launching intent. Picked images return through onActivityResult, are
 * re-encoded and saved to files, and then added to showImages, which feeds both the grid adapter
 * and the submit call. On success a dialog is shown, and leaving it sets RESULT_OK and closes the
 * screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dw.zhwmuser.adapter.MyGridViewImgAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.CommentTagInfo;
import com.dw.zhwmuser.bean.ShowImage;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.iview.CommentView;
import com.dw.zhwmuser.presenter.CommentPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupCommentActivity extends BaseDialogActivity implements CommentView {

    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.comment_edit_comment)
    EditText commentEditComment;
    @BindView(R.id.comment_btn_submit)
    Button commentBtnSubmit;
    @BindView(R.id.comment_myGridView)
    MyGridView ImgGridView;
    @BindView(R.id.comment_starBar_store)
    StarBar commentStarBarStore;


    private Context mContext;
    private CommentPresenter mPresenter;

    /**
     * Read from the "oid" extra; null when absent, and passed to the presenter unchanged either
     * way.
     */
    private String oid;
    private MyGridViewImgAdapter imgAdapter;
    /**
     * Grows with each pick and is never cleared, so images from several picks are all submitted
     * together.
     */
    private List<ShowImage> showImages;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_comment;
    }

    @Override
    protected void initData() {
        mContext = this;
        oid = this.getIntent().getStringExtra("oid");
        mPresenter = CommentPresenter.newInstance(this, mContext);
        showImages = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // Uses the caller's "title" extra when present, otherwise falls back to the default review
        // title.
        titleName.setText(this.getIntent().getStringExtra("title") == null ? "评价" : this.getIntent().getStringExtra("title"));
        // onActivityResult matches picker results by the adapter's IMAGE_PICKER code, so this grid
        // and that handler must agree on the code.
        imgAdapter = new MyGridViewImgAdapter(mContext, GroupCommentActivity.this);
        ImgGridView.setAdapter(imgAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.comment_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.comment_btn_submit:
                // The star mark, the text read through HUtil.ValueOf and the image list are read
                // when the button is tapped and passed on as they are.
                mPresenter.groupComment(oid, commentStarBarStore.getStarMark(), HUtil.ValueOf(commentEditComment), showImages);
                break;
        }
    }


    /**
     * Comment tags are not used on this screen, so this callback is empty.
     */
    @Override
    public void setTag(CommentTagInfo tagInfo) {

    }

    @Override
    public void commentSuccess() {
        AlertDialogUtils.commentSuccess(mContext, new AlertDialogUtils.CommentSuccessHandleListener() {
            @Override
            public void onBack() {

                // RESULT_OK tells the launching screen the review was posted; it is set only after
                // the user leaves the success dialog, not when the request completes.
                GroupCommentActivity.this.setResult(RESULT_OK);
                GroupCommentActivity.this.finish();
            }
        });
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data are ignored.
        if (requestCode == MyGridViewImgAdapter.IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each path under the "result" extra becomes one new entry.
            for (String path : pathList) {
                Bitmap bitmap = ImageUtils.getImage(path);
                // The bitmap is saved under a name made of the "jxf_" prefix and the original
                // path, and the File wraps whatever path the save returns.
                File file = new File(ImageUtils.saveCroppedImage(bitmap, "jxf_" + path));
                showImages.add(new ShowImage(1, file.getPath(), file));
            }
            // The adapter is given the whole accumulated list each time, not only the images from
            // this pick.
            imgAdapter.setImgs(showImages);
        }
    }
}
