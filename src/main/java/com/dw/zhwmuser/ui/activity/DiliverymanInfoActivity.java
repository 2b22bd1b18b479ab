/*
 * initData() takes the phone number from the Intent, and initView() asks OrderPresenter for the
 * courier by "run_id". The answer comes back through setRunDetailsInfo(), which fills the photo
 * and text views. The call button hands the stored number to a dialog from AlertDialogUtils. The
 * other OrderView callbacks do nothing on this screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.RunDetailsInfo;
import com.dw.zhwmuser.iview.OrderView;
import com.dw.zhwmuser.presenter.OrderPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.GlideImageLoader;

/**
 * The courier of an order ("run_id" int): photo, name, score and delivered orders, and a call to
 * "run_mobile".
 */
public class DiliverymanInfoActivity extends BaseDialogActivity implements OrderView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.diliveryman_img_head)
    ImageView imgHead;
    @BindView(R.id.diliveryman_tv_name)
    TextView tvName;
    @BindView(R.id.diliveryman_tv_desc)
    TextView tvDesc;

    private OrderPresenter mPresenter;
    /**
     * Read once from the Intent; it stays null if the extra is missing, and that null is what the
     * call dialog gets.
     */
    private String runMobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_diliveryman_info;
    }

    @Override
    protected void initData() {
        mPresenter = OrderPresenter.newInstance(this, this);
        runMobile = getIntent().getStringExtra("run_mobile");
    }

    @Override
    protected void initView() {
        titleName.setText("配送员信息");
        // A missing "run_id" asks for courier 0.
        mPresenter.getRunInfo(getIntent().getIntExtra("run_id", 0));
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.title_back, R.id.diliveryman_btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.diliveryman_btn_call:
                AlertDialogUtils.Cell(this, "联系配送员", runMobile);
                break;
        }
    }

    @Override
    public void setRunDetailsInfo(RunDetailsInfo data) {
        // ic_default_head is passed to the loader along with the photo address.
        GlideImageLoader.load(this, imgHead, data.getHead_portrait(), R.mipmap.ic_default_head);
        tvName.setText(data.getName());
        // With score 4.8 and 120 orders the line reads "评分 4.8 | 已配送120单".
        tvDesc.setText("评分 " + data.getScore() + " | 已配送" + data.getOrder_num() + "单");
    }

    /**
     * Not used here; only setRunDetailsInfo() updates this screen.
     */
    @Override
    public void setOrderList(OrderParentInfo data) {
    }

    @Override
    public void setOrderDetails(OrderDetailsInfo data) {
    }

    @Override
    public void HandleSuccess(int position, OrderListInfo msg) {
    }

    @Override
    public void setPayMent(GroupPayInfo data) {
    }

    @Override
    public void afterSuccess(String msg) {
    }
}
