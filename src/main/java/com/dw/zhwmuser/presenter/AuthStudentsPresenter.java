/*
 * Fetches a description text and submits a student-verification request with a photo, year and
 * school. Both calls are sent as POST and report to the AuthStudentsView the presenter was built
 * with. getDesc passes the raw "data" string to setDesc, and auth calls handleSuccess when the
 * reply reaches the onSuccess listener given to MStringCallback.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;

import com.dw.zhwmuser.iview.AuthStudentsView;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthStudentsPresenter {
    private OKGOUtils okgoUtils;
    private AuthStudentsView mView;
    private Context mContext;

    private AuthStudentsPresenter(AuthStudentsView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized AuthStudentsPresenter newInstance(AuthStudentsView view, Context context) {
        return new AuthStudentsPresenter(view, context);
    }

    public void getDesc() {
        String url = "https://www.shop.example/UserSide/group/description";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // The string is passed as-is; if "data" is missing, the JSONException
                            // is only printed and setDesc is not called.
                            mView.setDesc(object.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Year and school are checked in that order with the timeselector library's TextUtil rather
     * than Android's TextUtils; the file argument is added to the params without any check.
     */
    public void auth(File file, String year, String school) {
        if (TextUtil.isEmpty(year)){
            mView.showVToast("请输入入学年份");
            return;
        }
        if (TextUtil.isEmpty(school)){
            mView.showVToast("请输入所属学院");
            return;
        }
        String url = "https://www.shop.example/UserSide/group/auth";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("img",file);
        params.put("year",year);
        params.put("school",school);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handleSuccess();
                    }
                }));
    }

}
