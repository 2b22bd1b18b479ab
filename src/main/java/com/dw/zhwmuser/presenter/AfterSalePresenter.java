/*
 * Loads the after-sale complaint categories and submits a complaint for an order, reporting both
 * results to the AfterSaleView it was created with. getAfterType sends a GET built with
 * HttpParamsUtil.init and passes the "data" value, parsed as one AfterSaleTypeInfo, to
 * setAfterType. submitAfterSale checks its text inputs locally before sending and calls
 * HandleSuccess once the reply reaches the onSuccess listener given to MStringCallback.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.zhwmuser.bean.AfterSaleTypeInfo;
import com.dw.zhwmuser.iview.AfterSaleView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSalePresenter {
    private OKGOUtils okgoUtils;
    private AfterSaleView mView;
    private Context mContext;

    private AfterSalePresenter(AfterSaleView view, Context context) {
        mView = view;
        mContext = context;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized AfterSalePresenter newInstance(AfterSaleView view, Context context) {
        return new AfterSalePresenter(view, context);
    }

    public void getAfterType() {
        String url = "https://www.shop.example/UserSide/users/feedback_type";
        HttpParams params = HttpParamsUtil.init(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // "data" is parsed into a single AfterSaleTypeInfo, not a list; a
                            // missing key raises JSONException and the view receives nothing.
                            mView.setAfterType(GsonUtils.<AfterSaleTypeInfo>fromJson(object.getString("data"), new TypeToken<AfterSaleTypeInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * Content is checked before reason, and the first empty one shows a toast and stops the call;
     * id is sent as order_id with no range check, so 0 goes out as-is.
     */
    public void submitAfterSale(int id, String content, String reason) {
        if (TextUtils.isEmpty(content)) {
            mView.showVToast("请输入投诉类容");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            mView.showVToast("请选择投诉类别");
            return;
        }
        String url = "https://www.shop.example/UserSide/users/afterSale";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("order_id", id);
        params.put("content", content);
        params.put("reason", reason);
        // Although it submits data, the request is sent as a GET.
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.HandleSuccess();
                    }
                }));
    }

}
