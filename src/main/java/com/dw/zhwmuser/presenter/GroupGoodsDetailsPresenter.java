/*
 * Loads a group-buy product's details and its checkout summary for a GroupGoodsDetailsView.
 * getGoodsDetails POSTs the product id to the getInfo endpoint and returns a
 * GroupGoodsDetailsBean. getOrderDoneInfo POSTs the product id and quantity to the checkout
 * endpoint and returns a GroupOrderDoneBean. Both add user-header params and parse the top-level
 * data field; on a JSONException they log it and leave the view untouched. The constructor is
 * public, so instances may be made without newInstance.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupGoodsDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.iview.GroupGoodsDetailsView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupGoodsDetailsPresenter {

    private GroupGoodsDetailsView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    public GroupGoodsDetailsPresenter(GroupGoodsDetailsView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupGoodsDetailsPresenter newInstance(GroupGoodsDetailsView mView, Context mContext) {
        return new GroupGoodsDetailsPresenter(mView, mContext);
    }



    /**
     * id is sent as a string with no local check; an unknown id is left for the server to answer.
     */
    public void getGoodsDetails(String id) {
        String url = "https://www.takeout.example/UserSide/group/getInfo";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("id", id);
        okgoUtils.OKGOPost(url, mContext,RUrl.getAction(url) , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // data is parsed as one object into GroupGoodsDetailsBean. A missing key is
                    // caught below, so setGoodsDetails is not called.
                    GroupGoodsDetailsBean group = GsonUtils.fromJson(response.getString("data"), new TypeToken<GroupGoodsDetailsBean>(){}.getType());
                    mView.setGoodsDetails(group);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Mirrors GroupDoneOrderPresenter.getOrderDoneInfo line for line; keep the two in step
     * whenever the checkout request or response changes.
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
                    // The same parse as the checkout call elsewhere: data becomes one
                    // GroupOrderDoneBean, or the error is logged and the view is not told.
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
