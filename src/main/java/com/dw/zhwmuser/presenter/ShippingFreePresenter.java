/*
 * Fetches two user-scoped resources, the shipping-free index data and the group-pay data, and
 * hands each decoded bean to the ShippingFreeView. Each method builds its params with
 * HttpParamsUtil.initUserHead and sends a GET through this presenter's own OKGOUtils. On success,
 * the MStringCallback listener parses the "data" field with GsonUtils. A JSONException is only
 * logged, so the view gets no setter call in that case. The two requests share no state beyond the
 * view and context, so they can be issued in any order.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.ShippingFreeInfo;
import com.dw.zhwmuser.iview.ShippingFreeView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingFreePresenter {
    private Context mContext;
    private ShippingFreeView mView;
    private OKGOUtils okgoUtils;

    private ShippingFreePresenter(ShippingFreeView mView, Context mContext){
        this.mView = mView;
        this.mContext = mContext;

        okgoUtils = new OKGOUtils();
    }

    /**
     * Every call builds a fresh presenter; nothing is cached, so synchronized only serializes
     * construction.
     */
    public static synchronized ShippingFreePresenter newInstance(ShippingFreeView mView,Context mContext){
        return new ShippingFreePresenter(mView, mContext);
    }

    public void getIndexData() {
        final String mUrl = "https://www.shop.example/UserSide/users/shipping_free";
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        okgoUtils.OKGOGet(mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The anonymous TypeToken subclass keeps the ShippingFreeInfo type at runtime
                    // for GsonUtils.fromJson; a missing "data" key makes getString throw and lands
                    // in the catch.
                    mView.setIndexData(GsonUtils.fromJson(jsonObject.getString("data"),new TypeToken<ShippingFreeInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }


    /**
     * 获取我的拼团
     */
    public void getPayMent(){
        final String mUrl = "https://www.shop.example/UserSide/users/toGroupPay";
        HttpParams params = HttpParamsUtil.initUserHead(mUrl);
        okgoUtils.OKGOGet( mUrl, mContext, RUrl.getAction(mUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Same decoding path as getIndexData, but into GroupPayInfo and delivered
                    // through setPayMent.
                    mView.setPayMent(GsonUtils.fromJson( jsonObject.getString("data"),new TypeToken<GroupPayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }
}
