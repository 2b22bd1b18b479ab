/*
 * Shows a paged, pull-to-refresh list of group orders of one type, and routes each row action to a
 * screen, a dialog or a presenter request. initData reads the type and creates the presenter,
 * initView attaches the adapter and requests page 1, and initListener wires refresh, load-more and
 * row actions onto that adapter, so they must run in that order. The presenter answers through
 * setOrderList and HandleSuccess, and the page and isRefresh fields decide whether the answer
 * replaces or extends the list. Any activity started for a result reloads page 1 when it returns.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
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

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupOrderListAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.GroupOrderDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderListBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.PaymentInfo;
import com.dw.zhwmuser.customview.QRCodeDialog;
import com.dw.zhwmuser.iview.GroupOrderView;
import com.dw.zhwmuser.presenter.GroupOrderPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.ui.activity.GroupCommentActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupOrderDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGroupListFragment extends BaseUiFragment implements GroupOrderView {

    @BindView(R.id.order_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private GroupOrderListAdapter orderListAdapter;
    private GroupOrderPresenter mPresenter;
    private Context mContext;
    /**
     * Passed to every getOrderList call; set from the "type" argument in initData and changed by
     * setType.
     */
    private int ordertType = 0;
    /**
     * One-based page counter, reset to 1 by every reload and raised by one for each load-more
     * click.
     */
    private int page = 1;
    /**
     * Read by setOrderList: true clears the adapter before adding, false appends the new page
     * under the existing rows.
     */
    private boolean isRefresh = false;
    /**
     * Holds the instance most recently built by newInstance; each call overwrites it.
     */
    private static OrderGroupListFragment fragment;
    /**
     * The type travels in the arguments bundle under "type", which initData reads back.
     */
    public static OrderGroupListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment = new OrderGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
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
        // Bundle.getInt returns 0 when the "type" key is absent.
        ordertType = getArguments().getInt("type");
        mContext = getActivity();
        mPresenter = GroupOrderPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        easyRecyclerView.setAdapter(orderListAdapter = new GroupOrderListAdapter(mContext));
        // Loads the first page as soon as the list is ready; isRefresh is still false, so the rows
        // are appended to the empty adapter.
        mPresenter.getOrderList(ordertType,page);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The assignment inside the call resets page and sends 1 in the same step.
                mPresenter.getOrderList(ordertType,page = 1);
            }
        });
        orderListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                isRefresh = false;
                // Pre-increment: with page at 1 this requests page 2, and page keeps 2 before any
                // answer arrives.
                mPresenter.getOrderList(ordertType,++page);
            }
        });
        orderListAdapter.setOnHandlerLisTener(new GroupOrderListAdapter.OnHandlerLisTener() {
            @Override
            public void onClick(GroupOrderListBean.ListBean data) {
                Intent intent = new Intent(getContext(), GroupOrderDetailsActivity.class);
                intent.putExtra("id",data.getId());
                // Request code 0 is not checked; onActivityResult reloads page 1 whatever the code
                // or result.
                startActivityForResult(intent,0);
            }

            @Override
            public void onPay(GroupOrderListBean.ListBean data) {
                OrderPayInfo payInfo = new OrderPayInfo();
                payInfo.setOrder_id(data.getId());
                // The amount arrives as a string, and parseDouble throws if it is not numeric.
                payInfo.setPaying_amount(Double.parseDouble(data.getReality_amount()));
                // The payment choices here are a fixed local list of three, with ids 1, 2 and 3
                // and an icon path each, in that order.
                List<PaymentInfo>list=new ArrayList<>();
                PaymentInfo wx=new PaymentInfo(1,"微信支付","Public/img/wx.png");
                PaymentInfo alipay=new PaymentInfo(2,"支付宝支付","Public/img/zfb.png");
                PaymentInfo yue=new PaymentInfo(3,"余额支付","Public/img/ye.png");
                list.add(wx);
                list.add(alipay);
                list.add(yue);
                Intent mIntent=new Intent(getContext(), PayActivity.class);
                // The cast is valid because ArrayList is Serializable.
                mIntent.putExtra("payment", (Serializable) list);
                mIntent.putExtra("orderPayInfo",payInfo);
                mIntent.putExtra("balance", MyApplication.userInfo.getBalance());
                // Type 5 is sent to PayActivity here, whereas the regular order list sends 1.
                mIntent.putExtra("type",5);
                startActivityForResult(mIntent,0);
            }

            @Override
            public void onCheck(GroupOrderListBean.ListBean data) {
                // The dialog is built from the row's verification code and shown directly; it
                // starts no activity and triggers no reload.
                new QRCodeDialog(getContext(),data.getVerification_code()).show();
            }

            @Override
            public void onComment(GroupOrderListBean.ListBean data) {
                Intent intent=new Intent(getContext(),GroupCommentActivity.class);
                intent.putExtra("oid",data.getId());
                startActivityForResult(intent,0);
            }

            @Override
            public void onCancel(final GroupOrderListBean.ListBean data) {
                // The presenter is called only from the confirm listener, so dismissing the dialog
                // any other way leaves the order untouched.
                AlertDialogUtils.choice(mContext, "是否确认取消该订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mPresenter.cancel(data);
                    }
                });
            }

            @Override
            public void onRemove(final GroupOrderListBean.ListBean data) {
                AlertDialogUtils.choice(mContext, "是否确认删除该订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mPresenter.remove(data);
                    }
                });
            }

            @Override
            public void onAgain(GroupOrderListBean.ListBean data) {
                Intent intent = new Intent(getContext(), GroupGoodsDetailsActivity.class);
                intent.putExtra("id",data.getProduct_id());
                // Started with startActivity rather than for a result, so coming back from this
                // screen does not reload the list.
                getContext().startActivity(intent);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isRefresh = true;
        // Every returning activity resets to page 1 with isRefresh true, so the list is rebuilt
        // from scratch.
        mPresenter.getOrderList(ordertType,page = 1);
    }

    @Override
    public void showVIndeterminate() {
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

    /**
     * Switches the shown type and reloads page 1; it uses mPresenter, so it works only after
     * initData has run.
     */
    public void setType(int type){
        this.ordertType = type;
        isRefresh = true;
        mPresenter.getOrderList(type,page = 1);
    }

    @Override
    public void setOrderDetails(GroupOrderDetailsBean details) {

    }

    @Override
    public void setOrderList(List<GroupOrderListBean.ListBean> orderList, GroupOrderListBean.StatusBean status) {
        // The badge is updated before the rows on every answer, whether it is a refresh or a later
        // page.
        OrderFragment.getThis().setGroupOrderBadge(status);
        // For example, after a refresh the adapter holds only page 1, while after two load-more
        // clicks it holds pages 1 to 3.
        if (isRefresh){
            orderListAdapter.clear();
        }
        orderListAdapter.addAll(orderList);
    }

    @Override
    public void HandleSuccess(String type,GroupOrderListBean.ListBean data) {
        // A remove only drops the row locally, whereas a cancel reloads page 1 so the row shows
        // its new status; any other type string is ignored.
        switch (type){
            case "remove":
                orderListAdapter.remove(data);
                break;
            case "cancel":
                showVToast("取消订单成功");
                isRefresh = true;
                mPresenter.getOrderList(ordertType,page = 1);
                break;
        }
    }
}
