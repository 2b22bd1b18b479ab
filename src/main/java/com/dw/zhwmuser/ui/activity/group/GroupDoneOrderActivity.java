/*
 * Runs the checkout screen for a group-buy product, starting from the GroupOrderDoneBean passed in
 * the "data" extra. setCouponOption turns that bean and the chosen quantity into the amount to
 * pay, the discount total and the coupon id. It keeps these in fields shared with the click
 * handlers and with onActivityResult. Changing the quantity asks the presenter for fresh order
 * data, which comes back through setOrderDoneInfo and is recalculated. A red packet picked in
 * MyRedWalletActivity only changes the shown totals and the id. Submitting sends the quantity,
 * remarks and both ids to the presenter, and setPayInfo then hands off to PayActivity.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.BonusInfo;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.customview.MapPop;
import com.dw.zhwmuser.iview.GroupDoneOrderView;
import com.dw.zhwmuser.presenter.GroupDoneOrderPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.OrderInfoActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.loper7.editquantityview.EditQuantityView;

import java.io.Serializable;

public class GroupDoneOrderActivity extends BaseDialogActivity implements GroupDoneOrderView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;

    @BindView(R.id.tv_store_area)
    TextView tvStoreArea;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_goods_logo)
    ImageView ivGoodsLogo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.editQuantityView)
    EditQuantityView editQuantityView;
    @BindView(R.id.btn_store_location)
    ImageView btnStoreLocation;

    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.tv_full_cut)
    TextView tvFullCut;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.btn_to_buy)
    TextView btnToBuy;

    private GroupOrderDoneBean data;
    private GroupDoneOrderPresenter presenter;

    /**
     * Amount left to pay after cash coupon and full-cut discount, never below 0; a red packet is
     * not subtracted here.
     */
    private double payPrice = 0;
    /**
     * Sum of cash coupon and full-cut discount; a red packet is added only to the displayed
     * discount.
     */
    private double cutPrice = 0;
    /**
     * Chosen red packet id, empty when none; cleared on every recalculation.
     */
    private String bouns_id = "";
    /**
     * Cash coupon id from the order data, empty when the data has no coupon amount.
     */
    private String cash_id = "";
    /**
     * Quantity sent to the presenter as a string; it starts at one and follows the quantity
     * widget.
     */
    private int number = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_done_order;
    }

    @Override
    protected void initData() {
        data = (GroupOrderDoneBean) getIntent().getSerializableExtra("data");
        presenter = new GroupDoneOrderPresenter(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("结算页面");
        linearContent.setVisibility(View.VISIBLE);
        tvStoreArea.setText(data.getAddress().getProvinceName() + " " + data.getAddress().getCityName() + " " + data.getAddress().getDistrictName());
        tvStoreAddress.setText(data.getAddress().getAddress() + data.getAddress().getDoor_number());
        tvStoreName.setText(data.getAddress().getShang_name());
        GlideImageLoader.load(context, ivGoodsLogo, data.getProduct().getIcon(), R.mipmap.ic_default_img);
        tvGoodsName.setText(data.getProduct().getName());
        tvGoodsPrice.setText("￥" + data.getProduct().getPrice());
        // Placeholder discount and pay price; setCouponOption below overwrites both.
        tvDiscounts.setText("（已优惠：￥0.00）");
        tvPayPrice.setText("￥" + data.getProduct().getPrice());


        setCouponOption(data, number);

    }

    @Override
    protected void initListener() {
        editQuantityView.setOnQuantityChangedListener(new EditQuantityView.OnQuantityChangedListener() {
            @Override
            public void onQuantityChanged(boolean increased, int quantity) {
                // Only the quantity is stored here; prices are recalculated once the presenter
                // answers through setOrderDoneInfo.
                number = quantity;
                presenter.getOrderDoneInfo(data.getProduct().getId(), number + "");

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.tv_hongbao, R.id.btn_store_location, R.id.btn_to_buy, R.id.tv_discounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_hongbao://红包
                // With nothing left to pay there is nothing for a red packet to cover, so the
                // wallet is not opened; the remaining amount goes along as "money".
                if (payPrice <= 0) return;
                Intent mIntentBonus = new Intent(context, MyRedWalletActivity.class);
                mIntentBonus.putExtra("jump", OrderInfoActivity.BONUS);
                mIntentBonus.putExtra("money", payPrice);
                startActivityForResult(mIntentBonus, OrderInfoActivity.BONUS);

                break;
            case R.id.btn_store_location://定位
                // Lat/lng come as strings; the map is skipped if either is empty, since both are
                // parsed to doubles below.
                if (TextUtils.isEmpty(data.getAddress().getLat()) || TextUtils.isEmpty(data.getAddress().getLng()))
                    break;
                MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(data.getAddress().getLat()), Double.valueOf(data.getAddress().getLng())), data.getAddress().getAddress());

                mapPop.showAtLocation(btnStoreLocation, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_to_buy://提交订单
                // Empty strings stand for no red packet or no cash coupon; the remarks text is
                // read from the field at submit time.
                presenter.getPayInfo(data.getProduct().getId(), number + "", HUtil.ValueOf(etRemarks), bouns_id, cash_id);
                break;
            case R.id.tv_discounts:

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked by the result code returned, matched against
        // OrderInfoActivity.BONUS; the local data parameter here shadows the order data field.
        switch (resultCode) {
            case OrderInfoActivity.BONUS:
                if (payPrice <= 0) return;
                BonusInfo bonusInfo = (BonusInfo) data.getSerializableExtra("bonus");
                bouns_id = bonusInfo.getId();
                tvHongbao.setText("-￥" + bonusInfo.getMoney());

                // Subtracts the red packet from the pre-packet payPrice and floors at zero, e.g.
                // payPrice 12 and packet "5" gives 7, packet "15" gives 0. Because payPrice is not
                // changed, picking another packet replaces the first rather than stacking.
                double sY = payPrice - Double.parseDouble(bonusInfo.getMoney()) > 0 ? payPrice - Double.parseDouble(bonusInfo.getMoney()) : payPrice - payPrice;
                // Shown discount is coupon plus full-cut plus packet, e.g. cutPrice 8 and packet 5
                // shows 13.
                double yH = cutPrice + Double.parseDouble(bonusInfo.getMoney());

                tvPayPrice.setText(sY > 0 ? "￥" + HUtil.Double2String(sY) : "￥0.0");
                tvDiscounts.setText("（已优惠￥" + HUtil.Double2String(yH) + "）");

                break;
        }
    }

    //设置优惠券，满减等信息
    private Double setCouponOption(GroupOrderDoneBean doneInfo, int number) {
        // The caller passes the field itself, so this assignment leaves it unchanged; it only
        // matters for other callers.
        this.number = number;
        Double daijinquan = 0.0;
        Double manjian = 0.0;
        // Gross total is unit price times quantity, e.g. "10.00" × 2 = 20.
        payPrice = Double.parseDouble(doneInfo.getProduct().getPrice()) * number;
        if (doneInfo.getCash_coupon() != null && !TextUtils.isEmpty(doneInfo.getCash_coupon().getMoney())) {
            tvDaijinquan.setText("-￥" + doneInfo.getCash_coupon().getMoney());
            daijinquan = Double.parseDouble(doneInfo.getCash_coupon().getMoney());
            cash_id = doneInfo.getCash_coupon().getCash_id();
        } else {
            tvDaijinquan.setText("");
            cash_id = "";
        }

        //满减
        if (doneInfo.getFull_cut() != null && !TextUtils.isEmpty(doneInfo.getFull_cut().getCut_money())) {
            manjian = Double.parseDouble(doneInfo.getFull_cut().getCut_money());
            tvFullCut.setText("-￥" + doneInfo.getFull_cut().getCut_money());
        } else tvFullCut.setText("-￥0.00");

        // Discounts at or above the gross total give zero, not a negative amount. For example, 20
        // minus coupon 3 and full-cut 5 leaves 12, while coupon 15 and full-cut 10 give 0.
        if (payPrice <= daijinquan + manjian)
            payPrice = 0.0;
        else payPrice = payPrice - daijinquan - manjian;

        cutPrice = daijinquan + manjian;
        // Totals have just changed, so any earlier red packet is dropped and must be picked again
        // against the new amount.
        bouns_id = "";
        tvHongbao.setHint("使用红包");
        tvHongbao.setText("");

        // With nothing left to pay, the red packet row is disabled. The onClick guard on payPrice
        // also blocks it. Otherwise it is enabled again, e.g. after a larger quantity.
        if (payPrice <= 0) {
            tvHongbao.setText("当前已是最大优惠，无法再使用红包");
            tvHongbao.setTextColor(getResources().getColor(R.color.colorTextGary));//设置字体颜色
            tvHongbao.setClickable(false);
            tvHongbao.setFocusable(false);

        } else {
            tvHongbao.setTextColor(getResources().getColor(R.color.red_yellow));
            tvHongbao.setClickable(true);
            tvHongbao.setFocusable(true);
        }

        //设置数据
        tvPayPrice.setText(payPrice > 0 ? "￥" + HUtil.Double2String(payPrice) : "￥0.0");
        tvDiscounts.setText("（已优惠￥" + HUtil.Double2String(cutPrice) + "）");
        return payPrice;
    }


    @Override
    public void setPayInfo(OrderPayInfo payInfo) {
        // Passes the payment method list and balance from the current order data, with type 5, to
        // the payment screen.
        Intent mIntent = new Intent(context, PayActivity.class);
        mIntent.putExtra("payment", (Serializable) data.getPayment()); // 支付方式列表
        mIntent.putExtra("orderPayInfo", payInfo);
        mIntent.putExtra("balance", data.getBalance());
        mIntent.putExtra("type", 5);
        startActivity(mIntent);
        // Closes checkout so the user does not return to it after paying.
        finish();
    }

    @Override
    public void setOrderDoneInfo(GroupOrderDoneBean data) {
        // Replaces the order data used by later clicks; the current quantity is kept and applied
        // by setCouponOption.
        this.data = data;
        tvStoreArea.setText(data.getAddress().getProvinceName() + " " + data.getAddress().getCityName() + " " + data.getAddress().getDistrictName());
        tvStoreAddress.setText(data.getAddress().getAddress() + data.getAddress().getDoor_number());
        tvStoreName.setText(data.getAddress().getShang_name());
        GlideImageLoader.load(context, ivGoodsLogo, data.getProduct().getIcon(), R.mipmap.ic_default_img);
        tvGoodsName.setText(data.getProduct().getName());
        tvGoodsPrice.setText("￥" + data.getProduct().getPrice());
        tvPayPrice.setText("￥" + data.getProduct().getPrice());
        setCouponOption(data, number);
    }
}
