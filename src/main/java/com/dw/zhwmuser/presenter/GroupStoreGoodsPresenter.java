/*
 * Backs the group-buy store and goods screen for a GroupStoreGoodsView: it loads a page of goods,
 * loads a page of comments, and fetches the checkout summary for a chosen product and quantity.
 * Each method builds HttpParams, posts through the presenter's OKGOUtils, and in the
 * MStringCallback success listener parses the response's "data" field with GsonUtils before
 * calling one view setter. When "data" is missing, JSONException is caught and logged, and the
 * view receives nothing for that request.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.StoreGroupGoodsInfo;
import com.dw.zhwmuser.iview.GroupStoreGoodsView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupStoreGoodsPresenter {
    private GroupStoreGoodsView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    /**
     * Private; newInstance is the only way to get an instance, and each call makes a new one.
     */
    private GroupStoreGoodsPresenter(GroupStoreGoodsView view, Context context) {
        this.mView = view;
        this.mContext = context;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupStoreGoodsPresenter newInstance(GroupStoreGoodsView view, Context context) {
        return new GroupStoreGoodsPresenter(view, context);
    }

    public void getGoods(String id, int page) {// 获取商品
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/product");
        // The same id and page field names are used by getComment below, against a different
        // endpoint.
        params.put("id", id);
        params.put("page", page);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/product", mContext, RUrl.getAction
                ("https://www.shop.example/UserSide/group/product"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The anonymous TypeToken keeps the element type StoreGroupGoodsInfo, so Gson
                    // returns typed items and not generic maps.
                    List<StoreGroupGoodsInfo> data = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<StoreGroupGoodsInfo>>() {
                    }.getType());
                    mView.setGoods(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    public void getComment(String id, int page) {
        HttpParams params = HttpParamsUtil.initUserHead(
                "https://www.shop.example/UserSide/group/getCommentList");
        params.put("id", id);
        params.put("page", page);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/getCommentList", mContext, RUrl.getAction(
                "https://www.shop.example/UserSide/group/getCommentList"), params, new MStringCallback(mContext,
                mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The response wraps the comments in an object, so it is parsed as
                    // GroupCommentBena and only the getComment() result is handed on.
                    GroupCommentBena data = GsonUtils.fromJson(jsonObject
                            .getString("data"), new TypeToken<GroupCommentBena>() {
                    }.getType());
                    mView.setComment(data.getComment());
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * 订单信息
     */
    public void getOrderDoneInfo(String product_id, String number) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/checkout");
        // Both values are sent as strings exactly as received, with no check on the quantity.
        params.put("product_id", product_id);// 商品id
        params.put("number", number);// 商品数量
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/checkout", mContext, RUrl.getAction
                ("https://www.shop.example/UserSide/group/checkout"), params, new
                MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            // The parsed GroupOrderDoneBean goes straight to setOrderDoneInfo
                            // without being inspected here.
                            mView.setOrderDoneInfo(GsonUtils.fromJson(jsonObject
                                    .getString("data"), new TypeToken<GroupOrderDoneBean>()
                            {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
