/*
 * Shows one group-buy order, fetched by id, and offers the actions that fit its status. initData
 * takes the "id" extra and a presenter. initView hides the content and asks for the details, and
 * the presenter's setOrderDetails call fills the views, marks the progress icons and relabels the
 * two buttons. The click handler switches on the same status stored in details, so each button's
 * label and action stay paired. Every change the presenter reports, and every return from a
 * started screen, ends in a fresh details load, so the view follows the server's state.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupOrderDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderListBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.PaymentInfo;
import com.dw.zhwmuser.customview.QRCodeDialog;
import com.dw.zhwmuser.iview.GroupOrderView;
import com.dw.zhwmuser.presenter.GroupOrderPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.ui.activity.GroupCommentActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.loper7.pricetextviewlibrary.PriceTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOrderDetailsActivity extends BaseDialogActivity implements GroupOrderView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_btn_1)
    TextView btnBtn1;
    @BindView(R.id.btn_btn_2)
    TextView btnBtn2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_method)
    TextView tvOrderMethod;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.iv_finished)
    ImageView ivFinished;
    @BindView(R.id.iv_wait_comment)
    ImageView ivWaitComment;
    @BindView(R.id.iv_wait_scan)
    ImageView ivWaitScan;
    @BindView(R.id.iv_wait_pay)
    ImageView ivWaitPay;
    @BindView(R.id.tv_manjian_price)
    TextView tvManjianPrice;
    @BindView(R.id.tv_daijinquan_price)
    TextView tvDaijinquanPrice;
    @BindView(R.id.tv_gongbao_price)
    TextView tvGongbaoPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_price)
    PriceTextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    /**
     * Order id from the launching intent; every presenter call uses it, including cancel, remove
     * and each reload.
     */
    private String id;
    private GroupOrderPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_order_details;
    }

    @Override
    protected void initData() {
        mPresenter = GroupOrderPresenter.newInstance(this, context);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        titleName.setText("订单详情");
        // INVISIBLE rather than GONE keeps the layout's space while hiding the fields until
        // setOrderDetails fills them.
        linearContent.setVisibility(View.INVISIBLE);
        mPresenter.getOrderDetails(id);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only setOrderDetails sets this. Both button branches read its status and fields, so they
     * rely on at least one details load having finished.
     */
    private GroupOrderDetailsBean details;

    @OnClick({R.id.title_back, R.id.btn_btn_1, R.id.btn_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_btn_1:
                // The first button follows the labels set in setOrderDetails: status 1 cancels, 2
                // dials the number in web_tel, 3 and 4 have the button hidden, and any other
                // status opens the product again to reorder.
                switch (details.getStatus()) {
                    case 1:
                        AlertDialogUtils.choice(context, "是否确认取消该订单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The presenter reports a successful cancel through HandleSuccess,
                                // which reloads the details.
                                mPresenter.cancel(id);
                            }
                        });
                        break;
                    case 2:
                        AlertDialogUtils.choice(context, "是否确认联系客服？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                HUtil.call(context, details.getWeb_tel());
                            }
                        });
                        break;
                    case 3:
                    // setOrderDetails hides the first button for these statuses, so there is no
                    // action here.
                    case 4:
                        break;
                    default:
                        Intent intent = new Intent(context, GroupGoodsDetailsActivity.class);
                        intent.putExtra("id", details.getProduct_id());
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.btn_btn_2:
                // Second button: status 1 pays, 2 shows the verification code in a QR dialog, 3
                // opens the comment screen, and any other status, including 4, asks before
                // deleting the order.
                switch (details.getStatus()){
                    case 1:
                        OrderPayInfo payInfo = new OrderPayInfo();
                        payInfo.setOrder_id(details.getId());
                        // Double.parseDouble throws NumberFormatException if reality_amount is not
                        // a numeric string, for example an empty one.
                        payInfo.setPaying_amount(Double.parseDouble(details.getReality_amount()));
                        // The three payment options handed to PayActivity, keyed 1, 2 and 3, each
                        // with a label and an image path.
                        List<PaymentInfo> list = new ArrayList<>();
                        PaymentInfo wx = new PaymentInfo(1, "微信支付", "Public/img/wx.png");
                        PaymentInfo alipay = new PaymentInfo(2, "支付宝支付", "Public/img/zfb.png");
                        PaymentInfo yue = new PaymentInfo(3, "余额支付", "Public/img/ye.png");
                        list.add(wx);
                        list.add(alipay);
                        list.add(yue);
                        Intent mIntent = new Intent(context, PayActivity.class);
                        // The cast selects the Serializable overload of putExtra; ArrayList
                        // implements Serializable, so the list travels as one extra.
                        mIntent.putExtra("payment", (Serializable) list);
                        mIntent.putExtra("orderPayInfo", payInfo);
                        mIntent.putExtra("balance", MyApplication.userInfo.getBalance());
                        mIntent.putExtra("type", 5);
                        // Request code 0 is never checked. onActivityResult reloads on any return,
                        // so a paid order shows its new status.
                        startActivityForResult(mIntent,0);
                        break;
                    case 2:
                        new QRCodeDialog(context,details.getVerification_code()).show();
                        break;
                    case 3:
                        Intent intent = new Intent(context, GroupCommentActivity.class);
                        intent.putExtra("oid", details.getId());
                        // Uses the same request code and reload path as payment, so the order
                        // moves on after a comment is written.
                        startActivityForResult(intent,0);
                        break;
                    default:
                        AlertDialogUtils.choice(context, "是否确认删除该订单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On success HandleSuccess gets "remove" and closes this screen
                                // instead of reloading a deleted order.
                                mPresenter.remove(id);
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void setOrderList(List<GroupOrderListBean.ListBean> orderList, GroupOrderListBean.StatusBean status) {

    }

    @Override
    public void HandleSuccess(String type, GroupOrderListBean.ListBean data) {
        // Tells the caller the order changed, whatever the action, so it can refresh its own list.
        setResult(RESULT_OK);
        // Only "remove" ends the screen; every other action type reloads the details.
        if (type.equals("remove"))
            finish();
        else
            mPresenter.getOrderDetails(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so a payment backed out of still triggers
        // one fetch.
        mPresenter.getOrderDetails(id);
    }

    @Override
    public void setOrderDetails(GroupOrderDetailsBean data) {
        linearContent.setVisibility(View.VISIBLE);
        // Stored before the switch so later clicks act on the status that is now shown.
        this.details=data;
        // All four progress icons are reset to the waiting image first, and each status then ticks
        // only its completed steps, so a reload after a status change leaves no stale tick.
        // Example: status 3 ticks pay and scan and leaves comment and finished waiting.
        ivWaitPay.setImageResource(R.mipmap.ic_group_wait);
        ivWaitScan.setImageResource(R.mipmap.ic_group_wait);
        ivWaitComment.setImageResource(R.mipmap.ic_group_wait);
        ivFinished.setImageResource(R.mipmap.ic_group_wait);
        switch (data.getStatus()) {
            case 1:
                btnBtn1.setVisibility(View.VISIBLE);
                btnBtn1.setText("取消订单");
                btnBtn1.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
                btnBtn2.setVisibility(View.VISIBLE);
                btnBtn2.setText("立即支付");
                btnBtn2.setBackgroundResource(R.drawable.shape_soild_btn_blue);
                break;
            case 2:
                ivWaitPay.setImageResource(R.mipmap.ic_group_ok);
                btnBtn1.setVisibility(View.VISIBLE);
                btnBtn1.setText("联系客服");
                btnBtn1.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
                btnBtn2.setVisibility(View.VISIBLE);
                btnBtn2.setText("核销码");
                btnBtn2.setBackgroundResource(R.drawable.shape_soild_btn_blue);
                break;
            case 3:
                ivWaitPay.setImageResource(R.mipmap.ic_group_ok);
                ivWaitScan.setImageResource(R.mipmap.ic_group_ok);
                btnBtn1.setVisibility(View.GONE);
                btnBtn2.setText("去评价");
                btnBtn2.setBackgroundResource(R.drawable.shape_soild_btn_blue);
                break;
            // Status 4 ticks no step, unlike the default branch, which ticks all four.
            case 4:
                btnBtn1.setVisibility(View.GONE);
                btnBtn2.setText("删除订单");
                btnBtn2.setBackgroundResource(R.drawable.shape_soild_btn_red1);
                break;
            // Any status outside 1 to 4 is shown as completed: all steps ticked and only the
            // reorder button visible.
            default:
                ivWaitPay.setImageResource(R.mipmap.ic_group_ok);
                ivWaitScan.setImageResource(R.mipmap.ic_group_ok);
                ivWaitComment.setImageResource(R.mipmap.ic_group_ok);
                ivFinished.setImageResource(R.mipmap.ic_group_ok);
                btnBtn1.setVisibility(View.VISIBLE);
                btnBtn1.setText("再来一单");
                btnBtn1.setBackgroundResource(R.drawable.shape_soild_btn_blue);
                btnBtn2.setVisibility(View.GONE);
                break;
        }
        tvStoreName.setText(data.getShang_name());
        GlideImageLoader.load(context, ivLogo, data.getIcon(), R.mipmap.ic_default_img);
        tvName.setText(data.getName());
        // Prices are appended exactly as the bean returns them, with no formatting; the three
        // discounts get a minus sign.
        tvPrice.setText("￥" + data.getPrice());
        tvManjianPrice.setText("-￥" + data.getCut_money());
        tvDaijinquanPrice.setText("-￥" + data.getCash_coupon());
        tvGongbaoPrice.setText("-￥" + data.getBonus());
        // An empty or null remark shows a placeholder saying the user left no note.
        tvRemark.setText(TextUtils.isEmpty(data.getRemarks()) ? "用户没有填写备注":data.getRemarks());
        tvOrderNo.setText(data.getCode());
        // The order-method view shows addtime, and the pay-method view shows the payment field.
        tvOrderMethod.setText(data.getAddtime());
        tvPayMethod.setText(data.getPayment());
        tvNumber.setText("x" + data.getNumber());
        tvTotalPrice.setText("￥" + data.getReality_amount());
    }
}
