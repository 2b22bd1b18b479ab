/*
 * Adapts an OkGo string callback to a BaseView: the view shows a progress indicator before the
 * request and dismisses it afterwards. The response body is parsed as JSON and routed by its
 * status field, and only status 1 reaches the caller's OnSuccessListener.
 */
package com.dw.zhwmuser.net;

import android.content.Context;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MStringCallback extends StringCallback {

    //请求数据回调接口
    public interface OnSuccessListener {
        void onSuccess(JSONObject jsonobject);
    }

    private Context mContext;
    private BaseView baseView;
    private OnSuccessListener onSuccessListener;

    public MStringCallback(Context context, BaseView baseView, OnSuccessListener onSuccessListener) {
        this.mContext = context;
        this.baseView = baseView;
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The body is parsed before the HTTP code is checked. So a non-JSON body ends in the
            // catch toast even when the code is not 200.
            if (response.code() == 200) {
                if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                    onSuccessListener.onSuccess(jsonObject);
                } else if (jsonObject.getInt("status") == -1) {
                    AlertDialogUtils.unLogin(mContext);
                } else if (jsonObject.getInt("status") == -2) {
                    // Status -2 shows the logout dialog and also clears the stored login state,
                    // while -1 only shows a dialog and leaves the login state as it was.
                    AlertDialogUtils.loginOut(mContext);
                    MyApplication.setIsLogin(mContext, false, null);
                } else {
                    baseView.showVToast(jsonObject.has("message") ? jsonObject.getString("message") : "网络请求数据出错");
                }
            } else {
                baseView.showVToast("抱歉，系统繁忙");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logE("3423424", e.getMessage());
            baseView.showVToast("抱歉，系统繁忙");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        MLog.e(getClass(), e.toString());
        baseView.showVToast("当前无网络连接，请在设置中开启数据流量");
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        // This pairs with showVIndeterminate in onBefore, and OkGo calls onAfter after both
        // success and error, so the indicator is dismissed either way.
        baseView.dismissVIndeterminate();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        baseView.showVIndeterminate();
    }

}
