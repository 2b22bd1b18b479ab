package com.dw.zhwmuser.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupBuyAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.customview.SegmentView;
import com.dw.zhwmuser.iview.GroupByView;
import com.dw.zhwmuser.presenter.GroupByPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的团购券: the user's vouchers, unused (type 0) or used (type 1), the same codes as is_used.
 * A voucher shows its pick-up code; the title menu opens the vouchers on sale.
 */
public class MyBuyingTicketActivity extends BaseDialogActivity implements GroupByView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.ticket_segmentView)
    SegmentView segmentView;
    @BindView(R.id.ticket_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private GroupByPresenter mPresenter;
    private GroupBuyAdapter adapter;
    private int type = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_buying_ticket;
    }

    @Override
    protected void initData() {
        mPresenter = GroupByPresenter.newInstance(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("我的团购券");
        titleMenu.setText("购买");
        titleMenu.setVisibility(View.VISIBLE);
        segmentView.setSegmentText("未使用", 0);
        segmentView.setSegmentText("已使用", 1);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(adapter = new GroupBuyAdapter(this));
        mPresenter.getIndexData(type);
    }

    @Override
    protected void initListener() {
        segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View view, int position) {
                adapter.clear();
                mPresenter.getIndexData(type = position);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getIndexData(type);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AlertDialogUtils.showCode(MyBuyingTicketActivity.this, adapter.getItem(position));
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                startActivity(GroupBuyActivity.class);
                break;
        }
    }

    @Override
    public void setIndexData(List<GroupByInfo> data) {
        adapter.clear();
        adapter.addAll(data);
    }
}
