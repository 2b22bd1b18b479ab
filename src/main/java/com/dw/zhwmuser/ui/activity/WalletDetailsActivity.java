/*
 * Shows the user's wallet spending records in a pull-to-refresh list that loads further pages on
 * demand. initView builds the adapter and asks the presenter for page 1, and the presenter answers
 * through setWalletRecord. Pull-to-refresh resets the page to 1, and tapping the "more" footer
 * asks for the next page. The two listeners set page and isRefresh, and setWalletRecord reads
 * isRefresh when results arrive to decide whether to replace or extend the list. The other
 * WalletView callbacks, for index and payment data, do nothing on this screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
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
import com.dw.zhwmuser.adapter.WalletDetailsAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.WalletIndexInfo;
import com.dw.zhwmuser.bean.WalletRecordInfo;
import com.dw.zhwmuser.iview.WalletView;
import com.dw.zhwmuser.presenter.WalletPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class WalletDetailsActivity extends BaseDialogActivity implements WalletView {

    @BindView(R.id.walletDetails_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    private Context mContext;
    private WalletPresenter mPresenter;
    private WalletDetailsAdapter detailsAdapter;

    /**
     * Last page number requested, counted from 1.
     */
    private int page = 1;
    /**
     * True when the next result should replace the list rather than extend it; it starts true for
     * the first load.
     */
    private boolean isRefresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = WalletPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("消费明细");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // The adapter is created here because initListener attaches the "more" footer to it.
        easyRecyclerView.setAdapter(detailsAdapter = new WalletDetailsAdapter(mContext));

        mPresenter.getWalletRecord(page);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning inside the call resets the counter to 1, so a later "more" tap asks
                // for page 2 again.
                mPresenter.getWalletRecord(page = 1);
                isRefresh = true;
            }
        });
        detailsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                // Pre-increment sends the next page number, so page 1 becomes 2 on the first tap
                // and 3 on the second.
                mPresenter.getWalletRecord(++page);
                isRefresh = false;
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
    public void setIndexInfo(WalletIndexInfo indexInfo) {

    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {
        // On refresh the old rows are dropped first so page 1 is not listed twice; on load-more
        // they stay and the new page is appended below them.
        if (isRefresh)
            detailsAdapter.clear();

        detailsAdapter.addAll(recordList);
    }


    @Override
    public void setPayMent(GroupPayInfo payMent) {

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
