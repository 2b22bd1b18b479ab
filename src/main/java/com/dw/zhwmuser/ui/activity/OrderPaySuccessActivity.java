/*
 * Shows the result of a paid order and any coupon earned, then sends the user on to the home,
 * order-detail or voucher screen. initData copies the coupon, order id and order type from the
 * launching intent into fields. initView reads those fields to choose between the coupon card and
 * the no-coupon panel, and to hide the order-type label for group orders. onClick and
 * onBackPressed read them again to pick the next screen, and each of those paths finishes this
 * screen after starting the next one.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.PayInfo;
import com.dw.zhwmuser.ui.activity.group.GroupOrderDetailsActivity;

/**
 * 订单支付成功页面，展示获得的优惠券
 */
public class OrderPaySuccessActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.paySuccess_tv_home)
    TextView tvHome;
    @BindView(R.id.paySuccess_tv_lookOrder)
    TextView tvLookOrder;
    private Context mContext;
    @BindView(R.id.paySuccess_tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.paySuccess_linear_no_coupon)
    LinearLayout relativeNoCoupon;
    @BindView(R.id.paySuccess_linear_coupon)
    LinearLayout linearCoupon;
    @BindView(R.id.item_voucher_txt_money)
    TextView txtMoney;
    @BindView(R.id.item_voucher_txt_name)
    TextView txtName;
    @BindView(R.id.item_voucher_txt_type)
    TextView txtType;
    @BindView(R.id.item_voucher_txt_time)
    TextView txtTime;

    private PayInfo.CouponBean couponBean;
    private int oid;
    private String type;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initData() {
        mContext = this;

        // A missing or null "coupon" extra leaves couponBean null, which initView shows as no
        // coupon. A missing "oid" reads as 0, and "type" may be null.
        couponBean = (PayInfo.CouponBean) getIntent().getSerializableExtra("coupon");
        oid = getIntent().getIntExtra("oid", 0);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        titleName.setText("支付结果");

        //如果没有优惠券
        if (couponBean == null || couponBean.isEmpty()) {
            relativeNoCoupon.setVisibility(View.VISIBLE);
            linearCoupon.setVisibility(View.GONE);
        } else {
            relativeNoCoupon.setVisibility(View.GONE);
            linearCoupon.setVisibility(View.VISIBLE);

            txtMoney.setText(couponBean.getMoney());
            txtName.setText(couponBean.getShang_name());
            txtType.setText(couponBean.getDesc());
            // With start A and limit B the line reads 期限：A-B.
            txtTime.setText("期限：" + couponBean.getStart_date() + "-" + couponBean.getLimit_date());
        }

        //区分拼团订单
        if (TextUtils.equals("group_order", type)) {
            // INVISIBLE rather than GONE keeps the label's space, so the rest of the layout does
            // not shift.
            tvOrderType.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity once super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    /**
     * title_back and paySuccess_tv_home both return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     * When MainActivity is already in the task, that flag closes the activities above it instead
     * of stacking a new copy.
     */
    @OnClick({R.id.paySuccess_tv_home, R.id.paySuccess_tv_lookOrder, R.id.paySuccess_tv_my_coupon, R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                intent.setClass(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.paySuccess_tv_home:
                intent.setClass(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.paySuccess_tv_lookOrder:
                // Group orders open GroupOrderDetailsActivity with the id as a string under "id"
                // (oid 57 sends "57") and without CLEAR_TOP. Other orders open
                // OrderDetailsActivity with the int under "oid". An oid of 0 from a missing extra
                // is passed on unchanged.
                if (TextUtils.equals("group_order", type)) {
                    intent.setClass(mContext, GroupOrderDetailsActivity.class);
                    intent.putExtra("id", oid+"");
                    startActivity(intent);
                    finish();
                } else {
                    intent.setClass(mContext, OrderDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.paySuccess_tv_my_coupon:
                intent.setClass(mContext, MyVoucherActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back behaves like the home button. After the default back handling, MainActivity is
        // brought forward with CLEAR_TOP and this screen is finished.
        super.onBackPressed();
        intent.setClass(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
