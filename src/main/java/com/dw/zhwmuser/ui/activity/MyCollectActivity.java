/*
 * Shows the user's collected stores in a paged list. initData creates the presenter, initView sets
 * up the list and asks for page 1, and initListener wires pull-to-refresh, the load-more view and
 * item clicks. Every load goes through mPresenter.getCollect and comes back through
 * setCollectList, which clears on page 1, appends, and moves page on by one. A result of
 * Constant.NEED_REFRESH from a launched screen reloads from page 1.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.MyCollectAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.iview.CollectView;
import com.dw.zhwmuser.presenter.CollectPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的收藏: the collected stores, paged. A store opens ShopDetailsActivity, and the list is
 * loaded again when that screen answers 7648 (its collect state changed).
 */
public class MyCollectActivity extends BaseDialogActivity implements CollectView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.collect_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CollectPresenter mPresenter;
    private MyCollectAdapter adapter;
    /**
     * Next page to request. setCollectList advances it, so after the first load it is 2 and a
     * load-more click asks for page 2.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {
        // initView and initListener both call mPresenter, so this must run before them.
        mPresenter = CollectPresenter.newInstance(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("我的收藏");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // The adapter is created here and initListener calls methods on it, so initView must run
        // before initListener.
        easyRecyclerView.setAdapter(adapter = new MyCollectAdapter(this));
        mPresenter.getCollect(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCollect(page = 1);
            }
        });
        // onMoreShow is empty, so more rows are fetched only when the user taps the more view, not
        // when it scrolls into sight.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                mPresenter.getCollect(page);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StoreListInfo info = adapter.getItem(position);
                // A store whose getBusiness() is 0 is not opened; the user only sees a toast.
                if (info.getBusiness() == 0) {
                    showVToast("抱歉，商家正在休息");
                    return;
                }
                Intent mIntent = new Intent(MyCollectActivity.this, ShopDetailsActivity.class);
                // getId() must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                mIntent.putExtra(ShopDetailsActivity.EXTRA_SHOP_ID, Integer.parseInt(info.getId()));
                startActivityForResult(mIntent, 0);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any launched screen that
        // answers NEED_REFRESH triggers a reload from page 1.
        if (resultCode == Constant.NEED_REFRESH) {
            mPresenter.getCollect(page = 1);
        }
    }

    @Override
    public void setCollectList(List<StoreListInfo> data) {
        // page == 1 means a fresh load (first load, refresh or after a result), so old rows are
        // cleared; otherwise rows are appended. Example: page 1 with 10 items shows 10 and sets
        // page to 2; the next call appends to 20 and sets page to 3. An empty list still moves
        // page on.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data);
        page++;
    }
}
