/*
 * Submits a user's free-text feedback and tells the FeedBackView when the server accepts it.
 * feedBack rejects empty input with a toast before any request. Otherwise it sends the content
 * with user-header params as a GET.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dw.zhwmuser.iview.FeedBackView;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class FeedBackPresenter {

    private FeedBackView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private FeedBackPresenter(FeedBackView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized FeedBackPresenter newInstance(FeedBackView mView, Context mContext) {
        return new FeedBackPresenter(mView, mContext);
    }

    public void feedBack(String content) {
        // isEmpty rejects null and the empty string, but a string of only spaces passes and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            mView.showVToast("请输入反馈内容");
            return;
        }
        String Url = "https://www.takeout.example/UserSide/users/feedback";
        HttpParams params = HttpParamsUtil.initUserHead(Url);
        params.put("content", content);
        okgoUtils.OKGOGet(Url, mContext, RUrl.getAction(Url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Nothing in the response body is read; reaching onSuccess is the only signal
                // passed to the view.
                mView.OnSuccess();
            }
        }));
    }

}
