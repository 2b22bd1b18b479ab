/*
 * Starts a payment on the server and hands back the PayInfo it answers with. Every method sends a
 * pay_type code and a payment code to a checkPayment endpoint, using initUserHead params plus only
 * the fields that pay type needs. Every success path parses the "data" field into PayInfo and
 * calls SubmitSuccess. pay is the general form, sending all fields over GET. payOrder,
 * payRecharge, payFree and payGroup fix pay_type to 1, 3, 2 and 4 and POST, while payGroupOrder
 * posts to the group checkPayment path instead of the goods one.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.bean.PayInfo;
import com.dw.zhwmuser.iview.PayView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter {

    private PayView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;


    /**
     * Pay type codes. The methods below write these numbers as literals instead of using the
     * names, so changing a value here does not reach them.
     */
    public static final int ORDER = 1;
    public static final int FREE = 2;
    public static final int RECHARGE = 3;
    public static final int GROUPBY = 4;
    public static final int GROUP_ORDER = 5;

    private PayPresenter(PayView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Builds a new presenter per call; nothing is cached.
     */
    public static synchronized PayPresenter newInstance(PayView mView, Context mContext) {
        return new PayPresenter(mView, mContext);
    }


    //pay_type 1 order 2 免单  3充值  4拼团

    /**
     * 支付
     *
     * @param payment
     * @param pay_type       1 order 2 免单  3充值  4拼团
     * @param order_id
     * @param free_id
     * @param group_id
     * @param number
     * @param amount
     */
    public void pay(int payment, int pay_type, int order_id, int free_id, int group_id, int number, String amount) {
        // Sends every field regardless of pay_type, so fields that do not apply to the chosen type
        // are still sent with whatever values the caller passes. Unlike the dedicated methods
        // below, this request goes out as a GET.
        String url = "https://api.shop.example/UserSide/goods/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // pay_type and payment are the only two fields that every method in this class sends.
        params.put("pay_type", pay_type);
        params.put("payment", payment);
        params.put("order_id", order_id);
        params.put("free_id", free_id);
        params.put("group_id", group_id);
        params.put("number", number);
        params.put("amount", amount);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Every method here uses the same callback body: read "data", parse it to
                        // PayInfo, and call SubmitSuccess. A missing "data" field is only logged,
                        // and SubmitSuccess is not called.
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            // SubmitSuccess is the single result path for all pay types, and it
                            // receives only the PayInfo, so the view cannot tell from this call
                            // which method produced it.
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 订单支付
     *
     * @param payment
     * @param order_id
     */
    public void payOrder(int payment, int order_id) {
        String url = "https://api.shop.example/UserSide/goods/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // pay_type 1 matches ORDER. Only payment and order_id are added, so free_id, group_id,
        // number and amount are absent from this request rather than zero.
        params.put("pay_type", 1);
        params.put("payment", payment);
        params.put("order_id", order_id);
        Logger.logE("234234234", params.toString());
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 充值
     *
     * @param payment
     * @param amount
     */
    public void payRecharge(int payment, String amount) {
        String url = "https://api.shop.example/UserSide/goods/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // pay_type 3 matches RECHARGE. amount stays a String and is sent exactly as the caller
        // formats it.
        params.put("pay_type", 3);
        params.put("payment", payment);
        params.put("amount", amount);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 免单
     *
     * @param payment
     * @param free_id
     */
    public void payFree(int payment, int free_id) {
        String url = "https://api.shop.example/UserSide/goods/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // pay_type 2 matches FREE; free_id is the only field naming what is being paid.
        params.put("pay_type", 2);
        params.put("payment", payment);
        params.put("free_id", free_id);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }


    /**
     * 拼团
     *
     * @param payment
     * @param group_id
     * @param number
     */
    public void payGroup(int payment, int group_id, int number) {
        String url = "https://api.shop.example/UserSide/goods/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // pay_type 4 matches GROUPBY, and number is sent together with group_id.
        params.put("pay_type", 4);
        params.put("payment", payment);
        params.put("group_id", group_id);
        params.put("number", number);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 拼团订单支付
     *
     * @param payment
     * @param order_id
     */
    public void payGroupOrder(int payment, String order_id) {
        // Posts to the group checkPayment path instead of the goods one, with pay_type 4 (GROUPBY,
        // not GROUP_ORDER) and order_id sent as a String.
        String url = "https://api.shop.example/UserSide/group/checkPayment";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("pay_type", 4);
        params.put("payment", payment);
        params.put("order_id", order_id);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            PayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<PayInfo>() {
                                    }.getType());
                            mView.SubmitSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
