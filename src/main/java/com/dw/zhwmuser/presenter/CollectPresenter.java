/*
 * Loads one page of the user's collected stores and passes them to a CollectView. getCollect
 * builds user-header params, adds the page number and the current coordinates, and sends a GET. On
 * success it unwraps data.store into a StoreListInfo list. Each presenter made by newInstance owns
 * its own request helper.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.iview.CollectView;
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

public class CollectPresenter {

    private CollectView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private CollectPresenter(CollectView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized CollectPresenter newInstance(CollectView mView, Context mContext) {
        return new CollectPresenter(mView, mContext);
    }

    /**
     * page is sent unchanged, so paging and page numbering are driven entirely by the caller.
     */
    public void getCollect(int page) {
        String collectUrl = "https://www.takeout.example/UserSide/users/collectList";
        HttpParams params = HttpParamsUtil.initUserHead(collectUrl);
        params.put("page", page);
        // Reads MyApplication.bdLocation directly with no null check, so a location must already
        // be stored there before this is called or the dereference throws.
        params.put("lat", MyApplication.bdLocation.getLatitude());
        params.put("lng", MyApplication.bdLocation.getLongitude());
        okgoUtils.OKGOGet(collectUrl, mContext, RUrl.getAction(collectUrl), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The store list sits one level down, under data.store. If either key is
                    // absent, the JSONException is logged and setCollectList is skipped.
                    JSONObject object = response.getJSONObject("data");
                    List<StoreListInfo> storeInfos =  GsonUtils.fromJson(object.getString("store"), new TypeToken<List<StoreListInfo>>(){}.getType());
                    mView.setCollectList(storeInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }

            }
        }));
    }

}
