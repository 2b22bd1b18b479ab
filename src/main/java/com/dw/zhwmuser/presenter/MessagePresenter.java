/*
 * Fetches a user's message list and one message's details, and deletes a message, handing each
 * result to a MessageView. Every method builds HttpParams through HttpParamsUtil.initUserHead for
 * its URL, adds its own fields, and issues a GET through the presenter's own OKGOUtils. Each
 * request is wrapped in an MStringCallback that also receives the view and context. Only the
 * success path is handled here: the listener reads the response's "data" field, turns it into
 * beans with GsonUtils and calls the matching view method.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.MessageInfo;
import com.dw.zhwmuser.iview.MessageView;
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

public class MessagePresenter {

    private MessageView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    public static final int ORDER = 1;
    public static final int SYSTEM = 2;

    private MessagePresenter(MessageView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Builds a new presenter on every call, and nothing is cached, so each caller holds its own
     * view reference and OKGOUtils.
     */
    public static synchronized MessagePresenter newInstance(MessageView mView, Context mContext) {
        return new MessagePresenter(mView, mContext);
    }


    /**
     * Requests one page of messages of the given type. The "data" field is read as a JSON array of
     * MessageInfo and passed whole to setMessageList.
     */
    public void getMessageList(int type,int page) {
        String url = "https://api.shop.example/UserSide/users/message";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("type", type);
        params.put("page", page);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            List<MessageInfo> data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<List<MessageInfo>>() {
                                    }.getType());
                            mView.setMessageList(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Inside the listener, getClass() is the anonymous listener class, so
                            // the log is tagged with that class rather than with MessagePresenter.
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void getMessageDetails(int id) {
        String url = "https://api.shop.example/UserSide/users/readMsg";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("id", id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            MessageInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<MessageInfo>() {
                                    }.getType());
                            mView.setMessage(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }


    /**
     * The server only receives the id. The message is captured (hence final) and handed back
     * unchanged to handleSuccess, and the response body is ignored.
     */
    public void removeMessage(int id,final MessageInfo message) {
        String url = "https://api.shop.example/UserSide/users/delMsg";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("id", id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.handleSuccess(message);
                    }
                }));
    }
}
