/*
 * Lists the user's red packets in three tabs, all, used and overdue, and loads them page by page
 * from BonusPresenter. The fields type (the tab index) and page form each request, and isLoadMore
 * tells the getBonusList callback whether to append the response or replace the list. When started
 * with the "jump" extra equal to OrderInfoActivity.BONUS and a "money" amount, the screen also
 * works as a picker: tapping a usable packet returns it to the caller and closes. Pull-to-refresh
 * reloads the current tab from page 1.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.MyRedWalletAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.BonusInfo;
import com.dw.zhwmuser.iview.BonusView;
import com.dw.zhwmuser.presenter.BonusPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的-红包钱包
 */

public class MyRedWalletActivity extends BaseDialogActivity implements BonusView {

    private Context mContext;
    private BonusPresenter mPresenter;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.redWallet_tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.redWallet_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MyRedWalletAdapter redWalletAdapter;
    private boolean isRefresh;
    /**
     * Set only while a next-page request is pending, so that getBonusList appends rather than
     * clears.
     */
    private boolean isLoadMore;
    /**
     * 1-based page number, reset to 1 on a tab switch, on refresh and by every non-append
     * response.
     */
    private int page;
    /**
     * Order amount from the "money" extra, or -1 when it is absent; it is given to the adapter and
     * compared with each packet's condition when picking.
     */
    private double goodsSum;
    /**
     * Tab position sent as the list filter: 0, 1 or 2 in the tab order added in initView.
     */
    private int type = 0;
    /**
     * 0 unless the launching intent says otherwise; only OrderInfoActivity.BONUS makes items
     * selectable.
     */
    private int jump = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_red_wallet;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = BonusPresenter.newInstance(this, mContext);

        jump = getIntent().getIntExtra("jump", 0);
        goodsSum = getIntent().getDoubleExtra("money", -1);
        page = 1;
    }

    @Override
    protected void initView() {
        titleName.setText(getString(R.string.red_wallet_mine));

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_wenti);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleMenu.setCompoundDrawables(drawable, null, null, null);
        titleMenu.setVisibility(View.VISIBLE);

        // The tabs must be added in this order because their positions become the type value sent
        // to the presenter.
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tableLayout.addTab(tableLayout.newTab().setText(getString(R.string.red_wallet_all)));
        tableLayout.addTab(tableLayout.newTab().setText(getString(R.string.red_wallet_used)));
        tableLayout.addTab(tableLayout.newTab().setText(getString(R.string.red_wallet_overdue)));

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // The adapter gets goodsSum, and the listeners in initListener need this instance, so
        // initView must run first.
        easyRecyclerView.setAdapter(redWalletAdapter = new MyRedWalletAdapter(mContext, goodsSum));

        mPresenter.getBonusList(type, page);
    }

    @Override
    protected void initListener() {
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, and the first tab is already loaded by
                // initView, so no duplicate request is made.
                if (tab.getPosition() == type) {
                    return;
                }

                // The old tab's items are cleared at once, before the new request completes.
                redWalletAdapter.clear();
                page = 1;
                type = tab.getPosition();
                mPresenter.getBonusList(type, page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore makes the response replace the list; this also cancels the
                // flag of a page load still in flight.
                isLoadMore = false;
                page = 1;
                mPresenter.getBonusList(type, page);
            }
        });
        redWalletAdapter.setMore(null, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // For example, from page 1 the footer coming into view requests page 2 with
                // isLoadMore true, so those items are appended.
                isLoadMore = true;
                page++;
                mPresenter.getBonusList(type, page);
            }

            @Override
            public void onMoreClick() {

            }
        });
        redWalletAdapter.setNoMore(null, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Shown each time the no-more footer appears.
                showVToast(getString(R.string.red_wallet_no_more_to_show));
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        redWalletAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Outside picker mode, taps are ignored.
                if (jump == OrderInfoActivity.BONUS) {
                    // Status is compared with the tab label strings, so a used or overdue packet
                    // is refused with a toast.
                    if (redWalletAdapter.getAllData().get(position).getStatus().equals(getString(R.string.red_wallet_used))) {
                        showVToast(getString(R.string.red_wallet_used_toast));
                    } else if (redWalletAdapter.getAllData().get(position).getStatus().equals(getString(R.string.red_wallet_overdue))) {
                        showVToast(getString(R.string.red_wallet_overdue));
                    } else if (Double.parseDouble(redWalletAdapter.getAllData().get(position).getCondition()) > goodsSum) {
                        showVToast(getString(R.string.red_wallet_not_up_to_the_standard));
                    }
                    else {
                        // The launching intent is reused as the result. BonusInfo goes in as a
                        // Serializable extra.
                        Intent intent = getIntent();
                        intent.putExtra("bonus", redWalletAdapter.getAllData().get(position));
                        // The result code, not an extra, tells OrderInfoActivity that a packet was
                        // picked.
                        setResult(OrderInfoActivity.BONUS, intent);
                        finish();
                    }
                }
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
                // The title-menu icon opens a web page about red packets in WebActivity through
                // the "url" extra.
                Intent mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://www.shop.example/UserSide/users/bonus_declare");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void getBonusList(List<BonusInfo> bonusList) {
        // page was already advanced when the next page was requested
        if (isLoadMore) {
            isLoadMore = false;
        } else {
            // A first-page or refresh response resets paging and replaces the whole list.
            page = 1;
            redWalletAdapter.clear();
        }
        redWalletAdapter.addAll(bonusList);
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
