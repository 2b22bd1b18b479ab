/*
 * Lists group-buy coupons. initView sets up the recycler view and adapter and requests the list
 * from GroupByPresenter, and pull-to-refresh repeats the same request. The presenter delivers
 * results through setIndexData, which replaces the adapter's contents. Tapping a row opens
 * BuyGroupActivity with that row's GroupByInfo.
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

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupBuyListAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.iview.GroupByView;
import com.dw.zhwmuser.presenter.GroupByPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 团购界面
 */
public class GroupBuyActivity extends BaseDialogActivity implements GroupByView {


    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.groupBuy_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private Context mContext;
    private GroupByPresenter mPresenter;

    /**
     * Created in initView and used in initListener, so initView must run first or the item-click
     * registration would hit a null adapter.
     */
    private GroupBuyListAdapter buyListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = GroupByPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("团购券");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Sets the two colors of the pull-to-refresh indicator.
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);

        buyListAdapter = new GroupBuyListAdapter(mContext);
        easyRecyclerView.setAdapter(buyListAdapter);

        // The first load uses the same presenter call as a refresh, so both go through
        // setIndexData.
        mPresenter.getGroupBuyList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the full list again instead of loading more; the answer
                // replaces the current rows.
                mPresenter.getGroupBuyList();
            }
        });

        buyListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes the adapter's current data, so it matches the list
                // last given to setIndexData.
                Intent mIntent = new Intent(mContext,BuyGroupActivity.class);
                // The receiving screen must read the same "group" key.
                mIntent.putExtra("group", buyListAdapter.getAllData().get(position));
                GroupBuyActivity.this.startActivity(mIntent);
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
    public void setIndexData(List<GroupByInfo> data) {
        // Clearing before adding makes each result replace the list, so a refresh does not show
        // duplicate rows; an empty result leaves the list empty.
        buyListAdapter.clear();
        buyListAdapter.addAll(data);
    }

    /**
     * These view callbacks forward to the base dialog activity's progress and toast helpers.
     */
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
