/*
 * Collects an account name and number for an Alipay account and passes them to
 * BankCardPresenter.addAliPay. The presenter answers through the BankCardView callbacks, of which
 * only handleSuccess acts here: it shows a toast, returns MyApplication.RESULT_OK and closes the
 * screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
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

public class AddAlipayActivity extends BaseDialogActivity implements BankCardView
{

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView  titleMenu;
    @BindView(R.id.title_name)
    TextView  titleName;

    @BindView(R.id.addAlipay_et_name)
    EditText etName;
    @BindView(R.id.addAlipay_et_number)
    EditText etNumber;
    @BindView(R.id.addAlipay_btn_submit)
    Button   btnSubmit;

    private Context context;

    /**
     * Created in initData with this activity as its view, so the presenter's results come back
     * through the BankCardView methods below.
     */
    private BankCardPresenter presenter;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_add_alipay;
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
        titleName.setText("添加支付宝");
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and wires the @OnClick handler declared in this class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.addAlipay_btn_submit})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.addAlipay_btn_submit:
                // The presenter takes the account number before the name. Both are read from the
                // fields as they stand when the button is tapped.
                presenter.addAliPay(HUtil.ValueOf(etNumber), HUtil.ValueOf(etName));
                break;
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

    /**
     * Any success type closes the screen with RESULT_OK; the type string is not inspected.
     */
    @Override
    public void handleSuccess(String type)
    {
        showVToast("添加成功");
        setResult(MyApplication.RESULT_OK);
        finish();
    }
}
