/*
 * Shows the shipping-free card screen, either for buying a card or for a current card holder, and
 * starts the purchase. initView asks ShippingFreePresenter for the index data. setIndexData then
 * uses the card's free_id to decide whether the user holds a card, and fills the header, the card
 * panel and the plan list to match. Picking a plan in the list stores it in freeInfo and asks the
 * presenter for payment options. setPayMent then opens PayActivity with the balance, the payment
 * list and that plan, and any result back from PayActivity reloads the index data.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ShippingFreeBuyAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.ShippingFreeInfo;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.iview.ShippingFreeView;
import com.dw.zhwmuser.presenter.ShippingFreePresenter;

import java.io.Serializable;

public class ShippingFreeActivity extends BaseDialogActivity implements ShippingFreeView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.free_tv_name)
    TextView tvName;
    @BindView(R.id.free_linear_user_info)
    LinearLayout linearUserInfo;
    @BindView(R.id.free_linear_card)
    LinearLayout linearCard;
    @BindView(R.id.free_linear_card_father)
    LinearLayout linearCardFather;
    @BindView(R.id.free_tv_vip)
    TextView tvVip;
    @BindView(R.id.free_listView)
    MyListView listView;
    @BindView(R.id.free_tv_number)
    TextView freeTvNumber;
    @BindView(R.id.free_card_tv_type)
    TextView freeCardTvType;
    @BindView(R.id.free_card_tv_desc)
    TextView freeCardTvDesc;

    private Context mContext;
    @BindView(R.id.free_tv_time)
    TextView freeTvTime;

    private ShippingFreePresenter mPresenter;
    private ShippingFreeBuyAdapter freeBuyAdapter;

    /**
     * True when the user holds a card; set by setIndexData and passed to both setShowStatus and
     * the plan adapter.
     */
    private boolean isBuy = false;
    /**
     * Plan picked in the list; null until the first pick, and read by setPayMent when the
     * presenter answers.
     */
    private ShippingFreeInfo.ListBean freeInfo = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shipping_free;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = ShippingFreePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("包邮卡");

        // The card panel stays hidden until the index data shows that the user holds a card.
        setShowStatus(false, null);

        listView.setAdapter(freeBuyAdapter = new ShippingFreeBuyAdapter(mContext));
        listView.setFocusable(false);

        mPresenter.getIndexData();
    }

    @Override
    protected void initListener() {
        freeBuyAdapter.setOnHandlerListener(new ShippingFreeBuyAdapter.OnHandlerListener() {
            @Override
            public void onClick(ShippingFreeInfo.ListBean data) {
                // The plan must be stored before getPayMent, because setPayMent sends whatever
                // freeInfo holds when the answer arrives.
                freeInfo = data;
                mPresenter.getPayMent();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.free_tv_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.free_tv_vip:
                Intent mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://www.shop.example/UserSide/users/shipping_free_declare");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void setIndexData(ShippingFreeInfo freeInfo) {
        //是否为会员
        if (TextUtils.isEmpty(freeInfo.getFree_info().getFree_id())) {//非会员
            linearUserInfo.setBackgroundResource(R.drawable.shape_soild_baoyouka_gary1);
            isBuy = false;
            tvName.setText("购买包邮卡");
            // Up to two plans are shown as price lines: the first in freeTvNumber and the second
            // in freeTvTime. For example, a first plan with price 30 and number 10 reads
            // ￥30享10次免邮, and with only one plan freeTvTime is hidden.
            if (freeInfo.getList().size() >= 1) {
                freeTvNumber.setText("￥" + freeInfo.getList().get(0).getPrice()
                        + "享" + freeInfo.getList().get(0).getNumber() + "次免邮");
                freeTvNumber.setVisibility(View.VISIBLE);
            } else {
                freeTvNumber.setVisibility(View.GONE);
            }
            if (freeInfo.getList().size() >= 2) {
                freeTvTime.setText("￥" + freeInfo.getList().get(1).getPrice()
                        + "享" + freeInfo.getList().get(1).getNumber() + "次免邮");
                freeTvTime.setVisibility(View.VISIBLE);
            } else {
                freeTvTime.setVisibility(View.GONE);
            }
        } else {//是会员
            // The nickname from MyApplication.userInfo is used when present; an empty nickname
            // falls back to the mobile number from the response.
            tvName.setText(TextUtils.isEmpty(MyApplication.userInfo.getNickname()) ? freeInfo.getMobile() : MyApplication.userInfo.getNickname());
            isBuy = true;
            // Undoes what a non-member load set: the gray background and hidden price lines.
            linearUserInfo.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
            freeTvNumber.setVisibility(View.VISIBLE);
            freeTvTime.setVisibility(View.VISIBLE);

            // The remaining count is wrapped in font and big tags, so Html.fromHtml shows it
            // larger and in color inside the sentence.
            String html = "包邮卡剩余<font color='#E8C958'><big><big>" + freeInfo.getFree_info().getNumber() + "</big></big></font>次";
            freeTvNumber.setText(Html.fromHtml(html));
            freeTvTime.setText("有效期：" + freeInfo.getFree_info().getValidity());
        }
        setShowStatus(isBuy, freeInfo.getFree_info());
        freeBuyAdapter.addAll(freeInfo.getList(), isBuy);
    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        // The cast requires the payment list's runtime type to implement Serializable; otherwise
        // it throws ClassCastException.
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("free", freeInfo);
        mIntent.putExtra("type", 2);
        startActivityForResult(mIntent, 0);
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

    /**
     * 设置显示 包邮卡或购买包邮卡
     */
    private void setShowStatus(boolean isBuy, ShippingFreeInfo.FreeInfoBean freeinfo) {
        if (isBuy) {
            linearCardFather.setVisibility(View.VISIBLE);
            // freeinfo must be non-null whenever isBuy is true. With limit 30 and total_num 10,
            // the text reads 30天免邮10次.
            freeCardTvDesc.setText(freeinfo.getLimit() + "天免邮" + freeinfo.getTotal_num() + "次");
        } else {
            linearCardFather.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for every request and result code, including a cancelled payment, so a
        // completed purchase shows up as soon as the user comes back.
        mPresenter.getIndexData();
    }
}
