/*
 * Shows one order's full details and lets the user act on it: share it, call the shop, contact the
 * courier, pay, comment or ask for after-sale service. It reads the order and message ids from the
 * launching Intent and asks OrderPresenter for the details. The answer arrives in setOrderDetails,
 * which fills the page and builds the action buttons. Button taps go back to the presenter, whose
 * callbacks (HandleSuccess, setPayMent, afterSuccess) reload the page, close it or open another
 * screen. The loaded orderInfo is kept because the share, courier, payment and after-sale paths
 * all read it after loading.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.OrderDetailsGoodsAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.RunDetailsInfo;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.customview.SendPlanView;
import com.dw.zhwmuser.iview.OrderView;
import com.dw.zhwmuser.presenter.OrderPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class OrderDetailsActivity extends BaseDialogActivity implements OrderView {

    /**
     * Holds the order's goods rows and backs listViewGoods; it is created in initView and filled
     * in setOrderDetails.
     */
    private OrderDetailsGoodsAdapter goodsAdapter;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.orderDetails_listView_goods)
    MyListView listViewGoods;

    @BindView(R.id.orderDetails_tv_person)
    TextView tvPerson;
    @BindView(R.id.orderDetails_sendPlanView)
    SendPlanView sendPlanView;
    @BindView(R.id.orderDetails_stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.orderDetail_tv_sumPrice)
    TextView tvSumPrice;
    @BindView(R.id.orderDetail_tv_cutPrice)
    TextView tvCutPrice;
    @BindView(R.id.orderDetail_tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.orderDetail_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.orderDetail_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.orderDetail_tv_user_remark)
    TextView tvUserRemark;
    @BindView(R.id.orderDetail_tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.orderDetail_tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.orderDetail_img_right)
    ImageView img_right;
    @BindView(R.id.orderDetail_tv_order_payWay)
    TextView tvOrderPayWay;
    @BindView(R.id.orderDetail_tv_diliveryman)
    TextView tvDiliveryman;
    @BindView(R.id.orderDetails_tv_youfei)
    TextView tvYoufei;
    @BindView(R.id.orderDetails_tv_baoyouka)
    TextView tvBaoyouka;
    @BindView(R.id.orderDetails_tv_firstFree)
    TextView tvFirstFree;
    @BindView(R.id.orderDetails_tv_bonus)
    TextView tvBonus;
    @BindView(R.id.orderDetail_tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.orderDetails_linear_btn_parent)
    LinearLayout linear_btnParent;
    @BindView(R.id.orderDetail_linear_diliveryman)
    LinearLayout linearDiliveryman;
    @BindView(R.id.orderDetails_linear_youfei)
    LinearLayout linearYoufei;
    @BindView(R.id.orderDetails_linear_baoyouka)
    LinearLayout linearBaoyouka;
    @BindView(R.id.orderDetails_linear_firstYouhui)
    LinearLayout linearFirstYouhui;
    @BindView(R.id.orderDetails_linear_manjian)
    LinearLayout linearManjian;
    @BindView(R.id.orderDetails_linear_firstFree)
    LinearLayout linearFirstFree;
    @BindView(R.id.orderDetails_linear_bonus)
    LinearLayout linearBonus;
    @BindView(R.id.orderDetails_linear_endTime)
    LinearLayout linear_endTime;
    @BindView(R.id.orderDetails_linear_payway)
    LinearLayout linear_payWay;
    @BindView(R.id.orderDetails_tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.orderDetails_linear_daijinquan)
    LinearLayout linearDaijinquan;
    @BindView(R.id.orderDetails_tv_firstYouhui)
    TextView tvFirstYouhui;
    @BindView(R.id.orderDetails_tv_manjian)
    TextView tvManjian;
    @BindView(R.id.orderDetails_tv_canhefei)
    TextView tvCanhefei;
    @BindView(R.id.orderDetails_linear_canhefei)
    LinearLayout linearCanhefei;

    private Context mContext;

    private OrderPresenter mPresenter;

    /**
     * Order id and message id taken from the Intent; both default to 0 when the extra is absent.
     */
    private int oid, mid;

    /**
     * Last details received from the presenter; it stays null until the first setOrderDetails
     * call.
     */
    private OrderDetailsInfo orderInfo;

    /**
     * Intent extra keys a caller uses to pass the order id and the message id into this screen.
     */
    public static final String ORDER_ID = "oid";
    public static final String MESSAGE_ID = "mid";
    /**
     * Result code set just before this screen closes itself after a type-3 success, so a caller
     * that started it for a result can react.
     */
    public static final int NEED_FINISH = 1024;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = OrderPresenter.newInstance(this, mContext);
        // getIntExtra returns 0 when the extra is missing, so a launch without ORDER_ID asks for
        // order 0.
        oid = getIntent().getIntExtra(ORDER_ID, 0);
        mid = getIntent().getIntExtra(MESSAGE_ID, 0);
    }

    @Override
    protected void initView() {
        // 数据加载前先隐藏各项
        setViewVisibility(View.GONE);

        // An optional "title" extra overrides the default heading; the same extra is forwarded to
        // CommentActivity for button 7.
        titleName.setText(getIntent().getStringExtra("title") == null ? getString(R.string.order_detail_title) : getIntent().getStringExtra("title"));
        titleMenu.setVisibility(View.VISIBLE);
        titleMenu.setText(getString(R.string.order_detail_share));
        listViewGoods.setAdapter(goodsAdapter = new OrderDetailsGoodsAdapter(mContext));

        // The message id goes only with this first request. Clearing it afterwards means every
        // later reload (HandleSuccess types 2 and 6, onActivityResult) sends mid as 0.
        mPresenter.getOrderDetails(oid, mid);
        // 置空ID
        mid = 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and connects the @OnClick handler to this
        // activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.orderDetail_linear_diliveryman})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three ids here match the @OnClick list above; any other id falls through and
            // does nothing.
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                if (MyApplication.isLogin(mContext, OrderDetailsActivity.this) && orderInfo != null) {
                    // Needs orderInfo from setOrderDetails, so a tap before it arrives does nothing.
                    // pid is the logged-in user's id and order_sn is the number of the order shown here.
                    String url = String.format("http://www.app.example/UserSide/Index/share?pid=%1$s&order_sn=%2$s", MyApplication.userInfo.getId(), orderInfo.getOrder_info().getOrder_sn());
                    ShareUtils.share(OrderDetailsActivity.this, url, "快送外卖红包相送", "分享得红包哟！", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            showVToast("分享失败:" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    });
                }
                break;
            // Uses the loaded orderInfo. run_id must be a decimal integer string, or
            // Integer.parseInt throws NumberFormatException.
            case R.id.orderDetail_linear_diliveryman:
                Intent mIntent = new Intent(mContext, DiliverymanInfoActivity.class);
                mIntent.putExtra("run_id", Integer.parseInt(orderInfo.getOrder_info().getRun_id()));
                mIntent.putExtra("run_mobile", orderInfo.getOrder_info().getRun_mobile());
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void setOrderList(OrderParentInfo orderList) {

    }

    @Override
    public void HandleSuccess(int type, OrderListInfo data) {
        // These cases line up with the btn_id values 2, 3, 5 and 6 that the buttons pass to
        // handleOrder. Any other type is ignored.
        switch (type) {
            case 3:
                // Type 3 closes the page and returns NEED_FINISH (1024) to the caller.
                setResult(NEED_FINISH);
                finish();
                break;
            case 2:
            case 6:
                // Types 2 and 6 reload the details, so the button row and status are rebuilt from
                // the new data.
                mPresenter.getOrderDetails(oid, mid);
                break;
            case 5:
                showVToast("提醒发货成功");
                break;
        }
    }

    @Override
    public void setOrderDetails(final OrderDetailsInfo details) {
        // Kept for the later click handlers and callbacks that read the shop phone, order id,
        // order number and pay amount.
        orderInfo = details;
        // 设置显示
        setViewVisibility(View.VISIBLE);

        // An empty or null head count is shown as the "no remark" placeholder text instead of a
        // blank.
        tvPerson.setText(TextUtils.isEmpty(details.getOrder_info().getPersons()) ? "未备注" : details.getOrder_info().getPersons());
        sendPlanView.setStatus(details.getOrder_info().getSchedule());
        stvPhone.setLeftString(details.getShang_info().getShang_name());
        tvSumPrice.setText("总计 ￥" + details.getOrder_info().getZ_prices());
        tvCutPrice.setText("优惠 ￥" + details.getOrder_info().getDiscount());
        tvPayPrice.setText("￥" + details.getOrder_info().getPay());
        tvUserName.setText(details.getOrder_info().getConsignee() + " " + details.getOrder_info().getMobile());
        tvUserAddress.setText(details.getOrder_info().getDistrictName() + " " + details.getOrder_info().getAddress());
        tvUserRemark.setText(TextUtils.isEmpty(details.getOrder_info().getMessage()) ? "没有备注信息" : details.getOrder_info().getMessage());
        tvOrderNum.setText(details.getOrder_info().getOrder_sn());
        tvOrderTime.setText(details.getOrder_info().getAdd_time());
        goodsAdapter.addAll(details.getOrder_info().getGoods());
        // The delivery-fee row is not in setViewVisibility, so it is forced visible here on every
        // load.
        linearYoufei.setVisibility(View.VISIBLE);
        tvYoufei.setText("￥" + details.getOrder_info().getShipping_free());
        tvCanhefei.setText("￥" + details.getOrder_info().getLunch_box());

        // The listener captures this details object, so it dials the numbers from the load that
        // set it.
        stvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果存在多个电话
                if (details.getShang_info().getMultiple_calls() != null && details.getShang_info().getMultiple_calls().size() > 0) {
                    AlertDialogUtils.chooseMobile(mContext, details.getShang_info().getMultiple_calls(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialogUtils.Cell(mContext, details.getShang_info().getShang_name(), details.getShang_info().getMultiple_calls().get(which));
                        }
                    });
                } else {
                    AlertDialogUtils.Cell(mContext, details.getShang_info().getShang_name(), details.getShang_info().getTel());
                }
            }
        });

        // 设置付款方式
        if (TextUtils.equals(details.getOrder_info().getIs_pay(), "1")) {
            tvOrderPayWay.setText(details.getOrder_info().getPayment());
            linear_payWay.setVisibility(View.VISIBLE);
        } else {
            linear_payWay.setVisibility(View.GONE);
        }
        // 设置配送信息
        if (TextUtils.equals(details.getOrder_info().getRun_status(), "0") || TextUtils.equals(details.getOrder_info().getRun_status(), "4")) {
            linearDiliveryman.setVisibility(View.GONE);
        } else {
            linearDiliveryman.setVisibility(View.VISIBLE);
            tvDiliveryman.setText(details.getOrder_info().getRun_name() + " " + details.getOrder_info().getRun_mobile());
        }
        // 设置优惠明细
        if (TextUtils.equals(details.getOrder_info().getIs_free(), "0")) {
            linearBaoyouka.setVisibility(View.GONE);
        } else {
            tvBaoyouka.setText("-￥" + details.getOrder_info().getShipping_free());
            linearBaoyouka.setVisibility(View.VISIBLE);
        }
        // 设置优惠明细
        if (Double.parseDouble(details.getOrder_info().getCut_money()) <= 0) {
            linearManjian.setVisibility(View.GONE);
        } else {
            tvManjian.setText("-￥" + details.getOrder_info().getCut_money());
            linearManjian.setVisibility(View.VISIBLE);
        }
        // 代金券
        if (Double.parseDouble(details.getOrder_info().getCash_coupon()) <= 0) {
            linearDaijinquan.setVisibility(View.GONE);
        } else {
            tvDaijinquan.setText("-￥" + details.getOrder_info().getCash_coupon());
            linearDaijinquan.setVisibility(View.VISIBLE);
        }
        // 红包
        if (Double.parseDouble(details.getOrder_info().getBonus()) <= 0) {
            linearBonus.setVisibility(View.GONE);
        } else {
            tvBonus.setText("-￥" + details.getOrder_info().getBonus());
            linearBonus.setVisibility(View.VISIBLE);
        }
        // 设置优惠明细
        if (Double.parseDouble(details.getOrder_info().getWeb_first_order()) <= 0) {
            linearFirstFree.setVisibility(View.GONE);
        } else {
            tvFirstFree.setText("-￥" + details.getOrder_info().getWeb_first_order());
            linearFirstFree.setVisibility(View.VISIBLE);
        }
        // 设置优惠明细
        if (Double.parseDouble(details.getOrder_info().getShang_first_order()) <= 0) {
            linearFirstYouhui.setVisibility(View.GONE);
        } else {
            tvFirstYouhui.setText("-￥" + details.getOrder_info().getShang_first_order());
            linearFirstYouhui.setVisibility(View.VISIBLE);
        }
        // 如果有完成时间
        if (TextUtils.isEmpty(details.getOrder_info().getConfirm_time())) {
            linear_endTime.setVisibility(View.GONE);
        } else {
            tvEndTime.setText(details.getOrder_info().getConfirm_time());
            linear_endTime.setVisibility(View.VISIBLE);
        }
        // 设置订单操作按钮
        linear_btnParent.removeAllViews();
        // One outlined TextView is built per button entry, in list order, each 10dp from the one
        // before.
        for (int i = 0; i < details.getOrder_info().getBtn().size(); i++) {
            // The list is read as OrderListInfo.BtnBean, so any other element type fails here.
            final OrderListInfo.BtnBean btnBean = details.getOrder_info().getBtn().get(i);

            final TextView txt = new TextView(mContext);
            txt.setTextSize(14);
            txt.setPadding(DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 8));
            // The server-supplied color sets both the text and the border; Color.parseColor throws
            // IllegalArgumentException for a string it cannot read.
            txt.setTextColor(Color.parseColor(btnBean.getColor()));
            txt.setText(btnBean.getLang());
            txt.setGravity(Gravity.CENTER);
            txt.setBackgroundResource(R.drawable.shape_hollow_btn_double);
            // mutate() gives this button its own drawable state, so changing its stroke color does
            // not recolor other views using the same shape resource.
            GradientDrawable background = (GradientDrawable) txt.getBackground().mutate();
            background.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(btnBean.getColor()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(mContext, 10), 0, 0, 0);
            txt.setLayoutParams(lp);
            txt.setTag(btnBean);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ids are read from btnBean when the button is tapped. An id not listed in
                    // this switch gives a button that does nothing.
                    switch (btnBean.getBtn_id()) {
                        case 2:
                        case 3:
                        case 6:
                            // 需确认的操作
                            AlertDialogUtils.orderChoice(mContext, btnBean.getBtn_id(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    mPresenter.handleOrder(btnBean.getBtn_id(), btnBean.getUrl(), null);
                                }
                            });
                            break;
                        case 1:// 去支付
                            // The presenter answers through setPayMent, which opens the payment
                            // screen.
                            mPresenter.getPayMent();
                            break;
                        case 11:
                            Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                            // s_uid must parse as an int for the shop screen to open.
                            mIntent.putExtra("id", Integer.parseInt(details.getOrder_info().getS_uid()));
                            startActivityForResult(mIntent, 0);
                            break;
                        case 5:
                            // Id 5 goes straight to the presenter without confirmation; success
                            // shows a toast through HandleSuccess type 5.
                            mPresenter.handleOrder(btnBean.getBtn_id(), btnBean.getUrl(), null);
                            break;
                        case 7:
                            Intent mIntentComment = new Intent(mContext, CommentActivity.class);
                            mIntentComment.putExtra("oid", oid);
                            mIntentComment.putExtra("title", getIntent().getStringExtra("title"));
                            // Started for a result with request code 0, like the shop and
                            // after-sale screens, so a NEED_REFRESH result from any of them
                            // reloads this page.
                            startActivityForResult(mIntentComment, 0);
                            break;
                        case 8:
                        case 9:
                            // 申请售后
                            mPresenter.ableAfterSale(btnBean.getLang(), String.valueOf(oid));
                            break;
                    }
                }
            });
            linear_btnParent.addView(txt);
        }
    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        // Uses the stored orderInfo for the order id, number and amount due, and the presenter's
        // data for the payment methods and balance.
        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setOrder_id(orderInfo.getOrder_info().getId());
        payInfo.setOrder_sn(orderInfo.getOrder_info().getOrder_sn());
        payInfo.setPaying_amount(orderInfo.getOrder_info().getPay());

        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("orderPayInfo", payInfo);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        // PayActivity is started without a result, so returning from it does not trigger
        // onActivityResult's refresh.
        mIntent.putExtra("type", 1);
        startActivity(mIntent);
    }

    @Override
    public void setRunDetailsInfo(RunDetailsInfo run) {

    }

    @Override
    public void afterSuccess(String type) {
        // The dialog gets two actions. The first dials the shop's tel number from the loaded
        // order, and the second opens AfterSaleActivity for this order and waits for its result.
        AlertDialogUtils.orderAfter(mContext, type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HUtil.call(mContext, orderInfo.getShang_info().getTel());
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mIntent = new Intent(mContext, AfterSaleActivity.class);
                mIntent.putExtra("oid", oid);
                startActivityForResult(mIntent, 0);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showVIndeterminate() {
        // The view-interface methods here forward the presenter's progress and toast requests to
        // the base activity's helpers.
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
        // The request code is not checked, so any child started here that returns
        // Constant.NEED_REFRESH reloads the order, with mid already reset to 0.
        if (resultCode == Constant.NEED_REFRESH) {
            mPresenter.getOrderDetails(oid, mid);
        }
    }


    /**
     * 控制item的显隐
     *
     * @param type
     */
    private void setViewVisibility(int type) {
        // linearYoufei and linearDiliveryman are not in this set, so their visibility is set only
        // in setOrderDetails.
        linearBaoyouka.setVisibility(type);
        linearFirstYouhui.setVisibility(type);
        linearManjian.setVisibility(type);
        linearFirstFree.setVisibility(type);
        linearBonus.setVisibility(type);
        linear_btnParent.setVisibility(type);
        linear_endTime.setVisibility(type);
        linear_payWay.setVisibility(type);
        linearCanhefei.setVisibility(type);
        linearDaijinquan.setVisibility(type);
    }
}
