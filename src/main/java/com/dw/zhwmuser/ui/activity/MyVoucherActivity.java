/*
 * Shows the user's vouchers in one list loaded from CashPresenter, with pull-to-refresh. There is
 * no paging: each response from getCashList replaces the adapter's whole content. The title-menu
 * icon opens a web page about vouchers.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.MyVoucherAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.CashInfo;
import com.dw.zhwmuser.iview.CashView;
import com.dw.zhwmuser.presenter.CashPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

/**
 * 我的-代金券
 */

public class MyVoucherActivity extends BaseDialogActivity implements CashView {

    private Context mContext;
    private CashPresenter cashPresenter;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.voucher_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private MyVoucherAdapter voucherAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_voucher;
    }

    @Override
    protected void initData() {
        mContext = this;
        cashPresenter = CashPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("代金券");

        // setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to its
        // minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_wenti);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleMenu.setCompoundDrawables(drawable, null, null, null);
        titleMenu.setVisibility(View.VISIBLE);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // The adapter is stored in a field because getCashList fills it later.
        easyRecyclerView.setAdapter(voucherAdapter = new MyVoucherAdapter(mContext));
        cashPresenter.getCashList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches the full list again, since there are no pages to reset.
                cashPresenter.getCashList();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                Intent mIntent = new Intent(mContext, WebActivity.class);
                // Opens the voucher explanation page in WebActivity through the "url" extra.
                mIntent.putExtra("url", "http://www.shop.example/UserSide/users/cash_declare");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void getCashList(List<CashInfo> cashList) {
        // Clearing first keeps repeated refreshes from stacking the same vouchers twice.
        voucherAdapter.clear();
        voucherAdapter.addAll(cashList);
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
}
