/*
 * Shows a paged, pull-to-refresh list of regular orders of one type and turns each row's buttons
 * into presenter requests, confirm dialogs or new screens. Loading follows the same pattern as the
 * group list: page and isRefresh are set before each getOrderList call, and setOrderList either
 * replaces the rows or appends to them. Two fields, orderInfo and payOrder, carry the pressed row
 * across to the asynchronous callbacks setPayMent and afterSuccess. HandleSuccess reacts to
 * completed row actions, and any activity started for a result reloads page 1 when it returns.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.OrderListAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.RunDetailsInfo;
import com.dw.zhwmuser.iview.OrderView;
import com.dw.zhwmuser.presenter.OrderPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.ui.activity.AfterSaleActivity;
import com.dw.zhwmuser.ui.activity.CommentActivity;
import com.dw.zhwmuser.ui.activity.OrderDetailsActivity;
import com.dw.zhwmuser.ui.activity.PayActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;

public class OrderListFragment extends BaseUiFragment implements OrderView{

    @BindView(R.id.order_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private OrderListAdapter orderListAdapter;
    private OrderPresenter mPresenter;
    private Context mContext;
    private int ordertType = 0;
    private int page = 1;
    private boolean isRefresh = false;
    /**
     * Holds the instance most recently built by newInstance; each call overwrites it.
     */
    private static OrderListFragment fragment;
    private OrderListInfo orderInfo;
    /**
     * Null until the first pay press, and setPayMent dereferences it without a check.
     */
    private OrderListInfo payOrder;

    public OrderListFragment() {
    }

    /**
     * newInstance also puts the type into the arguments, so a fragment the system recreates
     * through the no-argument constructor reads it back in initData.
     */
    public OrderListFragment(int type) {
        // Acts only as a fallback, because initData overwrites it with the "type" argument
        // whenever that key is present.
        ordertType = type;
    }

    /**
     * The type is given both to the constructor and to the arguments, so either path yields the
     * same value.
     */
    public static OrderListFragment newInstance(String content, int type) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        args.putInt("type", type);
        fragment = new OrderListFragment(type);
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
        mContext = getActivity();
        // The current field value is the default, so a missing key keeps the constructor's type,
        // or 0 with the no-argument constructor.
        ordertType = getArguments().getInt("type", ordertType);
        mPresenter = OrderPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        easyRecyclerView.setAdapter(orderListAdapter = new OrderListAdapter(mContext));
        // Requests page 1 with isRefresh false, which appends to the still empty adapter.
        mPresenter.getOrderList(ordertType,page);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The assignment resets page and passes 1 in the same step.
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
                // Pre-increment: with page at 2 this asks for page 3, and page already holds 3
                // when the call is made.
                mPresenter.getOrderList(ordertType,++page);
            }
        });
        orderListAdapter.setOnHandleListener(new OrderListAdapter.OnHandleListener() {
            @Override
            public void onClick(OrderListInfo data) {
                Intent mIntent=new Intent(mContext, OrderDetailsActivity.class);
                // The id is a string here, and parseInt throws if it is not an integer.
                mIntent.putExtra("oid", Integer.parseInt(data.getId()));
                mIntent.putExtra("title", data.getShang_name());
                startActivityForResult(mIntent,0);
            }

            @Override
            public void onBtnClick(final int type, final OrderListInfo data, final OrderListInfo.BtnBean btnBean) {
                // Kept for the asynchronous callback afterSuccess, which reads orderInfo. A later
                // button press overwrites it before that callback arrives.
                orderInfo = data;
                // Type codes come from the pressed button; codes not listed, such as 4 or 10, do
                // nothing beyond updating orderInfo.
                switch (type){
                    case 1:
                        // Payment options come from the presenter, and the pay screen opens in
                        // setPayMent for payOrder, which only a pay press sets.
                        payOrder = data;
                        mPresenter.getPayMent();//支付
                        break;
                    case 2://取消订单
                    case 3://删除订单
                    case 6://确认收货
                        // Codes 2, 3 and 6 share one confirm dialog chosen by type, and only a
                        // confirm sends the button's URL to the presenter.
                        AlertDialogUtils.orderChoice(mContext, type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                mPresenter.handleOrder(type,btnBean.getUrl(),data);
                            }
                        });
                        break;
                    case 5://提醒发货
                        // A delivery reminder is sent at once, with no confirmation.
                        mPresenter.handleOrder(type,btnBean.getUrl(),data);
                        break;
                    case 7://点评
                        Intent mIntent = new Intent(mContext,CommentActivity.class);
                        mIntent.putExtra("oid",Integer.parseInt(data.getId()));
                        mIntent.putExtra("title", data.getShang_name());
                        startActivityForResult(mIntent,0);
                        break;
                    case 8://售后
                    case 9:
                        // orderInfo was set to data just above, so this is the same row's id;
                        // afterSuccess then reads the same field.
                        mPresenter.ableAfterSale(btnBean.getLang(),orderInfo.getId());
                        break;
                    case 11:
                        Intent mIntent2 = new Intent(mContext, ShopDetailsActivity.class);
                        // Both the shop id and the order id are parsed from strings and throw if
                        // they are not integers.
                        mIntent2.putExtra("id", Integer.parseInt(data.getS_uid()));
                        mIntent2.putExtra("oid", Integer.parseInt(data.getId()));
                        startActivityForResult(mIntent2,0);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen, including pay, comment and after-sale, triggers a full reload of
        // page 1.
        isRefresh = true;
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

    public void setType(int type){
        this.ordertType = type;
        isRefresh = true;
        mPresenter.getOrderList(type,page = 1);
    }

    @Override
    public void setOrderList(OrderParentInfo order) {
        if (isRefresh){
            // With isRefresh true the adapter is emptied first, so a reload shows only the new
            // page instead of duplicating rows.
            orderListAdapter.clear();
        }
       orderListAdapter.addAll(order.getList());
        // The badge update runs after the rows are added, and a failure there is only logged, so
        // the list still shows.
        try {
            OrderFragment.getThis().setOrderBadge(order);
        }catch (Exception e){
            Log.e("error!",e.getMessage());
        }
    }

    @Override
    public void setOrderDetails(OrderDetailsInfo details) {

    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        OrderPayInfo payInfo = new OrderPayInfo();
        // Uses the order from the last pay press. parseDouble throws if the amount is not
        // numeric.
        payInfo.setOrder_id(payOrder.getId());
        payInfo.setOrder_sn(payOrder.getOrder_sn());
        payInfo.setPaying_amount(Double.parseDouble(payOrder.getPaying_amount()));
        Intent mIntent=new Intent(mContext, PayActivity.class);
        // Unlike the group list, the payment options and the balance both come from the
        // presenter's response.
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("orderPayInfo",payInfo);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        // Type 1 is sent to PayActivity here, whereas the group list sends 5.
        mIntent.putExtra("type",1);
        startActivityForResult(mIntent,0);
    }

    @Override
    public void setRunDetailsInfo(RunDetailsInfo run) {

    }



    @Override
    public void HandleSuccess(int types, OrderListInfo data) {
        // Cancel (2) and confirm receipt (6) reload page 1 because the row's status changes,
        // delete (3) removes the row locally, and reminder (5) only shows a toast; other codes are
        // ignored.
        switch (types){
            case 2://取消订单
                showVToast("取消订单成功");
                isRefresh = true;
                mPresenter.getOrderList(ordertType,page = 1);
                break;
            case 3:
                orderListAdapter.remove(data);
                break;
            case 5://提醒发货
                showVToast("提醒发货成功");
                break;
            case 6:
                showVToast("确认收货成功");
                isRefresh = true;
                mPresenter.getOrderList(ordertType,page = 1);
                break;
        }
    }

    @Override
    public void afterSuccess(String type) {
        // The first listener dials the shop number of orderInfo, and the second opens the
        // after-sale screen for that order and reloads the list when it returns.
        AlertDialogUtils.orderAfter(mContext, type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HUtil.call(mContext,orderInfo.getShang_mobile());
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mIntent = new Intent(mContext,AfterSaleActivity.class);
                // parseInt throws if the stored order id is not an integer string.
                mIntent.putExtra("oid",Integer.parseInt(orderInfo.getId()));
                startActivityForResult(mIntent,0);
                dialog.dismiss();
            }
        });
    }
}
