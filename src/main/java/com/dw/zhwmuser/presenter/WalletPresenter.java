/*
 * Loads wallet data for a WalletView: the summary, one page of records, and the payment options.
 * Each method builds user parameters with initUserHead and sends a GET through its own OKGOUtils.
 * The callback reads the "data" field of the JSON reply, and Gson turns it into a bean or a list
 * that is passed to the matching view setter. If a field is missing, the JSONException is only
 * logged and the view is not called.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;

import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.WalletIndexInfo;
import com.dw.zhwmuser.bean.WalletRecordInfo;
import com.dw.zhwmuser.iview.WalletView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPresenter {
    private WalletView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private WalletPresenter(WalletView mView, Context mContext){
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * 获取实例 FactoryPattern
     *
     * @param mView
     * @param mContext
     */
    public static synchronized WalletPresenter newInstance(WalletView mView, Context mContext) {
        // The method is synchronized, but each call builds a separate presenter with its own
        // OKGOUtils, so nothing is shared between callers.
        return new WalletPresenter(mView, mContext);
    }

    /**
     * 获取用户钱包
     */
    public void getWalletInfo(){

        // Unlike UserPresenter, nothing here checks MyApplication.isLogin before sending, so the
        // request goes out even when the user is not logged in.
        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/wallet");

        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/wallet", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/wallet"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try{
                            String str_data = json.getString("data");
                            WalletIndexInfo walletInfo = GsonUtils.fromJson(str_data, new TypeToken<WalletIndexInfo>(){}.getType());
                            mView.setIndexInfo(walletInfo);
                        }catch (JSONException e){
                            e.printStackTrace();
                            MLog.e(getClass(),"JSON解析出错");
                        }
                    }
                }
        ));
    }

    /**
     * 获取用户钱包记录
     */
    public void getWalletRecord(int page){

        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/wallet_list");
        // The page number is sent exactly as given; this class does not check its range or where
        // it starts.
        params.put("page", page);

        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/wallet_list", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/wallet_list"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try{
                            // The records sit under data.list. Only that array is turned into
                            // beans, and any other fields in data are ignored.
                            JSONObject data = json.getJSONObject("data");
                            String list = data.getString("list");
                            // The anonymous TypeToken keeps List<WalletRecordInfo> at runtime, so
                            // Gson builds WalletRecordInfo elements rather than generic maps.
                            List<WalletRecordInfo> recordLists = GsonUtils.fromJson(list, new TypeToken<List<WalletRecordInfo>>(){}.getType());
                            mView.setWalletRecord(recordLists);
                        }catch (JSONException e){
                            e.printStackTrace();
                            MLog.e(getClass(),"JSON解析出错");
                        }
                    }
                }
        ));
    }

    /**
     * 获取支付方式
     */
    public void getPayMent(){
        // The whole data object goes to the view as a single GroupPayInfo through setPayMent.
        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/toGroupPay");

        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/toGroupPay", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/toGroupPay"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try{
                                    String str_data = json.getString("data");
                                    GroupPayInfo payInfo = GsonUtils.fromJson(str_data, new TypeToken<GroupPayInfo>(){}.getType());
                                    mView.setPayMent(payInfo);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    MLog.e(getClass(),"JSON解析出错");
                                }
                            }
                        }
                )
        );

    }

}
