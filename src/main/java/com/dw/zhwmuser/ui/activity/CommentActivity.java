/*
 * initData() reads the order id, and initView() asks the presenter for the tag lists. The
 * presenter answers through setTag(), which fills both tag layouts and the CheckBox lists that the
 * submit later reads. Photos come back through onActivityResult() into showImages, the same list
 * handed to the presenter on submit. Success opens a dialog whose back action sets the result and
 * closes the screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.MyGridViewImgAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.CommentTagInfo;
import com.dw.zhwmuser.bean.ShowImage;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.iview.CommentView;
import com.dw.zhwmuser.presenter.CommentPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.ImageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rates a takeout order ("oid" int, "title" the shop name): store, goods and delivery stars,
 * store and delivery tags, text and up to three photos. After the success dialog it returns 7648
 * so the caller reloads the order.
 */
public class CommentActivity extends BaseDialogActivity implements CommentView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.comment_starBar_store)
    StarBar starBarStore;
    @BindView(R.id.comment_starBar_food)
    StarBar starBarFood;
    @BindView(R.id.comment_starBar_run)
    StarBar starBarRun;
    @BindView(R.id.comment_tag_store)
    TagFlowLayout tagStore;
    @BindView(R.id.comment_tag_run)
    TagFlowLayout tagRun;
    @BindView(R.id.comment_edit_comment)
    EditText editComment;
    @BindView(R.id.comment_myGridView)
    MyGridView imgGridView;

    private CommentPresenter mPresenter;
    private int oid;
    private MyGridViewImgAdapter imgAdapter;
    /**
     * Photos chosen so far; the list grows on every pick and is sent whole on submit.
     */
    private List<ShowImage> showImages;
    /**
     * The CheckBoxes made by each tag layout's adapter, read on submit to build the tag ids.
     */
    private List<CheckBox> storeBoxes = new ArrayList<>();
    private List<CheckBox> runBoxes = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {
        // With no "oid" extra the order id is 0, and 0 is still sent.
        oid = getIntent().getIntExtra("oid", 0);
        mPresenter = CommentPresenter.newInstance(this, this);
        showImages = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // Falls back to 评价 when no shop name came with the Intent.
        titleName.setText(getIntent().getStringExtra("title") == null ? "评价" : getIntent().getStringExtra("title"));
        starBarStore.setIsCanChange(true);
        starBarFood.setIsCanChange(true);
        starBarRun.setIsCanChange(true);
        imgGridView.setAdapter(imgAdapter = new MyGridViewImgAdapter(this, this));
        // The tag lists arrive later through setTag(); until then the layouts and the box lists
        // are empty.
        mPresenter.getTag();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.title_back, R.id.comment_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.comment_btn_submit:
                // Star marks are cut to whole numbers, so 3.5 stars is sent as 3; the tags go as
                // id strings and the text through HUtil.ValueOf.
                mPresenter.comment(oid, (int) starBarStore.getStarMark(), (int) starBarFood.getStarMark(), (int) starBarRun.getStarMark(),
                        checkedTags(storeBoxes), checkedTags(runBoxes), HUtil.ValueOf(editComment), showImages);
                break;
        }
    }

    @Override
    public void setTag(CommentTagInfo data) {
        setTags(tagStore, data.getStore_tags(), storeBoxes);
        setTags(tagRun, data.getRun_tags(), runBoxes);
    }

    /**
     * Entries read "1：口味": the label is shown and the number is what a ticked box sends.
     */
    private void setTags(TagFlowLayout layout, List<String> tags, final List<CheckBox> boxes) {
        // Clearing first drops the boxes from an earlier tag list before the new adapter adds its
        // own.
        boxes.clear();
        // A null list leaves the layout as it was and the box list empty, so that group sends an
        // empty id string.
        if (tags == null)
            return;
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Splits on the full-width colon at most once: "1：口味" gives "1" and "口味". An entry
                // without the colon gives one part, which is used as both label and id.
                String[] parts = tag.split("：", 2);
                CheckBox box = new CheckBox(CommentActivity.this);
                box.setText(parts[parts.length - 1]);
                box.setTag(parts[0]);
                boxes.add(box);
                return box;
            }
        });
    }

    /**
     * The numbers of the ticked tags joined by ",", e.g. "1,3"; "" when none is ticked.
     */
    private String checkedTags(List<CheckBox> boxes) {
        StringBuilder ids = new StringBuilder();
        for (CheckBox box : boxes) {
            // The comma goes in only before the second and later ids, so ticked ids 1 and 3 give
            // "1,3".
            if (box.isChecked())
                ids.append(ids.length() > 0 ? "," : "").append(box.getTag());
        }
        return ids.toString();
    }

    @Override
    public void commentSuccess() {
        AlertDialogUtils.commentSuccess(this, new AlertDialogUtils.CommentSuccessHandleListener() {
            @Override
            public void onBack() {
                // The result is set before finish() so the caller sees it in its onActivityResult.
                setResult(Constant.NEED_REFRESH);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are saved again under a "jxf_" name and added to those already chosen.
        if (requestCode == MyGridViewImgAdapter.IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            // Each path is loaded as a Bitmap and written out again by ImageUtils, and the saved
            // file is what showImages holds.
            for (String path : data.getStringArrayListExtra("result")) {
                Bitmap bitmap = ImageUtils.getImage(path);
                File file = new File(ImageUtils.saveCroppedImage(bitmap, "jxf_" + path));
                showImages.add(new ShowImage(1, file.getPath(), file));
            }
            imgAdapter.setImgs(showImages);
        }
    }
}
