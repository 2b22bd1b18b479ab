/*
 * Sends every store-related request: store list, categories, store details, info and comments,
 * collecting, checkout, goods photos and order details. Each decoded bean goes to the StoreView.
 * Every method follows one path: build HttpParams, add request fields, GET through OKGOUtils, then
 * decode "data" in the MStringCallback success listener. The browsing calls start from
 * HttpParamsUtil.init and add user_id themselves, while collect, checkOut, getGoodsInfo and
 * getOrderDetails start from initUserHead. getStoreIndex, getStoreInfo and getStoreComment read
 * MyApplication.userInfo and MyApplication.bdLocation at call time, so bdLocation must already be
 * set. The JSON error path only logs and never calls the view.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePresenter {
    private Context mContext;
    private StoreView mView;
    private OKGOUtils okgoUtils;
    /**
     * COLLECT and UNCOLLECT are the values callers pass as the type argument of collect, which
     * echoes the same value back through collectStatus.
     */
    public final static int COLLECT = 1;
    public final static int UNCOLLECT = 2;

    private StorePresenter(StoreView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;

        okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a new presenter on every call; no instance is shared between callers.
     */
    public static synchronized StorePresenter newInstance(StoreView mView, Context mContext) {
        return new StorePresenter(mView, mContext);
    }

    /**
     * Zero for cat_id or order, and an empty or null search, mean "don't filter", so those keys
     * are left out, while lat, lng, page and cid are always sent; for example cat_id 0, order 2
     * and search "" yield lat, lng, order=2, page and cid.
     */
    public void getStoreList(String lat, String lng, int cat_id, int order, String search, int page,int cid) {
        final String mUrl = "https://www.shop.example/UserSide/index/storeList";
        HttpParams params = HttpParamsUtil.init(mUrl);
        params.put("lat", lat);
        params.put("lng", lng);
        if (cat_id != 0) {
            params.put("cat_id", cat_id);
        }
        if (order != 0) {
            params.put("order", order);
        }
        params.put("page", page);
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        params.put("cid", cid);
        Logger.logE("qqqqqqqqqqq",params.toString());
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The list sits one level deeper, under data.store, and is decoded as
                    // List<StoreListInfo> through the Gson TypeToken.
                    mView.setStoreList(GsonUtils.fromJson(jsonObject.getJSONObject("data").getString("store"),
                            new TypeToken<List<StoreListInfo>>() {
                            }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * 商品分类
     */
    public void getCategory() {
        final String mUrl = "https://www.shop.example/UserSide/index/category";
        HttpParams params = HttpParamsUtil.init(mUrl);
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Here "data" itself is the array, decoded straight into List<CategoryInfo>.
                    mView.setCategory(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<CategoryInfo>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }




    /**
     * 店铺详情
     * @param id
     */
    public void getStoreIndex(int id){
        final String mUrl = "https://www.shop.example/UserSide/index/store";
        HttpParams params = HttpParamsUtil.init(mUrl);
        params.put("id", id);
        // With no logged-in user the string "0" is sent; otherwise the user's id is sent.
        params.put("user_id",MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        // bdLocation is dereferenced without a check, so calling this before a location has been
        // stored throws a NullPointerException.
        params.put("lat",MyApplication.bdLocation.getLatitude());
        params.put("lng",MyApplication.bdLocation.getLongitude());
        Logger.logE("weqeqewqe",params.toString());
        Logger.logE("weqeqewqe",mUrl);
        okgoUtils.OKGOGet( mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Logger.logE("weqeqewqe",jsonObject.toString());
                    // The whole "data" object becomes one StoreDetailsInfo for setStoreDetails.
                    mView.setStoreDetails(GsonUtils.fromJson(jsonObject.getString("data"),new TypeToken<StoreDetailsInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Sends the same id, user_id and location fields as getStoreIndex to a different endpoint, and
     * decodes the result as StoreMsgInfo.
     */
    public void getStoreInfo(int id){
        final String mUrl = "https://www.shop.example/UserSide/index/storeInfo";
        HttpParams params = HttpParamsUtil.init(mUrl);
        params.put("id", id);
        params.put("user_id",MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        params.put("lat",MyApplication.bdLocation.getLatitude());
        params.put("lng",MyApplication.bdLocation.getLongitude());
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    mView.setStoreInfo(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<StoreMsgInfo>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    /**
     * 店铺评论
     * @param id
     * @param page
     */
    public void getStoreComment(int id,int page){
        final String mUrl = "https://www.shop.example/UserSide/index/storeComment";
        HttpParams params = HttpParamsUtil.init(mUrl);
        params.put("id", id);
        params.put("user_id",MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        params.put("lat",MyApplication.bdLocation.getLatitude());
        params.put("lng",MyApplication.bdLocation.getLongitude());
        // Adds page on top of the same fields getStoreIndex sends, so each page of comments is a
        // separate request.
        params.put("page",page);
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    mView.setCommentInfo(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<StoreCommentInfo>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    /**
     * 收藏
     * @param store_id
     * @param type
     */
    public void collect(int store_id,final int type){
        final String mUrl = "https://www.shop.example/UserSide/users/collect";
        // Collecting is a user action, so the params start from initUserHead rather than init.
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        params.put("store_id",store_id);
        params.put("type",type);
        okgoUtils.OKGOGet(mUrl,mContext,RUrl.getAction(mUrl),params,new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The response body is ignored: success just reports the requested type back, so
                // the view learns which action succeeded without parsing anything.
                mView.collectStatus(type);
            }
        }));
    }

    public void checkOut(int shang_id,String goods_amount,String lunchbox){
        // A missing shop id (0) or an empty goods_amount stops here with a toast, and no request
        // is sent; lunchbox is not checked and is passed through as given.
        if (shang_id == 0 || TextUtils.isEmpty(goods_amount)){
            mView.showVToast("对不起，系统繁忙，请退出重试");
            return;
        }
        final String mUrl = "https://www.shop.example/UserSide/goods/checkout";
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        params.put("shang_id",shang_id);
        params.put("goods_amount",goods_amount);
        params.put("lunch_box",lunchbox);
        Logger.logE("dasdasdad",params.toString());
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // This uses the Guava TypeToken from the espresso deps rather than the
                    // imported Gson one; either way the anonymous subclass only supplies the
                    // OrderDoneInfo Type to GsonUtils.fromJson.
                    mView.setDoneInfo(GsonUtils.fromJson(jsonObject.getString("data"),new android.support.test.espresso.core.deps.guava.reflect.TypeToken<OrderDoneInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    /**
     * 获取店铺商品图片
     * @param shop_id
     */
    public void getGoodsInfo(int shop_id){
        final String mUrl = "https://www.shop.example/UserSide/goods/checkout";
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        params.put("shop_id",shop_id);
        okgoUtils.OKGOGet( "https://www.shop.example/UserSide/index/goodsPhotoList", mContext, RUrl.getAction("https://www.shop.example/UserSide/index/goodsPhotoList"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // "data" is decoded into a single GoodsImageInfo for setGoodsImage.
                    mView.setGoodsImage(GsonUtils.fromJson(jsonObject.getString("data"),new android.support.test.espresso.core.deps.guava.reflect.TypeToken<GoodsImageInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    /**
     * 订单详情
     * @param order_id
     * @param msg_id
     */
    public void getOrderDetails(int order_id,int msg_id){
        final String mUrl = "https://www.shop.example/UserSide/users/order_detail";
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        params.put("order_id",order_id);
        // Unlike the list filters, order_id and msg_id are always sent, even when zero.
        params.put("msg_id",msg_id);
        okgoUtils.OKGOGet( mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // "data" is decoded into OrderDetailsInfo and delivered through
                    // loadOrderDetail.
                    mView.loadOrderDetail(GsonUtils.fromJson(jsonObject.getString("data"),new android.support.test.espresso.core.deps.guava.reflect.TypeToken<OrderDetailsInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }
}
