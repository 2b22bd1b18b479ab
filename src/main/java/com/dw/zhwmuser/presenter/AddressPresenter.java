/*
 * Drives the shipping-address screen: each public method builds request parameters, sends one GET
 * through its own OKGOUtils, and hands the reply back to the AddressView given at creation. The
 * read calls (area options, address list) pass parsed lists to the view. The write calls (add,
 * remove, set default) validate input locally first and, on success, call handlerSuccess with a
 * tag naming the action. Replies go through MStringCallback, which gets the same context and view;
 * only its onSuccess listener is supplied here, and a JSON key missing from a reply is logged
 * while the view gets no callback.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.bean.AreaInfo;
import com.dw.zhwmuser.iview.AddressView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.dw.zhwmuser.tool.RTUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter {
    private OKGOUtils okgoUtils;
    private AddressView mView;
    private Context mContext;

    private AddressPresenter(AddressView view, Context context) {
        mView = view;
        mContext = context;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Every call returns a fresh presenter and nothing is cached, so each caller owns its own
     * instance and HTTP helper.
     */
    public static synchronized AddressPresenter newInstance(AddressView view, Context context) {
        return new AddressPresenter(view, context);
    }


    /**
     * Loads the child regions of the given parent id for region_type and passes the "data" array,
     * parsed as AreaInfo items, to getAreaList; unlike the other calls, its params are built with
     * HttpParamsUtil.init rather than initUserHead.
     */
    public void changeCheck(String type, String id) {
        String url = "https://www.shop.example/UserSide/users/changeCheck";
        HttpParams params = HttpParamsUtil.init(url);
        params.put("region_type", type);
        params.put("parent_id", id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // org.json getString throws JSONException when "data" is absent, which
                            // lands in the catch below and leaves the view without a list.
                            mView.getAreaList(GsonUtils.<List<AreaInfo>>fromJson(object.getString("data"), new TypeToken<List<AreaInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Inside the anonymous listener, this is the listener itself, so the
                            // log is tagged with that inner class.
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * The list sits one level down, at data.list, not directly under data as in changeCheck.
     */
    public void getAddressList() {
        String url = "https://www.shop.example/UserSide/users/address";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            mView.getAddressList(GsonUtils.<List<AddressInfo>>fromJson(object.getJSONObject("data").getString("list"), new TypeToken<List<AddressInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * The checks run in order and the first one that fails shows its toast and returns, so nothing
     * is sent until name, phone, all three region parts, address and door number pass; id, lat and
     * lng go out unchecked.
     */
    public void addAddress(String id, String name, String phone, String address, String mp, String province, String city, String district, String lat, String lng) {
        // TextUtils.isEmpty treats null and "" alike, so either value stops the method here.
        if (TextUtils.isEmpty(name)){
            mView.showVToast("收货人姓名不能为空");
            return;
        }
        // The phone has no separate emptiness check; RTUtils.isMobileNum alone decides whether it
        // passes.
        if (!RTUtils.isMobileNum(phone)){
            mView.showVToast("请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(province)||TextUtils.isEmpty(city)||TextUtils.isEmpty(district)){
            mView.showVToast("请选择完整的区域信息");
            return;
        }
        if (TextUtils.isEmpty(address)){
            mView.showVToast("请选择详细地址");
            return;
        }
        if (TextUtils.isEmpty(mp)){
            mView.showVToast("请输入您的门牌号哟");
            return;
        }
        String url = "https://www.shop.example/UserSide/users/addAddress";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("address_id", id);
        params.put("consignee", name);
        params.put("mobile", phone);
        params.put("address", address);
        params.put("door_number", mp);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("lat", lat);
        params.put("lng", lng);
        // Although it writes data, this is sent as a GET carrying all ten fields; on success the
        // view gets the "add" tag.
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                            mView.handlerSuccess("add");
                    }
                }));
    }

    public void remove(String id) {
        String url = "https://www.shop.example/UserSide/users/del_address";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("address_id", id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The "remove" tag lets the view's single handlerSuccess tell this result
                        // apart from "add" and "default".
                        mView.handlerSuccess("remove");
                    }
                }));
    }

    public void setDefault(String id) {
        String url = "https://www.shop.example/UserSide/users/set_address";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("address_id", id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handlerSuccess("default");
                    }
                }));
    }

}
