package com.dw.zhwmuser.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.iview.FeedBackView;
import com.dw.zhwmuser.presenter.FeedBackPresenter;
import com.dw.zhwmuser.tool.HUtil;

/**
 * 意见反馈: sends the typed text; the presenter refuses empty text.
 */
public class FeedBackActivity extends BaseDialogActivity implements FeedBackView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.feedBack_edit_content)
    EditText editContent;

    private FeedBackPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        mPresenter = FeedBackPresenter.newInstance(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("意见反馈");
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.title_back, R.id.feedBack_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.feedBack_btn_submit:
                mPresenter.feedBack(HUtil.ValueOf(editContent).trim());
                break;
        }
    }

    @Override
    public void OnSuccess() {
        showVToast("感谢您的反馈");
        finish();
    }
}
