/*
 * Lets the user buy a number of group-buy coupons. The coupon arrives as a serializable "group"
 * extra and fills the name, worth and price fields. Submitting asks the WalletPresenter for the
 * payment options; when they come back through setPayMent, PayActivity is started with the
 * balance, the payment list, the coupon, the quantity and type 4. Of the WalletView callbacks,
 * only setPayMent and the progress and toast ones are used here; the wallet index and record
 * callbacks do nothing on this screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.WalletIndexInfo;
import com.dw.zhwmuser.bean.WalletRecordInfo;
import com.dw.zhwmuser.customview.NumberEditView;
import com.dw.zhwmuser.iview.WalletView;
import com.dw.zhwmuser.presenter.WalletPresenter;

import java.io.Serializable;
import java.util.List;

public class BuyGroupActivity extends BaseDialogActivity implements WalletView {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.groupbuy_tv_name)
    TextView tvName;
    @BindView(R.id.groupbuy_tv_price)
    TextView tvPrice;
    @BindView(R.id.groupbuy_tv_money)
    TextView tvMoney;
    @BindView(R.id.groupbuy_numberEditView)
    NumberEditView numberEditView;
    @BindView(R.id.groupbuy_btn_submit)
    Button btnSubmit;
    private Context mContext;
    /**
     * Coupon passed in by the caller; null when the "group" extra is missing.
     */
    private GroupByInfo groupByInfo;

    private WalletPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_group;
    }

    @Override
    protected void initData() {
        mContext = this;
        groupByInfo = (GroupByInfo) getIntent().getSerializableExtra("group");

        mPresenter = WalletPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("购买团购券");

        // With no coupon the three text fields keep their layout defaults instead of throwing.
        if (groupByInfo != null) {
            tvName.setText(groupByInfo.getName());
            // Worth gets a "￥" prefix; price is shown as returned by getPrice.
            tvMoney.setText("￥" + groupByInfo.getWorth());
            tvPrice.setText(groupByInfo.getPrice());
        }

        // Quantity starts at 1 and cannot go below 1.
        numberEditView.setMinnum(1);
        numberEditView.setNum(1);
        // Called with false; the count is then changed with the widget's own controls.
        numberEditView.isPermitInput(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.groupbuy_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.groupbuy_btn_submit:

                // Only loads the payment options; the purchase itself goes through PayActivity
                // once setPayMent is called.
                mPresenter.getPayMent();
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
    public void setIndexInfo(WalletIndexInfo indexInfo) {

    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {

    }

    @Override
    public void setPayMent(GroupPayInfo payInfo) {

        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtra("balance", payInfo.getBalance());
        // The cast relies on the list returned by getPayment being Serializable; putExtra(String,
        // Serializable) is the overload chosen.
        mIntent.putExtra("payment", (Serializable) payInfo.getPayment());
        mIntent.putExtra("group", groupByInfo);
        // The quantity is read at this moment, so changes made while the options were loading are
        // included.
        mIntent.putExtra("number", numberEditView.getNum());
        // Type 4 is passed to PayActivity together with the other extras.
        mIntent.putExtra("type", 4);
        // Started with request code 0; this class does not override onActivityResult.
        startActivityForResult(mIntent, 0);
    }
}
