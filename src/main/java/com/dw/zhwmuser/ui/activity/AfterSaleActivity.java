/*
 * Lets the user ask for a refund on an order. The order id comes in with the launching intent, the
 * presenter loads the after-sale reasons into a list adapter, and submitting sends the id, the
 * typed text and the chosen reason back through the same presenter. The presenter answers through
 * the AfterSaleView callbacks at the bottom, and a successful submission closes the screen with a
 * result code the caller can check.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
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
import com.dw.zhwmuser.adapter.AfterTypeAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.AfterSaleTypeInfo;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.iview.AfterSaleView;
import com.dw.zhwmuser.presenter.AfterSalePresenter;
import com.dw.zhwmuser.tool.HUtil;

public class AfterSaleActivity extends BaseDialogActivity implements AfterSaleView {

    @BindView(R.id.afterSale_listView)
    MyListView listView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.afterSale_btn_submit)
    Button btnSubmit;
    @BindView(R.id.afterSale_edit_content)
    EditText editContent;

    private Context mContext;
    private AfterSalePresenter mPresenter;
    private AfterTypeAdapter typeAdapter;

    /**
     * Order id from the "oid" intent extra, or 0 when the extra is missing; it is sent unchanged
     * with the submission.
     */
    private int oid;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = AfterSalePresenter.newInstance(this, mContext);

        // getIntExtra gives 0 rather than failing when the caller sent no "oid".
        oid = getIntent().getIntExtra("oid", 0);
    }

    @Override
    protected void initView() {
        titleName.setText("申请退款");

        // Starts loading the reasons; they arrive later through setAfterType, which fills
        // typeAdapter.
        mPresenter.getAfterType();

        listView.setAdapter(typeAdapter = new AfterTypeAdapter(mContext));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.afterSale_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.afterSale_btn_submit:

                // HUtil.ValueOf reads the text of the edit box, and getChoice reports the reason
                // picked in the list, so the request holds whatever is on screen at the moment of
                // the tap.
                mPresenter.submitAfterSale(oid, HUtil.ValueOf(editContent), typeAdapter.getChoice());
                break;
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

    @Override
    public void setAfterType(AfterSaleTypeInfo type) {
        // Adds the reasons from the response to the adapter behind the list view.
        typeAdapter.addAll(type.getType());
    }

    @Override
    public void HandleSuccess() {
        showVToast("提交成功，我们会认真处理您反馈的内容");
        // Constant.NEED_REFRESH, rather than RESULT_OK, is the result code the caller sees after a
        // submission.
        setResult(Constant.NEED_REFRESH);
        finish();
    }
}
