/*
 * Drives the group-buying order screens for a GroupOrderView: it lists orders, fetches one order's
 * details, cancels or deletes orders, and posts a review with images. Every method builds
 * HttpParams, adds the order fields, and posts through the presenter's OKGOUtils with an
 * MStringCallback. Query methods parse the response's "data" field with GsonUtils and pass the
 * result to a view setter. Action methods ignore the response body and report back through
 * HandleSuccess with an action key ("cancel", "remove" or "comment"), plus either the list item
 * that was acted on or null.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupOrderDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderListBean;
import com.dw.zhwmuser.iview.GroupOrderView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupOrderPresenter {
    private GroupOrderView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    /**
     * Private, so instances come only from newInstance, which returns a fresh presenter on every
     * call.
     */
    private GroupOrderPresenter(GroupOrderView view, Context context) {
        this.mView = view;
        this.mContext = context;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupOrderPresenter newInstance(GroupOrderView view, Context context) {
        return new GroupOrderPresenter(view, context);
    }

    /**
     * 订单列表
     */
    public void getOrderList(int status, int page) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/orderList");
        params.put("status", status);
        params.put("page", page);
        // status and page are sent as given; the view receives the list and the status taken from
        // the parsed response.
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/orderList", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/orderList"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // "data" is one object that wraps both the list and a status, so it is parsed
                    // into GroupOrderListBean and then split into two view arguments.
                    GroupOrderListBean data = GsonUtils
                            .fromJson(jsonObject.getString("data"), new
                                    TypeToken<GroupOrderListBean>() {
                                    }.getType
                                    ());
                    mView.setOrderList(data.getList(), data.getStatus());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getClass() inside the listener is the anonymous class, so this log entry
                    // carries that class as its tag.
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * 查询订单详情
     */
    public void getOrderDetails(String order_id) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/orderDetail");
        params.put("order_id", order_id);// 订单ID
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/orderDetail", mContext, RUrl
                .getAction("https://www.shop.example/UserSide/group/orderDetail"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    GroupOrderDetailsBean data = GsonUtils
                            .fromJson(jsonObject.getString("data"), new
                                    TypeToken<GroupOrderDetailsBean>() {
                                    }.getType
                                            ());
                    // The whole parsed bean goes to the view unchanged.
                    mView.setOrderDetails(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * 取消订单
     */
    public void cancel(final GroupOrderListBean.ListBean data) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/cancel");
        // Only the item's id goes to the server; the rest of the item is kept solely for the
        // callback.
        params.put("order_id", data.getId());
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/cancel", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/cancel"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Reports the "cancel" key with the original item, so the view knows which row the
                // result belongs to.
                mView.HandleSuccess("cancel", data);
            }
        }));
    }

    /**
     * 删除订单
     */
    public void remove(final GroupOrderListBean.ListBean data) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/deleted");
        params.put("order_id", data.getId());
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/deleted", mContext, RUrl.getAction(
                        "https://www.shop.example/UserSide/group/deleted"), params,
                new MStringCallback(mContext, mView, new MStringCallback
                        .OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Same flow as cancel, but under the "remove" key.
                        mView.HandleSuccess("remove", data);
                    }
                }));
    }

    /**
     * 取消订单
     */
    public void cancel(String id) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/cancel");
        params.put("order_id", id);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/cancel", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/cancel"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The item argument is always null on this path, so a HandleSuccess branch for
                // "cancel" must not assume it has one.
                mView.HandleSuccess("cancel", null);
            }
        }));
    }

    /**
     * 删除订单
     */
    public void remove(String id) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/deleted");
        params.put("order_id", id);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/deleted", mContext, RUrl.getAction(
                        "https://www.shop.example/UserSide/group/deleted"), params,
                new MStringCallback(mContext, mView, new MStringCallback
                        .OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Also null here; only the "remove" key says what succeeded.
                        mView.HandleSuccess("remove", null);
                    }
                }));
    }

    /**
     * 订单评价
     */
    public void comment(String order_id, String content, String score, List<File> files) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/comment");
        params.put("order_id", order_id);
        params.put("score", score);
        params.put("content", content);
        // Images become numbered fields starting at 1, so three files give img1, img2 and img3. An
        // empty list adds no image fields, and a null list throws NullPointerException here before
        // anything is sent.
        for (int i = 0; i < files.size(); i++) {
            params.put("img" + (i + 1), files.get(i));
        }
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/comment", mContext, RUrl.getAction
                ("https://www.shop.example/UserSide/group/comment"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The response body is not read; success is reported only through the "comment"
                // key.
                mView.HandleSuccess("comment", null);
            }
        }));
    }
}
