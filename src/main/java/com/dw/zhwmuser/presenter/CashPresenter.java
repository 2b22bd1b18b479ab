/*
 * Fetches the signed-in user's cash list and hands it to a CashView. A presenter is built through
 * newInstance with the view and context. getCashList then sends a GET and parses the success
 * response into CashInfo objects for the view. No state outlives a single request except the view,
 * context and request helper held in fields.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.CashInfo;
import com.dw.zhwmuser.iview.CashView;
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

public class CashPresenter {

    private CashView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private CashPresenter(CashView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a new presenter on every call, each with its own OKGOUtils, so two screens never
     * share one presenter.
     */
    public static synchronized CashPresenter newInstance(CashView mView, Context mContext) {
        return new CashPresenter(mView, mContext);
    }

    public void getCashList() {
        String url = "https://www.takeout.example/UserSide/users/user_cash";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The "data" field must hold a JSON array of CashInfo objects. A missing key
                    // throws JSONException, which is caught below, so getCashList on the view is
                    // not called for that response.
                    List<CashInfo> cashInfos =  GsonUtils.fromJson(response.getString("data"), new TypeToken<List<CashInfo>>(){}.getType());
                    mView.getCashList(cashInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }

            }
        }));
    }

}
