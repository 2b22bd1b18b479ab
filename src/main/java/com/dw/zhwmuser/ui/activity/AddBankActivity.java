/*
 * Form for adding a bank card. The user picks a bank in BankListActivity, then enters the holder
 * name, card number and phone, and submits through BankCardPresenter.addBank. The picked BankInfo
 * comes back in onActivityResult and its id is sent with the form, or 0 if no bank was picked. On
 * success the screen returns MyApplication.RESULT_OK and closes.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.iview.BankCardView;
import com.dw.zhwmuser.presenter.BankCardPresenter;
import com.dw.zhwmuser.tool.HUtil;

import java.util.List;

public class AddBankActivity extends BaseDialogActivity implements BankCardView
{

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView  titleMenu;
    @BindView(R.id.title_name)
    TextView  titleName;

    @BindView(R.id.addBank_et_name)
    EditText   etName;
    @BindView(R.id.addBank_tv_bank)
    TextView   tvBank;
    @BindView(R.id.addBank_et_bankNumber)
    EditText   etBankNumber;
    @BindView(R.id.addBank_et_phone)
    EditText   etPhone;
    @BindView(R.id.addBank_btn_submit)
    Button     btn_submit;

    private Context context;

    private BankCardPresenter presenter;

    /**
     * Bank picked in BankListActivity. It stays null until a RESULT_OK reply arrives and is
     * replaced by each later pick.
     */
    private BankInfo bank;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData()
    {
        context = this;
        presenter = BankCardPresenter.newInstance(this, context);
    }

    @Override
    protected void initView()
    {
        titleName.setText("添加银行卡");
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.addBank_btn_submit, R.id.addBank_tv_bank})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.addBank_btn_submit:
                // Sends bank id 0 when no bank has been picked. The text fields are read as they
                // stand at tap time.
                presenter.addBank(bank != null ? bank.getId() : 0, HUtil.ValueOf(etName), HUtil.ValueOf(etBankNumber), HUtil.ValueOf(etPhone));
                break;
            case R.id.addBank_tv_bank:
                Intent intent = new Intent(context, BankListActivity.class);
                // Request code 0; the reply is matched only by its result code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply replaces the bank; any other result code leaves the earlier
        // choice and label as they were.
        if (resultCode == MyApplication.RESULT_OK)
        {
            bank = (BankInfo) data.getSerializableExtra("bank");
            // The label shows the bank's open_bank text, while submit sends the bank's id.
            tvBank.setText(bank.getOpen_bank());
        }
    }

    @Override
    public void setBankCardList(List<BankCardInfo> cardList)
    {

    }

    @Override
    public void setBanList(List<BankInfo> bankList)
    {

    }

    @Override
    public void handleSuccess(String type)
    {
        // Any success type closes the screen with RESULT_OK; the type string is not inspected.
        showVToast("添加成功");
        setResult(MyApplication.RESULT_OK);
        finish();
    }
}
