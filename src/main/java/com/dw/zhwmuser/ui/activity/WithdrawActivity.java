/*
 * Withdrawal screen. The presenter loads the default bank card, the user may pick another card
 * from BankCardActivity and enters an amount, and both are sent to the presenter on submit.
 * card_id is the shared state: setDefaultBank or the picker result fills it, and submit reads it.
 * On success the screen opens WithdrawSuccessActivity and closes. MyApplication.RESULT_OK is set
 * as the result up front, so the caller gets it however this screen closes.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.bean.WithdrawHomeBean;
import com.dw.zhwmuser.iview.WithdrawView;
import com.dw.zhwmuser.presenter.WithDrawPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;

public class WithdrawActivity extends BaseDialogActivity implements WithdrawView {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.item_bank_tv_tag)
    TextView tvTag;
    @BindView(R.id.item_bank_iv_logo)
    ImageView ivLogo;
    @BindView(R.id.item_bank_tv_name)
    TextView tvName;
    @BindView(R.id.withdraw_et_money)
    EditText etMoney;

    private Context mContext;

    private WithdrawHomeBean homeBean;
    private WithDrawPresenter presenter;

    /**
     * Stays empty until a card is known, and is submitted as it is, so a submit with no card sends
     * an empty id to the presenter.
     */
    private String card_id = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        // Set before any user action, so the caller sees RESULT_OK even if the user just backs
        // out.
        this.setResult(MyApplication.RESULT_OK);
        mContext = this;
        presenter = WithDrawPresenter.newInstance(this, mContext);

    }

    @Override
    protected void initView() {
        titleName.setText("余额提现");
        HUtil.setTextViewDrawable(this, titleMenu, R.mipmap.ic_wenti, 0, 0);
        titleMenu.setVisibility(View.VISIBLE);
        // The return value of HUtil.getInputMoney is not used; the call is made for its effect on
        // the field.
        HUtil.getInputMoney(etMoney);

        // The presenter answers through setDefaultBank.
        presenter.getDefaultBank();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.withdraw_linear_card, R.id.withdraw_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                // The help icon opens WebActivity on a fixed explanation page, with no share menu
                // or chat button since neither extra is set.
                Intent intentWeb = new Intent(mContext, WebActivity.class);
                intentWeb.putExtra("url", "http://www.shop.example/UserSide/index/txDeclare");
                startActivity(intentWeb);
                break;
            case R.id.withdraw_linear_card:
                Intent intent = new Intent(mContext, BankCardActivity.class);
                intent.putExtra("jump", true);
                // Request code 0; onActivityResult reads any RESULT_OK answer as a chosen card.
                startActivityForResult(intent, 0);
                break;

            case R.id.withdraw_btn_submit:

                // The raw field text and the current card_id go to the presenter, which reports
                // success through submitSuccess.
                presenter.withdraw(card_id, HUtil.ValueOf(etMoney));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. A RESULT_OK answer must carry a BankCardInfo under
        // "bankCard", because data and the card are used without null checks.
        if (resultCode == MyApplication.RESULT_OK) {
            BankCardInfo bankCardInfo = (BankCardInfo) data.getSerializableExtra("bankCard");
            card_id = bankCardInfo.getId();
            GlideImageLoader.load(mContext, ivLogo, bankCardInfo.getImg(), R.mipmap.ic_default_ad);
            tvName.setText(bankCardInfo.getOpen_bank());
            tvTag.setText(bankCardInfo.getCard_number());

            // The logo and card number stay hidden until a card is set; a chosen card replaces the
            // default one in both the views and card_id.
            ivLogo.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDefaultBank(WithdrawHomeBean homeBean) {
        this.homeBean = homeBean;
        // With no card, or a card whose id is empty, nothing changes: the views keep their state
        // and card_id keeps its value.
        if (homeBean.getCard() != null && !TextUtils.isEmpty(homeBean.getCard().getId())) {

            card_id = homeBean.getCard().getId();
            GlideImageLoader.load(mContext, ivLogo, homeBean.getCard().getImg(), R.mipmap.ic_default_ad);
            tvName.setText(homeBean.getCard().getOpen_bank());
            tvTag.setText(homeBean.getCard().getCard_number());

            ivLogo.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submitSuccess() {
        // Finishing here means pressing back on the success screen does not return to this form.
        startActivity(WithdrawSuccessActivity.class);
        finish();
    }


}
