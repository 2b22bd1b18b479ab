/*
 * Runs the payment screen for five kinds of purchase, chosen by the "type" extra: 1 order, 2
 * free-shipping card, 3 recharge, 4 group-buy voucher, 5 group-buy order. initData reads the
 * intent extras and initView turns them into a price and a target id. The submit button then
 * passes the chosen payment code to PayPresenter, which answers through SubmitSuccess. That hands
 * off to WeChat or Alipay, or for balance (code 3) moves straight on. jumpToNext picks the result
 * code and the success screen, and is reached from SubmitSuccess, the Alipay success callback or
 * the TYPE_CLOSE_PAYLINE event.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.PayMentAdapter;
import com.dw.zhwmuser.alipay.Alipay;
import com.dw.zhwmuser.alipay.PayResult;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.bean.MessageEvent;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.PayInfo;
import com.dw.zhwmuser.bean.PaymentInfo;
import com.dw.zhwmuser.bean.ShippingFreeInfo;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.iview.PayView;
import com.dw.zhwmuser.presenter.PayPresenter;
import com.dw.zhwmuser.tool.MLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseDialogActivity implements PayView {
    /**
     * Result code that jumpToNext sets for a finished recharge (type 3), replacing the RESULT_OK
     * it sets first.
     */
    public static final int PAY_OK=1122;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
  @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.pay_listView_ment)
    MyListView listViewMent;
    @BindView(R.id.pay_tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.pay_btn_submit)
    Button btnSubmit;
    private Context mContext;
    private PayPresenter mPresenter;
    private PayMentAdapter payMentAdapter;
    private int payType;//1普通支付2包邮卡支付3用户充值支付
    /**
     * Shown next to each method by PayMentAdapter.addAll; it is taken from the "balance" extra in
     * initData.
     */
    private String balance = "0.0";
    /**
     * Kept as text because it is displayed with a currency sign and sent as-is for recharge;
     * parsed to double only for the zero check.
     */
    private String payPrice = "0.0";
    private List<PaymentInfo> paymentInfos;
    private int FreeId = 0;
    private int orderId = 0;
    private int groupId = 0;
    private int number=0;
    private ShippingFreeInfo.ListBean FreeInfo = null;
    /**
     * The method currently selected in the list. It is set to null when the price is zero or
     * below, which SubmitSuccess reads as "no external payment, go on".
     */
    private PaymentInfo payment = null;
    private OrderPayInfo orderPayInfo;
    private GroupByInfo groupByInfo;
    /**
     * Last reply from the presenter, kept so the Alipay callback and the close event can pass it
     * to jumpToNext after SubmitSuccess has returned.
     */
    private PayInfo payInfo;
    private Alipay alipay;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = PayPresenter.newInstance(this, mContext);
        // Unchecked cast of the serialized list; type 3 later removes entries from it in place.
        paymentInfos = (List<PaymentInfo>) getIntent().getSerializableExtra("payment");
        balance = getIntent().getStringExtra("balance");
        payType = getIntent().getIntExtra("type", 0);
        orderPayInfo = (OrderPayInfo) getIntent().getSerializableExtra("orderPayInfo");
        FreeInfo = (ShippingFreeInfo.ListBean) getIntent().getSerializableExtra("free");
        // Registered here and unregistered in onDestroy so onMessageEvent only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        alipay=new Alipay(this);
    }

    @Override
    protected void initView() {
        // Each branch fills payPrice and the id its presenter call will need; a type outside 1 to
        // 5 sets neither and leaves payPrice at "0.0".
        switch (payType) {
            case 1:
                titleName.setText("订单支付");
                payPrice = orderPayInfo.getPaying_amount() + "";
                orderId = Integer.parseInt(orderPayInfo.getOrder_id());
                break;
            case 2:
                titleName.setText("购买包邮卡");
                payPrice = FreeInfo.getPrice();
                FreeId = Integer.parseInt(FreeInfo.getId());
                break;
            case 3:
                payPrice=getIntent().getStringExtra("price");
                titleName.setText("充值");
                // A recharge can't be paid from the balance it tops up, so the entry named "余额支付"
                // and any entry with code 3 (the code used for balance elsewhere here) are removed
                // before the adapter sees the list.
                Iterator<PaymentInfo> iterator = paymentInfos.iterator();
                while (iterator.hasNext()) {
                    PaymentInfo ment = iterator.next();
                    if (ment.getPayment().equals("余额支付")) {
                        iterator.remove();

                    } else if (ment.getCode() == 3) {
                        iterator.remove();

                    }
                }
                break;
            case 4:
                titleName.setText("购买团购券");
                number=getIntent().getIntExtra("number",1);
                groupByInfo= (GroupByInfo) getIntent().getSerializableExtra("group");
                // Total as unit price times count, formatted by double-to-string: price "12.5"
                // with number 2 gives "25.0".
                payPrice=Double.parseDouble(groupByInfo.getPrice())*number+"";
                groupId=Integer.parseInt(groupByInfo.getId());

                break;
            case 5:
                titleName.setText("团购订单支付");
                payPrice = orderPayInfo.getPaying_amount() + "";
                orderId = Integer.parseInt(orderPayInfo.getOrder_id());
                break;
        }
        listViewMent.setAdapter(payMentAdapter = new PayMentAdapter(mContext));
        payMentAdapter.addAll(paymentInfos, balance);


        tvPayPrice.setText("￥" + payPrice);
        // Takes whichever entry the adapter marks as selected, so submitting without tapping the
        // list still sends a method.
        payment = payMentAdapter.getAllData().get(payMentAdapter.getSelect());
        // A zero or negative total needs no external payment: the request is sent at once with
        // code 3 and payment is cleared, so SubmitSuccess goes straight to jumpToNext. Type 3 has
        // no branch here, so nothing is sent for it.
        if (Double.parseDouble(payPrice) <= 0) {
            payment = null;
            switch (payType) {
                case 1:
                    mPresenter.payOrder(3, orderId);
                    break;
                case 2:
                    mPresenter.payFree(3, FreeId);
                    break;
                case 4:
                    mPresenter.payGroup(3,groupId,number);
                    break;
                case 5:
                    mPresenter.payGroupOrder(3, orderId + "");
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        listViewMent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights the row in the adapter and keeps the matching data entry; both use
                // the same position i.
                payMentAdapter.select(i);
                payment = payMentAdapter.getAllData().get(i);

            }
        });
        alipay.setListener(new Alipay.OnAlipayListener() {
            @Override
            public void onSuccess(PayResult mPayResult) {
                // Uses the payInfo field saved in SubmitSuccess before alipay.pay was called.
                jumpToNext(payInfo);
            }

            @Override
            public void onCancel(PayResult mPayResult) {
                showVToast("支付失败："+mPayResult.getMemo());
            }

            @Override
            public void onWait(PayResult mPayResult) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.pay_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.pay_btn_submit:
                // Every type sends the code of the selected method along with the id that initView
                // filled for that type; recharge sends the price text instead of an id.
                switch (payType) {
                    case 1:
                        mPresenter.payOrder(payment.getCode(), orderId);
                        break;
                    case 2:
                        mPresenter.payFree(payment.getCode(), FreeId);
                        break;
                    case 3:
                        mPresenter.payRecharge(payment.getCode(), payPrice);
                        break;
                    case 4:
                        mPresenter.payGroup(payment.getCode(), groupId,number);
                        break;
                    case 5:
                        mPresenter.payGroupOrder(payment.getCode(), orderId + "");
                        break;
                }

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
    public void showVToast(String message) {
        super.showShortToast(message);
    }

    @Override
    public void SubmitSuccess(PayInfo payInfo) {
        // Stored before branching so that later callbacks (Alipay, onMessageEvent) can still reach
        // it.
        this.payInfo=payInfo;
        if (payment==null){
            jumpToNext(payInfo);
            return;
        }
        switch (payment.getCode()){
            case 1:
                // WeChat Pay: the request is built only from fields the server returned in
                // payInfo.getWx(), plus the app id. Nothing in this class calls jumpToNext for
                // this case; in the code shown, the way on is the TYPE_CLOSE_PAYLINE event.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = payInfo.getWx().getPartnerid();
                request.prepayId = payInfo.getWx().getPrepayid();
                request.packageValue = payInfo.getWx().getPackageX();
                request.nonceStr = payInfo.getWx().getNoncestr();
                request.timeStamp = payInfo.getWx().getTimestamp();
                request.sign = payInfo.getWx().getSign();
                api.sendReq(request);
                MLog.e(getClass(),payInfo.getWx().toString());
                break;
            case 2:
                // Alipay reports back through the listener set in initListener: onSuccess moves on
                // and onCancel shows the memo.
                alipay.pay(payInfo.getAlipay2());
                break;
            case 3:
                // Balance payment is complete once the server answers, so no further SDK step is
                // needed.
                jumpToNext(payInfo);
                break;
            default:
                // Any code other than 1, 2 or 3 is a method this build can't handle; the user is
                // told to upgrade and stays on the screen.
                showVToast("请升级到最新版本使用该方式");
                break;

        }





    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void jumpToNext(PayInfo payInfo) {
        // RESULT_OK is set for every type first; the recharge branch overrides it with PAY_OK.
        setResult(RESULT_OK);
        Intent mIntent = new Intent();
        switch (payType) {
            case 1:
                mIntent.setClass(mContext, OrderPaySuccessActivity.class);
                // payInfo may be null, for example when the close event arrives before any
                // SubmitSuccess, so the coupon extra is then null.
                mIntent.putExtra("coupon", payInfo != null ? payInfo.getCash_coupon(): null);
                mIntent.putExtra("oid", orderId);
                startActivity(mIntent);
                finish();
                break;
            case 3:
                showVToast("充值成功");
                setResult(PAY_OK);
                finish();
                break;
            case 5:
                mIntent.setClass(mContext, OrderPaySuccessActivity.class);
                mIntent.putExtra("coupon", payInfo != null ? payInfo.getCash_coupon() : null);
                mIntent.putExtra("oid", orderId);
                // The same success screen as type 1, told by this extra that the order was a
                // group-buy one.
                mIntent.putExtra("type", "group_order");
                startActivity(mIntent);
                finish();
                break;
            default:
                // Types 2 and 4, and any other value, go to the generic success screen, which
                // picks its title and image from the type.
                mIntent.setClass(mContext, PaySuccessPeActivity.class);
                mIntent.putExtra("type", payType);
                startActivity(mIntent);
                finish();
                break;
        }
    }


    /**
     * Delivered on the main thread, so jumpToNext can start activities and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == MessageEvent.TYPE_CLOSE_PAYLINE) {
           jumpToNext(payInfo);

        }

    }
}
