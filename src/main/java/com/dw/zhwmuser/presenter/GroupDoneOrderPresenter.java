/*
 * Drives the group-buy checkout screen. getOrderDoneInfo POSTs a product and quantity to the
 * checkout endpoint and returns a GroupOrderDoneBean. getPayInfo POSTs the same pair plus remarks,
 * bonus id and cash id to the done endpoint and returns an OrderPayInfo. Both attach user-header
 * params and parse the top-level data field; on a JSONException they log it and skip the view.
 * Unlike most presenters here, the constructor is public, so newInstance is not the only way to
 * create one.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.iview.GroupDoneOrderView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDoneOrderPresenter {

    private GroupDoneOrderView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    public GroupDoneOrderPresenter(GroupDoneOrderView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupDoneOrderPresenter newInstance(GroupDoneOrderView mView, Context mContext) {
        return new GroupDoneOrderPresenter(mView, mContext);
    }


    /**
     * All arguments are strings and are put into the params as given, with no local checks before
     * the request is sent.
     */
    public void getPayInfo(String product_id, String number, String remarks, String bonus_id, String cash_id){
        String url = "https://www.takeout.example/UserSide/group/done";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("product_id", product_id);
        params.put("number", number);
        params.put("remarks", remarks);
        params.put("bonus_id", bonus_id);
        params.put("cash_id", cash_id);
        okgoUtils.OKGOPost(url, mContext,RUrl.getAction(url) , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // data must be a JSON object parsed as OrderPayInfo. A missing key is caught
                    // below, and setPayInfo is not called.
                    OrderPayInfo orderPayInfo = GsonUtils.fromJson(response.getString("data"), new TypeToken<OrderPayInfo>(){}.getType());
                    mView.setPayInfo(orderPayInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Same request and parsing as GroupGoodsDetailsPresenter.getOrderDoneInfo, so a change to the
     * checkout request or response must be made in both.
     */
    public void getOrderDoneInfo(String product_id, String number) {
        String url = "https://www.takeout.example/UserSide/group/checkout";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("product_id", product_id);
        params.put("number", number);
        okgoUtils.OKGOPost(url, mContext,RUrl.getAction(url) , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // data is read as a single GroupOrderDoneBean. On a JSONException the error is
                    // logged and setOrderDoneInfo is skipped.
                    GroupOrderDoneBean doneBean = GsonUtils.fromJson(response.getString("data"), new TypeToken<GroupOrderDoneBean>(){}.getType());
                    mView.setOrderDoneInfo(doneBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

}
