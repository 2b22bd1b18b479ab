/*
 * Wallet recharge screen. It shows the current balance from the payment info the caller passed in
 * and lets the user enter an amount. On submit it hands the amount, balance and payment methods to
 * PayActivity with type 3. The amount is checked in order for empty, non-positive and missing
 * payment info, and each failure shows a toast and stops. When PayActivity answers PAY_OK, the
 * same code is passed back to this screen's caller and the screen closes.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.RTUtils;

import java.io.Serializable;

public class WalletPayActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    @BindView(R.id.walletPay_txt_balance)
    TextView txtBalance;
    @BindView(R.id.walletPay_edit_money)
    EditText editMoney;
    @BindView(R.id.walletPay_btn_submit)
    Button btnSubmit;

    private Context mContext;
    private GroupPayInfo groupPayInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_pay;
    }

    @Override
    protected void initData() {
        mContext = this;
        // This is null when the caller passes no "payment" extra. The balance line is only filled
        // when it is present, and submitting is refused without it.
        groupPayInfo = (GroupPayInfo) getIntent().getSerializableExtra("payment");
    }

    @Override
    protected void initView() {
        titleName.setText("充值");
        // The money filter from RTUtils limits what can be typed into the amount field.
        editMoney.setFilters(new InputFilter[]{RTUtils.getInputMoney(editMoney)});

        if (groupPayInfo != null)
            txtBalance.setText(groupPayInfo.getBalance() + "元");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.walletPay_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.walletPay_btn_submit:

                if (TextUtils.isEmpty(HUtil.ValueOf(editMoney).trim())) {
                    showShortToast("请输入充值金额");
                    return;
                } else if (Double.parseDouble(HUtil.ValueOf(editMoney).trim()) <= 0) {
                    showShortToast("充值金额必须大于0");
                    return;
                } else if (groupPayInfo == null) {
                    // Without the payment info there is no balance or method list to pay with.
                    showShortToast("获取支付方式失败");
                    return;
                }

                // The amount goes under "price" as the trimmed text the user typed, not as a
                // number. The balance and the payment-method list come from groupPayInfo.
                Intent mIntent = new Intent(mContext, PayActivity.class);
                mIntent.putExtra("balance", groupPayInfo.getBalance());
                mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
                mIntent.putExtra("price", HUtil.ValueOf(editMoney).trim());
                mIntent.putExtra("type", 3);
                // Request code 0; onActivityResult looks only at the result code.
                startActivityForResult(mIntent, 0);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of payment, leaves this screen open for
        // another try.
        if (resultCode == PayActivity.PAY_OK) {
            // Forwarding PAY_OK tells the screen that opened this one that the recharge went
            // through.
            setResult(PayActivity.PAY_OK);
            finish();
        }
    }
}
