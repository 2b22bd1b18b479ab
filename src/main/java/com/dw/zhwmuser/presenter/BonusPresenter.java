/*
 * Fetches one page of the user's coupons of a given type and hands the parsed list to the
 * BonusView it was created with. The request is a GET built with HttpParamsUtil.initUserHead. The
 * coupons are read from data.bonus and parsed as BonusInfo items before getBonusList is called. A
 * missing "data" or "bonus" key is caught and logged, and the view then gets no result.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.BonusInfo;
import com.dw.zhwmuser.iview.BonusView;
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

public class BonusPresenter {
    private OKGOUtils okgoUtils;
    private BonusView mView;
    private Context mContext;

    private BonusPresenter(BonusView view, Context context) {
        mView = view;
        mContext = context;
        okgoUtils = new OKGOUtils();
    }
    public static synchronized BonusPresenter newInstance(BonusView view, Context context) {
        return new BonusPresenter(view, context);
    }

    /**
     * 优惠券列表
     */
    public void getBonusList(int type,int page){
        String url = "https://www.shop.example/UserSide/users/bonus";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("type",type);
        // page is forwarded unchanged, and nothing here remembers the last page asked for, so the
        // caller must track which page comes next.
        params.put("page",page);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            List<BonusInfo> myRecordList = GsonUtils.fromJson(object.getJSONObject("data").getString("bonus"), new TypeToken<List<BonusInfo>>() {}.getType());
                            mView.getBonusList(myRecordList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
