/*
 * The wallet home screen shows the balance and a grid of coupon types, both loaded by
 * WalletPresenter.getWalletInfo. The details, pay and withdraw controls stay hidden until the
 * first setIndexInfo call fills the screen. Pay fetches payment data first, and setPayMent then
 * opens WalletPayActivity. The progress callbacks also drive the swipe-refresh spinner, and a pay
 * or OK result from a child screen reloads the wallet.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.WalletCouponAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.WalletIndexInfo;
import com.dw.zhwmuser.bean.WalletRecordInfo;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.iview.WalletView;
import com.dw.zhwmuser.presenter.WalletPresenter;

import java.util.List;

/**
 * 我的-钱包
 */

public class MyWalletActivity extends BaseDialogActivity implements WalletView {

    private Context mContext;
    private WalletPresenter mPresenter;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.wallet_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.wallet_txt_money)
    TextView txtMoney;
    @BindView(R.id.wallet_txtbtn_details)
    TextView txtbtnDetails;
    @BindView(R.id.wallet_btn_pay)
    Button btnPay;
    @BindView(R.id.wallet_btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.wallet_gridview)
    MyGridView gridview;
    private WalletCouponAdapter couponAdapter;

    @BindView(R.id.wallet_no_coupon)
    TextView noCoupon;
    @BindView(R.id.image_wallet_logo)
    ImageView imageWalletLogo;
    @BindView(R.id.image_wallet_tag)
    TextView imageWalletTag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = WalletPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("我的钱包");
        titleMenu.setText("我的银行卡");
        titleMenu.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMyBlack, R.color.colorYellow);
        // INVISIBLE rather than GONE keeps the layout space, so the screen does not shift when
        // setIndexInfo shows these controls.
        txtbtnDetails.setVisibility(View.INVISIBLE);
        btnPay.setVisibility(View.INVISIBLE);
        btn_withdraw.setVisibility(View.INVISIBLE);
        gridview.setAdapter(couponAdapter = new WalletCouponAdapter(mContext));

        mPresenter.getWalletInfo();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same request as the first load.
                mPresenter.getWalletInfo();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.wallet_txtbtn_details, R.id.wallet_btn_pay, R.id.wallet_btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                super.startActivity(BankCardActivity.class);
                break;

            case R.id.wallet_txtbtn_details:
                super.startActivity(WalletDetailsActivity.class);
                break;
            case R.id.wallet_btn_pay:
                // This does not open a screen directly; the pay screen opens in setPayMent once
                // the presenter delivers GroupPayInfo.
                mPresenter.getPayMent();
                break;
            case R.id.wallet_btn_withdraw:
                super.startActivityForResult(WithdrawActivity.class);
                break;
        }
    }

    @Override
    public void setIndexInfo(WalletIndexInfo indexInfo) {
        txtMoney.setText(indexInfo.getBalance());

        // These controls stay hidden until wallet data has arrived once, so they cannot be tapped
        // before the balance is known.
        txtbtnDetails.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        btn_withdraw.setVisibility(View.VISIBLE);

        // A null or empty bonus list shows the no-coupon text; a list with coupons hides it again.
        if (indexInfo.getBonus_type() == null || indexInfo.getBonus_type().size() <= 0) {
            noCoupon.setVisibility(View.VISIBLE);
        } else {
            noCoupon.setVisibility(View.GONE);
        }

        couponAdapter.addAll(indexInfo.getBonus_type());
    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {

    }

    @Override
    public void setPayMent(GroupPayInfo payMent) {
        Intent mIntent = new Intent(mContext, WalletPayActivity.class);
        // The GroupPayInfo goes to WalletPayActivity as the "payment" extra. Request code 0 is not
        // checked later, because onActivityResult looks only at result codes.
        mIntent.putExtra("payment", payMent);
        startActivityForResult(mIntent, 0);
    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
        // The swipe spinner follows the presenter's progress, so it also shows during the first
        // load and stops whenever the request ends.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of either PayActivity.PAY_OK or MyApplication.RESULT_OK reloads the wallet,
        // whichever child screen returned it.
        if (resultCode == PayActivity.PAY_OK || resultCode == MyApplication.RESULT_OK) {

            mPresenter.getWalletInfo();
        }
    }
}
