/*
 * Fetches lists of group-buy entries for a GroupByView. getIndexData sends a user-scoped GET
 * filtered by type, and getGroupBuyList sends a GET without the user header or a type. Both unwrap
 * data.list into GroupByInfo objects and deliver them through the same setIndexData call, so the
 * view gets no sign of which request produced a list. Each presenter made by newInstance has its
 * own OKGOUtils.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.iview.GroupByView;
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

public class GroupByPresenter {

    private GroupByView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private GroupByPresenter(GroupByView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupByPresenter newInstance(GroupByView mView, Context mContext) {
        return new GroupByPresenter(mView, mContext);
    }

    public void getIndexData(int type) {
        String groupUrl = "https://www.takeout.example/UserSide/users/myGroupBuy";
        HttpParams params = HttpParamsUtil.initUserHead(groupUrl);
        // type is passed through as-is; no local range check limits its values.
        params.put("type", type);
        okgoUtils.OKGOGet(groupUrl, mContext, RUrl.getAction(groupUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A missing data or list key throws JSONException, which is logged;
                    // setIndexData is not called for that response.
                    JSONObject object = response.getJSONObject("data");
                    List<GroupByInfo> infos =  GsonUtils.fromJson(object.getString("list"), new TypeToken<List<GroupByInfo>>(){}.getType());
                    mView.setIndexData(infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }

            }
        }));
    }

    public void getGroupBuyList() {
        String url = "https://www.takeout.example/UserSide/users/group_buy";
        // Built with init instead of initUserHead, and it carries no type parameter.
        HttpParams params = HttpParamsUtil.init(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject object = response.getJSONObject("data");
                    List<GroupByInfo> infos =  GsonUtils.fromJson(object.getString("list"), new TypeToken<List<GroupByInfo>>(){}.getType());
                    // Results arrive through the same setIndexData as getIndexData, so a view that
                    // triggers both must track which request it made last.
                    mView.setIndexData(infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }

            }
        }));
    }

}
