/*
 * Loads and acts on a user's orders: the paged list, one order's details, group-buy payment info,
 * a delivery-run record, generic order actions and an after-sale check. Every call is a GET
 * through the presenter's own OKGOUtils, wrapped in an MStringCallback that also receives the
 * view. Where a body is needed, the "data" field is parsed with GsonUtils into that screen's bean
 * and passed to the matching OrderView setter. handleOrder and ableAfterSale ignore the body and
 * only report success, echoing back the arguments they captured.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.bean.RunDetailsInfo;
import com.dw.zhwmuser.iview.OrderView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter {

    private OrderView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;


    private OrderPresenter(OrderView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Creates a new presenter on each call; no instance is shared between callers.
     */
    public static synchronized OrderPresenter newInstance(OrderView mView, Context mContext) {
        return new OrderPresenter(mView, mContext);
    }


    /**
     * type and page go to the server as given. The whole page comes back as one OrderParentInfo
     * object, not a list.
     */
    public void getOrderList(int type, int page) {
        String url = "https://api.shop.example/UserSide/users/order_list";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("type", type);
        params.put("page", page);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            OrderParentInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<OrderParentInfo>() {
                                    }.getType());
                            mView.setOrderList(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing "data" field is only logged, and the view is left without
                            // a list.
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }


    /**
     * The endpoint path is not fixed: hand is appended to a base that already ends with "/", so
     * hand must be the rest of the path without a leading slash. Params come from
     * HttpParamsUtil.init, not initUserHead, and nothing else is added. type and info are only
     * carried through to HandleSuccess so the view knows which order and action succeeded.
     */
    public void handleOrder(final int type, String hand, final OrderListInfo info) {
        String url = "https://api.shop.example/";
        url += hand;
        HttpParams params = HttpParamsUtil.init(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.HandleSuccess(type,info);
                    }
                }));
    }

    /**
     * 获取订单详情
     * @param order_id
     * @param msg_id
     */
    public void getOrderDetails(int order_id, int msg_id) {
        // msg_id is sent alongside order_id, and the response is parsed as a single
        // OrderDetailsInfo for setOrderDetails.
        String url = "https://api.shop.example/UserSide/users/order_detail";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("order_id", order_id);
        params.put("msg_id", msg_id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            OrderDetailsInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<OrderDetailsInfo>() {
                                    }.getType());
                            mView.setOrderDetails(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 获取拼团支付信息
     */
    public void getPayMent() {
        // Takes no arguments, so the request carries only what initUserHead puts in. The result is
        // read as GroupPayInfo.
        String url = "https://api.shop.example/UserSide/users/toGroupPay";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            GroupPayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<GroupPayInfo>() {
                                    }.getType());
                            mView.setPayMent(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void getRunInfo(int run_id) {
        String url = "https://api.shop.example/UserSide/users/runInfo";
        // Like handleOrder, this builds params with HttpParamsUtil.init rather than initUserHead,
        // and adds only run_id.
        HttpParams params = HttpParamsUtil.init(url);
        params.put("run_id", run_id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            RunDetailsInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<RunDetailsInfo>() {
                                    }.getType());
                            mView.setRunDetailsInfo(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void ableAfterSale(final String type, String orderId) {
        // orderId is sent as order_id. type is never sent; it only returns to afterSuccess so the
        // view can tell which after-sale action was checked.
        String url = "https://api.shop.example/UserSide/users/ableAfterSale";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("order_id", orderId);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.afterSuccess(type);
                    }
                }));
    }
}
