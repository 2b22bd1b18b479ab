/*
 * Shows the paged comment list for the id passed to newInstance. Loading starts at page 1, both in
 * initView and on pull-to-refresh. setComment clears the adapter for page 1, appends the rows and
 * then advances page, so a tap on the "more" footer asks for the next page. The presenter's
 * loading callbacks drive the list's refresh spinner.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupStoreCommentsAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.StoreGroupGoodsInfo;
import com.dw.zhwmuser.iview.GroupStoreGoodsView;
import com.dw.zhwmuser.presenter.GroupStoreGoodsPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GroupStoreCommentFragment extends BaseUiFragment implements GroupStoreGoodsView {

    @BindView(R.id.order_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private String id;
    /**
     * Next page to request; it advances only when a page of comments arrives.
     */
    private int page = 1;
    private GroupStoreGoodsPresenter mPresenter;
    private GroupStoreCommentsAdapter adapter;
    private Context mContext;

    /**
     * Holds only the instance made by the latest newInstance call, until that one is destroyed.
     */
    private static GroupStoreCommentFragment fragment;

    public static GroupStoreCommentFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment = new GroupStoreCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    protected void initData() {
        // The arguments come from newInstance; a fragment created any other way has none here.
        id = getArguments().getString("id");
        mContext = getActivity();
        mPresenter = GroupStoreGoodsPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(adapter = new GroupStoreCommentsAdapter(mContext));
        // page is reset to 1 within the call, so the reply clears the old rows.
        mPresenter.getComment(id, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as in initView, so a refresh starts the paging over from the first
                // page.
                mPresenter.getComment(id, page = 1);
            }
        });
        // onMoreShow is empty, so further pages load only when the footer is tapped, not when it
        // scrolls into view.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                // page already points past the last loaded page. Example: after page 1 arrives,
                // page is 2, so this asks for page 2, and that reply makes page 3.
                mPresenter.getComment(id, page);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference would otherwise keep this fragment and its activity reachable.
        if (fragment == this)
            fragment = null;
    }

    @Override
    public void showVIndeterminate() {
        // Maps the presenter's loading state onto the swipe-refresh spinner.
        easyRecyclerView.setRefreshing(true);
    }

    @Override
    public void dismissVIndeterminate() {
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void showVToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void setGoods(List<StoreGroupGoodsInfo> data) {

    }

    @Override
    public void setComment(List<GroupCommentBena.CommentBean> data) {
        // Only a first-page reply replaces the list; later pages append. Page advances after every
        // reply, even an empty one.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data);
        page++;
    }

    @Override
    public void setOrderDoneInfo(GroupOrderDoneBean data) {

    }
}
