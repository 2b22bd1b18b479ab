/*
 * Loads the main home page for a HomeView: index data by location and page, recommended stores by
 * location, and a report of banner clicks. Unlike the group presenters, it builds params with
 * HttpParamsUtil.init and sends GET requests. Both location-based methods return early when
 * latitude and longitude are both the text "0", so no request is sent and the view gets no
 * callback until real coordinates are supplied. Parsed results arrive as HomeIndexInfo through two
 * different view methods.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.bean.HomeIndexInfo;
import com.dw.zhwmuser.iview.HomeView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter {
    private HomeView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    /**
     * Private; newInstance returns a fresh presenter on every call.
     */
    private HomePresenter(HomeView view, Context context) {
        this.mView = view;
        this.mContext = context;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized HomePresenter newInstance(HomeView view, Context context) {
        return new HomePresenter(view, context);
    }

    public void getIndexData(String lat, String lng, int page) {
        HttpParams params = HttpParamsUtil.init("https://www.shop.example/UserSide/index/index2");
        // user_id is added only when the login flag is set and userInfo is non-null, so signed-out
        // users send the same request without it.
        if (MyApplication.isLogin && MyApplication.userInfo != null) {
            params.put("user_id", MyApplication.userInfo.getId());
        }
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        // no location yet: skip the request
        if ("0".equals(lat) && "0".equals(lng)) {
            // The match is on exact text: "0" and "0" returns here, and the params built above are
            // dropped. "0.0" with "0.0", or one nonzero coordinate, still sends the request.
            return;
        }
        okgoUtils.OKGOGet("https://www.shop.example/UserSide/index/index2", mContext, RUrl.getAction(
                "https://www.shop.example/UserSide/index/index2"), params, new MStringCallback(mContext, mView, new MStringCallback
                .OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    HomeIndexInfo indexInfo = GsonUtils.fromJson(jsonObject
                                    .getString("data"), new TypeToken<HomeIndexInfo>() {
                            }.getType
                                    ());
                    // getIndexData on the view is the delivery point for the parsed index page.
                    mView.getIndexData(indexInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Same early-return rule as getIndexData, but no page or user_id is sent.
     */
    public void getRecommendStore(String lat, String lng) {
        HttpParams params = HttpParamsUtil.init("https://www.shop.example/UserSide/index/index");
        params.put("lat", lat);
        params.put("lng", lng);
        // no location yet: skip the request
        if ("0".equals(lat) && "0".equals(lng)) {
            return;
        }
        okgoUtils.OKGOGet("https://www.shop.example/UserSide/index/recommend", mContext, RUrl.getAction(
                "https://www.shop.example/UserSide/index/recommend"), params, new MStringCallback(mContext, mView, new MStringCallback
                .OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    HomeIndexInfo indexInfo = GsonUtils.fromJson(jsonObject
                                    .getString("data"), new TypeToken<HomeIndexInfo>() {
                            }.getType
                                    ());
                    // Parses the same HomeIndexInfo type as getIndexData, but delivers it through
                    // showRecommendStore.
                    mView.showRecommendStore(indexInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * 上传广告点击次数
     *
     * @param bannerId 广告id
     */
    public void uploadBannerClick(String bannerId) {
        HttpParams params = HttpParamsUtil.init("https://www.shop.example/UserSide/index/index");
        params.put("bid", bannerId);
        // This is a one-way report: the success listener is empty, so the response is never read
        // and the view is never updated.
        okgoUtils.OKGOGet("https://www.shop.example/UserSide/index/bannerCount", mContext, RUrl
                .getAction("https://www.shop.example/UserSide/index/bannerCount"), params, new
                MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }
                }));
    }
}
