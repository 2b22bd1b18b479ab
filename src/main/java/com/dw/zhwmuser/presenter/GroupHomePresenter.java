/*
 * Loads the group-buying home screen's data and passes each parsed result to a GroupHomeView.
 * Every public method follows one pattern: build HttpParams, add the request fields, post through
 * the presenter's own OKGOUtils, and then, in an MStringCallback success listener, parse the
 * response's "data" field with GsonUtils into a typed list and hand it to one view setter. The
 * methods share only the view, context and OKGOUtils fields and do not depend on each other, so a
 * screen may call them in any order and as often as it needs.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.iview.GroupHomeView;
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

public class GroupHomePresenter {
    /**
     * Receives every parsed result and is also given to each MStringCallback together with
     * mContext.
     */
    private GroupHomeView mView;
    private Context mContext;
    /**
     * Created once in the constructor and reused by every request this presenter sends.
     */
    private OKGOUtils okgoUtils;

    public GroupHomePresenter(GroupHomeView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * The factory is static and synchronized, but it caches nothing: each call builds a new,
     * independent presenter.
     */
    public static synchronized GroupHomePresenter newInstance(GroupHomeView homeView, Context context) {
        return new GroupHomePresenter(homeView, context);
    }

    public void getads(int type) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/ads");
        // type is sent exactly as the caller passes it, while effective is always the fixed string
        // "1" for this request.
        params.put("type", type);
        params.put("effective", "1");
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/ads", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/ads"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // getString throws JSONException when the response has no "data" key, and the
                    // catch below then logs instead of calling setAds. The anonymous TypeToken
                    // subclass keeps the element type, so Gson builds a List<AdsBean> rather than
                    // a list of generic maps.
                    mView.setAds(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<AdsBean>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getClass() here returns the anonymous listener class, so the log entry is
                    // tagged with that class and not with GroupHomePresenter.
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Sends only the params from initUserHead, with no extra fields.
     */
    public void getAuthStatus() {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/group/getAuthStatus");
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/getAuthStatus", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/getAuthStatus"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Only the user_status string inside the "data" object reaches the view. If
                    // either the object or the key is missing, JSONException is thrown and
                    // setAuthStatus is never called.
                    mView.setAuthStatus(jsonObject.getJSONObject("data").getString("user_status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    public void getCategory() {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/users/addCard");
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/category", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/category"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Same parsing pattern as getads, with GroupCategoryInfo as the element type.
                    mView.setCategory(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<GroupCategoryInfo>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Loads one page of goods across all categories, sorted by order. The overload below sends the
     * same fields plus category_id and feeds the same setGoodsList.
     */
    public void getGoodsList(int order, int page) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/users/addCard");
        // bdLocation is a static field and must already be set; if it is null, this line throws
        // NullPointerException before any request goes out. Appending an empty string turns the
        // double into its decimal text, for example 116.4 becomes "116.4".
        params.put("longitude", MyApplication.bdLocation.getLongitude() + "");
        params.put("latitude", MyApplication.bdLocation.getLatitude() + "");
        // page and order are passed through unchanged, with no range check here.
        params.put("page", page);
        params.put("order", order);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/productList", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/category"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    mView.setGoodsList(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<GroupGoodsListBean>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    public void getGoodsList(String category_id, int order, int page) {
        HttpParams params = HttpParamsUtil.initUserHead("https://www.shop.example/UserSide/users/addCard");
        params.put("longitude", MyApplication.bdLocation.getLongitude() + "");
        params.put("latitude", MyApplication.bdLocation.getLatitude() + "");
        params.put("page", page);
        params.put("order", order);
        // This is the only field the two-argument overload does not send.
        params.put("category_id", category_id);
        okgoUtils.OKGOPost("https://www.shop.example/UserSide/group/productList", mContext, RUrl.getAction("https://www.shop.example/UserSide/group/category"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Both overloads deliver to setGoodsList, so the view receives a plain list
                    // either way.
                    mView.setGoodsList(GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<GroupGoodsListBean>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
