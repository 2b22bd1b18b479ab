/*
 * Shows a list of banks for the user to choose one, and returns the choice to the calling screen.
 * The presenter loads the list when the screen opens and again on each pull-to-refresh, and
 * setBanList replaces the adapter's contents. Tapping a row puts that BankInfo into the "bank"
 * extra of the launching intent, sets it as the result and closes. Of the BankCardView callbacks,
 * only setBanList is used here; the card-list and success callbacks do nothing on this screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.BankListAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.iview.BankCardView;
import com.dw.zhwmuser.presenter.BankCardPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BankListActivity extends BaseDialogActivity implements BankCardView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;

    private Context mContext;
    private BankCardPresenter presenter;
    private BankListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initData() {
        mContext = this;
        presenter = BankCardPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("银行卡列表");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Colours of the pull-to-refresh spinner.
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(adapter = new BankListAdapter(mContext));

        // First load of the bank list; the same call is made on each refresh.
        presenter.getBankList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBankList();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Reuses the intent that started this screen as the result intent, so the extras
                // it arrived with go back along with "bank".
                Intent intent = getIntent();
                // The item at the tapped position is looked up in the adapter, so it matches what
                // is drawn on screen.
                intent.putExtra("bank", adapter.getItem(position));
                // MyApplication.RESULT_OK is the result code the caller must check for.
                setResult(MyApplication.RESULT_OK, intent);
                finish();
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
                break;
        }
    }

    @Override
    public void setBankCardList(List<BankCardInfo> cardList) {

    }

    @Override
    public void setBanList(List<BankInfo> bankList) {
        // Clearing before adding makes a refresh replace the rows rather than add a second copy of
        // them.
        adapter.clear();
        adapter.addAll(bankList);
    }

    @Override
    public void handleSuccess(String type) {

    }
}
