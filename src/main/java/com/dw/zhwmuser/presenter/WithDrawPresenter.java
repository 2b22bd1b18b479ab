/*
 * Serves a WithdrawView with two requests: loading the default bank card and sending a withdrawal.
 * Both build user parameters with initUserHead, send a GET through the presenter's own OKGOUtils,
 * and report back through MStringCallback. The card request turns "data" into a WithdrawHomeBean.
 * The withdrawal checks only that its fields are not empty and reports success without reading the
 * reply.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.zhwmuser.bean.WithdrawHomeBean;
import com.dw.zhwmuser.iview.WithdrawView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawPresenter {
    private WithdrawView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;

    private WithDrawPresenter(WithdrawView mView, Context mContext){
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
    public static synchronized WithDrawPresenter newInstance(WithdrawView mView, Context mContext) {
        // A new presenter is returned on every call, even though the method is synchronized.
        return new WithDrawPresenter(mView, mContext);
    }

    /**
     * 获取默认银行
     */
    public void getDefaultBank(){
        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/defaultCard");
        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/defaultCard", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/defaultCard"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try{
                                    String str_data = json.getString("data");
                                    // This TypeToken is the Guava class from the import, not
                                    // Gson's; its getType() result is what GsonUtils.fromJson uses
                                    // to build the bean.
                                    WithdrawHomeBean  homeBean = GsonUtils.fromJson(str_data, new TypeToken<WithdrawHomeBean>(){}.getType());
                                    mView.setDefaultBank(homeBean);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    MLog.e(getClass(),"JSON解析出错");
                                }
                            }
                        }
                )
        );
    }

    /**
     * 提现
     */
    public void withdraw(String card_id, String amount){
        // Only emptiness is checked. The amount is sent as the string it arrives as, with no
        // numeric or range check in this class.
        if(TextUtils.isEmpty(card_id)){
            mView.showVToast("请选择收款账户");
            return;
        }
        if(TextUtils.isEmpty(amount)){
            mView.showVToast("请输入提现金额");
            return;
        }

        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/withdrawal");
        params.put("card_id", card_id);
        params.put("amount", amount);

        // The withdrawal is sent with OKGOGet, so card_id and amount go out as request parameters
        // in the same way as the read-only calls.
        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/withdrawal", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/withdrawal"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // The reply body is not read. Any reply that reaches onSuccess
                                // counts as a successful submission.
                                mView.submitSuccess();
                            }
                        }
                )
        );

    }

}
