/*
 * Handles order reviews: it loads the selectable tag set and submits ratings for either a
 * group-buy order or a regular order. Each submit method checks its scores first; on a failing
 * score it shows a toast and returns without sending any request. Otherwise it builds user-header
 * params, attaches each image file under a numbered key, POSTs, and calls commentSuccess when the
 * callback reports success. getTag is a plain GET whose data object is parsed into one
 * CommentTagInfo.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.CommentTagInfo;
import com.dw.zhwmuser.bean.ShowImage;
import com.dw.zhwmuser.iview.CommentView;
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

public class CommentPresenter {

    private CommentView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private CommentPresenter(CommentView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized CommentPresenter newInstance(CommentView mView, Context mContext) {
        return new CommentPresenter(mView, mContext);
    }


    public void getTag() {
        String Url = "https://www.takeout.example/UserSide/users/tags";
        // Uses HttpParamsUtil.init rather than the initUserHead used by the two submit methods.
        HttpParams params = HttpParamsUtil.init(Url);
        okgoUtils.OKGOGet(Url, mContext, RUrl.getAction(Url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // data is parsed as a single object, not a list. A missing key is caught below
                    // and setTag is skipped.
                    CommentTagInfo tagInfo =  GsonUtils.fromJson(response.getString("data"), new TypeToken<CommentTagInfo>(){}.getType());
                    mView.setTag(tagInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }

            }
        }));
    }

    /**
     * score is a double, so only values at or below zero are rejected: 0 stops here with the "at
     * least 1" toast, while 0.5 passes and is sent.
     */
    public void groupComment(String order_id, double score, String content, List<ShowImage> images) {
        if (score <= 0) {
            mView.showVToast("评分最少为1分哟");
            return;
        }
        String Url = "https://www.takeout.example/UserSide/group/comment";
        HttpParams params = HttpParamsUtil.initUserHead(Url);
        params.put("order_id", order_id);
        params.put("score", score);
        params.put("content", content);
        // images must not be null, because size() is called on it. An empty list adds no image
        // fields, and three images become img1, img2 and img3.
        for (int i = 0; i < images.size(); i++) {
            params.put("img" + (i + 1), images.get(i).getFile());
        }
        okgoUtils.OKGOPost(Url, mContext, RUrl.getAction(Url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                mView.commentSuccess();
            }
        }));
    }


    /**
     * The three scores are checked in the order store, food, delivery, so only the first failing
     * one is reported in the toast.
     */
    public void comment(int order_id, int store_score, int food_score, int run_score, String store_tags, String run_tags, String content, List<ShowImage> images) {
        if (store_score <= 0) {
            mView.showVToast("店铺评分最少为1分哟");
            return;
        }
        if (food_score <= 0) {
            mView.showVToast("商品评分最少为1分哟");
            return;
        }
        if (run_score <= 0) {
            mView.showVToast("配送评分最少为1分哟");
            return;
        }

        String Url = "https://www.takeout.example/UserSide/users/addComment";
        HttpParams params = HttpParamsUtil.initUserHead(Url);
        params.put("order_id", order_id);
        params.put("store_score", store_score);
        params.put("food_score", food_score);
        params.put("run_score", run_score);
        params.put("store_tags", store_tags);
        params.put("run_tags", run_tags);
        params.put("content", content);
        // These keys carry an underscore: three images become img_1, img_2 and img_3, unlike the
        // img1 keys in groupComment.
        for (int i = 0; i < images.size(); i++) {
            params.put("img_" + (i + 1), images.get(i).getFile());
        }
        okgoUtils.OKGOPost(Url, mContext, RUrl.getAction(Url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Nothing in the response body is read; reaching onSuccess alone triggers
                // commentSuccess.
                mView.commentSuccess();
            }
        }));
    }

}
