/*
 * Manages the user's payout accounts: listing saved cards, listing banks to choose from, adding a
 * bank card or an account given by alipay_account and alipay_name fields, deleting a card and
 * marking one as default. Every method sends one request through its own OKGOUtils and reports to
 * the BankCardView given at creation. The list calls hand parsed lists to the view, while the
 * write calls report a tag ("add", "delete" or "default") through handleSuccess. The two add
 * methods check their input locally, stop at the first empty field with a toast, and are the only
 * calls sent as POST.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.iview.BankCardView;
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

public class BankCardPresenter {
    private OKGOUtils okgoUtils;
    private BankCardView mView;
    private Context mContext;

    private BankCardPresenter(BankCardView view, Context context) {
        mView = view;
        mContext = context;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Every call returns a new presenter, and nothing is shared between instances.
     */
    public static synchronized BankCardPresenter newInstance(BankCardView view, Context context) {
        return new BankCardPresenter(view, context);
    }

    /**
     * 获取支付方式，银行卡
     */
    public void getBankCardList(int type) {
        String url = "https://www.shop.example/UserSide/users/cardList";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        // type is forwarded unchanged, and the reply's "data" array is parsed as BankCardInfo
        // items for setBankCardList.
        params.put("type",type);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            mView.setBankCardList(GsonUtils.<List<BankCardInfo>>fromJson(object.getString("data"), new TypeToken<List<BankCardInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * A bankId of 0 counts as no bank chosen, so a usable id must be nonzero; name, card number
     * and phone must then be non-empty, in that order, and the card number is checked only for
     * emptiness.
     */
    public void addBank(int bankId,String name,String num,String phone){
        if (bankId == 0){
            mView.showVToast("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(name)){
            mView.showVToast("请输入开户人姓名");
            return;
        }
        if (TextUtils.isEmpty(num)){
            mView.showVToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            mView.showVToast("请输入联系人电话");
            return;
        }
        String url = "https://www.shop.example/UserSide/users/addCard";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("bank_id",bankId);
        params.put("account_name",name);
        params.put("account_number",num);
        params.put("mobile",phone);
        // Sent as POST to the same addCard endpoint as addAliPay, which differs only in the fields
        // it carries; both report "add".
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handleSuccess("add");
                    }
                }));
    }

    /**
     * Both arguments must be non-empty, and the first empty one shows its toast and returns before
     * any request is built.
     */
    public void addAliPay(String alipay_name,String alipay_account){
        if (TextUtils.isEmpty(alipay_name)){
            mView.showVToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(alipay_account)){
            mView.showVToast("请输入支付宝名称");
            return;
        }
        String url = "https://www.shop.example/UserSide/users/addCard";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("alipay_account",alipay_name);
        params.put("alipay_name",alipay_account);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handleSuccess("add");
                    }
                }));
    }

    /**
     * Deletes by card_id with a GET; id is not checked here.
     */
    public void delete(String id){
        String url = "https://www.shop.example/UserSide/users/delCard";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("card_id",id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handleSuccess("delete");
                    }
                }));
    }

    /**
     * Marks card_id as the default; like delete, it reports through handleSuccess, here with the
     * "default" tag.
     */
    public void setDefault(String id){
        String url = "https://www.shop.example/UserSide/users/set_card";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("card_id",id);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.handleSuccess("default");
                    }
                }));
    }



    /**
     * Loads the banks to pick from and passes the "data" array, parsed as BankInfo items, to
     * setBanList; a missing key is logged and the view gets nothing.
     */
    public void getBankList(){
        String url = "https://www.shop.example/UserSide/users/banks";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        okgoUtils.OKGOGet(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            mView.setBanList(GsonUtils.<List<BankInfo>>fromJson(object.getString("data"), new TypeToken<List<BankInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
