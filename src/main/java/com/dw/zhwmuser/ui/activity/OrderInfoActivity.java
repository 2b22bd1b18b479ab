/*
 * Shows the order confirmation screen for the cart, store and price passed in the launching
 * Intent, and lets the user choose an address, a bonus, a diner count and a delivery time before
 * submitting through a presenter. initData reads the Intent extras and creates the presenter and
 * both selectors, and initView and initListener rely on those fields. setCouponOption works out
 * the shared totals goodsPrice, goodsSum, PriceSum and cutPrice from the server quote in doneInfo,
 * and the header, the bonus click and the bonus result all read them. Choices made on the address
 * and bonus screens come back through onActivityResult, and a successful submit opens the payment
 * screen and closes this one.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.OrderInfoGoodsAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.bean.BonusInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.customview.PersonSelector;
import com.dw.zhwmuser.iview.OrderDoneView;
import com.dw.zhwmuser.presenter.OrderDonePresenter;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.StringUtils;
import com.dw.zhwmuser.tool.TimeSelector;
import com.dw.zhwmuser.tool.TimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Tips       提交订单详情页
 */
public class OrderInfoActivity extends BaseDialogActivity implements OrderDoneView {
    /**
     * Request code for the address screen, also sent to it as the "jump" extra; onActivityResult
     * matches it with ReceiptAddressActivity.ADDRESS_SELECT.
     */
    public static final int JUMP = 5353;
    /**
     * Sent to the bonus screen as both the request code and the "jump" extra; onActivityResult
     * checks it against the result code, not the request code.
     */
    public static final int BONUS = 5354;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.orderInfo_linear_address)
    LinearLayout linearAddress;
    @BindView(R.id.orderInfo_tv_userInfo)
    TextView tvUserInfo;
    @BindView(R.id.orderInfo_tv_address)
    TextView tvAddress;
    @BindView(R.id.orderInfo_tv_shopName)
    TextView tvShopName;
    @BindView(R.id.orderInfo_listView_goods)
    MyListView listViewGoods;
    @BindView(R.id.orderInfo_linear_daijinquan)
    LinearLayout linearDaijinquan;
    @BindView(R.id.orderInfo_tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.orderInfo_linear_manjian)
    LinearLayout linearManjian;
    @BindView(R.id.orderInfo_tv_manjian)
    TextView tvManjian;
    @BindView(R.id.orderInfo_linear_bonus)
    LinearLayout linearBonus;
    @BindView(R.id.orderInfo_tv_bonus)
    TextView tvBonus;
    @BindView(R.id.orderInfo_linear_baoyouka)
    LinearLayout linearBaoyouka;
    @BindView(R.id.orderInfo_tv_baoyouka)
    TextView tvBaoyouka;
    @BindView(R.id.orderInfo_tv_peisongfei)
    TextView tvPeisongfei;
    @BindView(R.id.orderInfo_linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.orderInfo_tv_person)
    TextView tvPerson;
    @BindView(R.id.orderInfo_relative_canhefei)
    RelativeLayout relativeCanhefei;
    @BindView(R.id.orderInfo_tv_canhefei)
    TextView tvCanhefei;
    @BindView(R.id.orderInfo_expect_time)
    LinearLayout llExpectTime;
    @BindView(R.id.orderInfo_tv_declare)
    TextView tv_declare;
    @BindView(R.id.orderInfo_tv_expect_time)
    TextView tvExpectTime;
    @BindView(R.id.orderInfo_linear_firstFree)
    LinearLayout linearFirstFree;
    @BindView(R.id.orderInfo_tv_firstFree)
    TextView tvFirstFree;
    @BindView(R.id.orderInfo_linear_firstYouhui)
    LinearLayout linearFirstYouhui;
    @BindView(R.id.orderInfo_tv_firstYouhui)
    TextView tvFirstYouhui;
    @BindView(R.id.orderInfo_edit_remark)
    EditText editRemark;
    @BindView(R.id.orderInfo_tv_sunbit)
    TextView tvSunbit;
    @BindView(R.id.orderInfo_tv_payMoney)
    TextView tvPayMoney;
    @BindView(R.id.orderInfo_tv_payCut)
    TextView tvPayCut;
    /**
     * 交互上下文对象
     */
    private Context mContext;
    /**
     * 订单提交器
     */
    private OrderDonePresenter mPresenter;
    /**
     * 送达时间
     */
    private String expectTime;
    /**
     * Store id from the "store" extra, 0 when absent, sent to the presenter as a string.
     */
    private int store;
    /**
     * 配送时间选择器
     */
    private TimeSelector timeSelector;
    /**
     * Cart items from the "cart" extra, shown in the goods list and passed unchanged to the
     * presenter on submit.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> goodsList;
    /**
     * 购买此商品的金额
     */
    private String price;
    /**
     * Lunch-box fee from the "lunch_box" extra; setCouponOption adds it to the goods price, and
     * submit sends it as a string.
     */
    private Double canhefei = 0.00;
    /**
     * An empty string means nothing is chosen yet; submit refuses an empty address_id, and a
     * NO_ADDRESS result resets it to empty.
     */
    private String bouns_id = "", address_id = "", persons = "";
    /**
     * Server quote with discounts, shipping fee, address and payment data; when null no discounts
     * are applied and submit is refused.
     */
    private OrderDoneInfo doneInfo;
    /**
     * goodsSum is goods plus box fee before discounts, goodsPrice is the same after discounts with
     * a floor of zero, PriceSum is the payable total including shipping, and cutPrice is the total
     * discount shown.
     */
    private Double PriceSum, cutPrice, goodsPrice, goodsSum;
    /**
     * 适配器
     */
    private OrderInfoGoodsAdapter goodsAdapter;
    /**
     * 配送人数选择器
     */
    private PersonSelector personSelector;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initData() {
        //第一步：配置新变量
        mContext = this;
        mPresenter = OrderDonePresenter.newInstance(this, mContext);
        //配送人数选择器
        personSelector = PersonSelector.init(this);
        //配送时间选择器
        timeSelector = new TimeSelector(this);
        timeSelector.setOnDateSelectedListener(new TimeSelector.OnDateSelectedListener() {
            @Override
            public void OnSelected(String date) {
                //配送时间
                expectTime = TimeUtils.getDate() + " " + date;
                tvExpectTime.setText(date);
            }
        });
        goodsList = (List<StoreDetailsInfo.CatListBean.GoodsListBean>) getIntent().getSerializableExtra("cart");
        store = getIntent().getIntExtra("store", 0);
        // Must be a numeric string, because setCouponOption parses it with Double.parseDouble.
        price = getIntent().getStringExtra("price");
        canhefei = getIntent().getDoubleExtra("lunch_box", 0.00);

        //第二步：接收Intent数据
        doneInfo = (OrderDoneInfo) getIntent().getSerializableExtra("doneInfo");
    }

    @Override
    protected void initView() {
        //第一步：配置新变量
        titleName.setText("订单信息");
        listViewGoods.setAdapter(goodsAdapter = new OrderInfoGoodsAdapter(mContext));
        listViewGoods.setFocusable(false);
        //第三步：初始化数据到控件
        goodsAdapter.addAll(goodsList);
        //判断优惠券是否存在隐藏它
        setCouponOption(doneInfo);
        // Reads PriceSum and cutPrice, so it must run after setCouponOption; a total of zero or
        // less is shown as ￥0.0.
        tvPayMoney.setText(PriceSum > 0.00 ? "￥" + HUtil.Double2String(PriceSum) : "￥0.0");
        tvShopName.setText(getIntent().getStringExtra("storeName"));
        tvPayCut.setText("（已优惠￥" + HUtil.Double2String(cutPrice) + "）");
        if (doneInfo != null) {
            tvPeisongfei.setText("￥" + doneInfo.getShipping_fee());
            tvCanhefei.setText("￥" + HUtil.Double2String(canhefei));
            //配置人数选择器
            personSelector.setData(doneInfo.getPersons());
        }

        if (doneInfo != null) {
            // An empty address id in the quote means there is no default address, so address_id
            // stays empty and submit will ask for one.
            if (TextUtils.isEmpty(doneInfo.getAddress().getId())) {
                tvUserInfo.setVisibility(View.GONE);
                tvAddress.setText("请选择/添加收货地址");
            } else {
                address_id = doneInfo.getAddress().getId();
                tvUserInfo.setText(doneInfo.getAddress().getConsignee() + "          " + doneInfo.getAddress().getMobile());
                tvAddress.setText(doneInfo.getAddress().getProvinceName() + " " + doneInfo.getAddress().getCityName() + " "
                        + doneInfo.getAddress().getDistrictName() + " " + doneInfo.getAddress().getAddress() + doneInfo.getAddress().getDoor_number());
            }
        }
    }

    @Override
    protected void initListener() {
        //配送人数选择器
        personSelector.setOnhandleListener(new PersonSelector.OnhandleListener() {
            @Override
            public void onItemClick(String item) {
                // The label text itself is kept as the diner count; it stays empty if the user
                // never picks one.
                persons = item;
                personSelector.hide();
                tvPerson.setText(item);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }

    /**
     * Raw resource ids; a case in the switch below is reached only if its view id is in this list.
     */
    @OnClick({2131231302, 2131231294, 2131231287, 2131231538, 2131231539, 2131231312, 2131231293, 2131231290,
            2131231288, 2131231289, 2131231286})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.orderInfo_tv_declare:
                //跳转到配送协议
                Intent mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://www.shop.example/UserSide/users/checkout_declare");
                startActivity(mIntent);
                break;
            case R.id.orderInfo_linear_address:
                //跳转到收货地址
                Intent mIntentAddress = new Intent(mContext, ReceiptAddressActivity.class);
                mIntentAddress.putExtra("jump", JUMP);
                // The chosen address, or a report that none exists, comes back through
                // onActivityResult.
                startActivityForResult(mIntentAddress, JUMP);
                break;
            case R.id.orderInfo_linear_person:
                //配送人数选择器
                personSelector.show(view);
                break;
            case R.id.orderInfo_expect_time:
                //配送时间选择器
                timeSelector.show(findViewById(R.id.order_info_activity), TimeUtils.getHourAndMinute());
                break;
            case R.id.orderInfo_linear_bonus:
                //跳转到红包页面
                if (goodsPrice <= 0.00) return;
                Intent mIntentBonus = new Intent(mContext, MyRedWalletActivity.class);
                mIntentBonus.putExtra("jump", BONUS);
                // Sends the amount before discounts, so a price of "30" with a box fee of 2 sends
                // 32, even if coupons bring goodsPrice down to 20.
                mIntentBonus.putExtra("money", goodsSum);
                startActivityForResult(mIntentBonus, BONUS);
                break;
            case R.id.orderInfo_tv_sunbit:
                //执行提交按钮
                if (doneInfo == null) {
                    showVToast("对不起，系统繁忙，请退出重试");
                    return;
                }
                // address_id is filled either from the quote's default address or from the address
                // screen's result.
                if (TextUtils.isEmpty(address_id)) {
                    showVToast("请添加您的收货地址");
                    return;
                }
                String remark = HUtil.ValueOf(editRemark);
                if (StringUtils.ifContainEmoji(remark)) {
                    showVToast("备注信息暂不支持表情哦");
                    return;
                }
                // Discount values are taken from doneInfo as they are, and the int ids are turned
                // into strings by prefixing "".
                mPresenter.done(bouns_id, goodsList, "" + doneInfo.getFree_id(), address_id, HUtil.ValueOf(editRemark), "" + store,
                        doneInfo.getCash_coupon().getCash_id(), doneInfo.getCash_coupon().getMoney(), doneInfo.getFull_cut().getCut_money(),
                        doneInfo.getFull_cut().getMin_money(), expectTime, persons, "" + canhefei,
                        doneInfo.getFirst_order_money(), doneInfo.getWeb_first_order());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address screen returns the chosen AddressInfo under "address", and its id replaces
        // the one from the quote.
        if (requestCode == JUMP && resultCode == ReceiptAddressActivity.ADDRESS_SELECT) {
            //来自收货地址页面
            AddressInfo address = (AddressInfo) data.getSerializableExtra("address");
            address_id = address.getAddress_id();
            tvUserInfo.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvUserInfo.setText(address.getConsignee() + "          " + address.getMobile());
            tvAddress.setText(address.getProvince_name() + " " + address.getCity_name() + " "
                    + address.getDistrict_name() + " " + address.getAddress() + address.getDoor_number());
        } else if (resultCode == ReceiptAddressActivity.NO_ADDRESS) {
            // Clearing the id makes submit ask for an address again.
            address_id = "";
            tvUserInfo.setVisibility(View.GONE);
            tvAddress.setText("添加/选择收货地址");
        }

        // Each bonus result is worked out again from the stored PriceSum and cutPrice, which are
        // never changed here, so picking a second bonus replaces the first one instead of adding
        // to it.
        if (BONUS == resultCode && goodsPrice > 0.00) {
            //获取到Intent对象
            BonusInfo bonusInfo = (BonusInfo) data.getSerializableExtra("bonus");
            bouns_id = bonusInfo.getId();
            tvBonus.setText("-￥" + bonusInfo.getMoney());
            // If the bonus is smaller than the discounted goods, it comes off the total; otherwise
            // only the goods part is removed. For example, with goodsPrice 20, shipping 5 and
            // PriceSum 25, a bonus of 8 shows 17, while a bonus of 30 shows 25 - 20 = 5.
            Double showPrice = goodsPrice - Double.parseDouble(bonusInfo.getMoney()) > 0.00 ?
                    PriceSum - Double.parseDouble(bonusInfo.getMoney()) : PriceSum - goodsPrice;
            Double showCut = cutPrice + Double.parseDouble(bonusInfo.getMoney());
            tvPayMoney.setText(showPrice > 0.00 ? "￥" + HUtil.Double2String(showPrice) : "￥0.0");
            tvPayCut.setText("（已优惠￥" + HUtil.Double2String(showCut) + "）");
        }
    }

    /**
     * The OrderDoneView callbacks that the presenter calls are passed on to the progress and toast
     * helpers of the base dialog activity.
     */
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

    private Double setCouponOption(OrderDoneInfo doneInfo) {
        Double daijinquan = 0.00, manjian = 0.00, firstYouhui = 0.00, baoyouka = 0.00, firstFree = 0.00;
        // Starts as the cart price plus the box fee; with no quote, PriceSum below is set from the
        // price alone.
        goodsPrice = Double.parseDouble(price) + canhefei;
        if (doneInfo == null) {
            linearDaijinquan.setVisibility(View.GONE);
            linearManjian.setVisibility(View.GONE);
            linearBaoyouka.setVisibility(View.GONE);
            linearBonus.setVisibility(View.GONE);
            linearFirstFree.setVisibility(View.GONE);
            linearFirstYouhui.setVisibility(View.GONE);
            PriceSum = Double.parseDouble(price);
            cutPrice = 0.00;
            return Double.parseDouble(price);
        } else {
            // An empty coupon money value hides the row and leaves that discount at 0.
            if (TextUtils.isEmpty(doneInfo.getCash_coupon().getMoney())) {
                linearDaijinquan.setVisibility(View.GONE);
            } else {
                linearDaijinquan.setVisibility(View.VISIBLE);
                tvDaijinquan.setText("-￥" + doneInfo.getCash_coupon().getMoney());
                daijinquan = Double.parseDouble(doneInfo.getCash_coupon().getMoney());
            }

            if (TextUtils.isEmpty(doneInfo.getFull_cut().getCut_money())) {
                linearManjian.setVisibility(View.GONE);
            } else {
                manjian = Double.parseDouble(doneInfo.getFull_cut().getCut_money());
                linearManjian.setVisibility(View.VISIBLE);
                tvManjian.setText("-￥" + doneInfo.getFull_cut().getCut_money());
            }
            // A positive web first-order flag waives the whole shipping fee, taken from the total
            // later.
            if (doneInfo.getWeb_first_order() <= 0) {
                linearFirstFree.setVisibility(View.GONE);
            } else {
                firstFree = Double.parseDouble(doneInfo.getShipping_fee());
                linearFirstFree.setVisibility(View.VISIBLE);
                tvFirstFree.setText("-￥" + doneInfo.getShipping_fee());
            }
            if (doneInfo.getFirst_order_money() <= 0) {
                linearFirstYouhui.setVisibility(View.GONE);
            } else {
                firstYouhui = doneInfo.getFirst_order_money();
                linearFirstYouhui.setVisibility(View.VISIBLE);
                tvFirstYouhui.setText("-￥" + doneInfo.getFirst_order_money());
            }
            // A positive free-shipping card id also takes the full shipping fee off, separately
            // from the first-order waiver.
            if (doneInfo.getFree_id() <= 0) {
                linearBaoyouka.setVisibility(View.GONE);
            } else {
                baoyouka = Double.parseDouble(doneInfo.getShipping_fee());
                linearBaoyouka.setVisibility(View.VISIBLE);
                tvBaoyouka.setText("-￥" + doneInfo.getShipping_fee());
            }
            // The bonus row is shown only when the quote lists at least one user bonus.
            if (doneInfo.getUser_bonus().size() <= 0) {
                linearBonus.setVisibility(View.GONE);
            } else {
                linearBonus.setVisibility(View.VISIBLE);
                tvBonus.setText("当前有可用红包");
            }
        }
        // Saved before discounts so that the bonus screen receives the full goods amount.
        goodsSum = goodsPrice;
        // Goods discounts cannot go below zero. For example, 32 with coupon 10 and full cut 5
        // gives 17, and discounts of 40 give 0.
        if (goodsPrice <= daijinquan + manjian + firstYouhui) {
            goodsPrice = 0.00;
        } else {
            goodsPrice = goodsPrice - daijinquan - manjian - firstYouhui;
        }
        // Shipping is added after the floor, and the shipping waivers come off the total rather
        // than the goods. For example, 17 + 5 - 5 gives 17.
        PriceSum = goodsPrice + Double.parseDouble(doneInfo.getShipping_fee()) - baoyouka - firstFree;
        cutPrice = daijinquan + manjian + baoyouka + firstYouhui + firstFree;
        // When nothing is left to discount, the bonus row is greyed out and can no longer be
        // clicked.
        if (goodsPrice <= 0.00) {
            tvBonus.setText("当前已是最大优惠，无法再使用红包");
            tvBonus.setTextColor(getResources().getColor(R.color.colorTextGary));
            linearBonus.setClickable(false);
            linearBonus.setFocusable(false);
        }
        return PriceSum;
    }

    @Override
    public void doneSuccess(OrderPayInfo payInfo) {
        Intent mIntent = new Intent(mContext, PayActivity.class);
        // The payment options are cast to Serializable so they fit in an Intent extra, and type 1
        // tags this launch for PayActivity.
        mIntent.putExtra("payment", (Serializable) doneInfo.getPayment());
        mIntent.putExtra("orderPayInfo", payInfo);
        mIntent.putExtra("balance", doneInfo.getBalance());
        mIntent.putExtra("type", 1);
        startActivity(mIntent);
        // Finishing means that pressing back on the payment screen does not return to a form that
        // was already submitted.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both selectors are created in initData and are released here when the activity is
        // destroyed.
        personSelector.clear();
        timeSelector.clear();
    }
}
