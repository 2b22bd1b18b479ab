/*
 * Sends the account requests for a user screen and reports each outcome back through the UserView
 * it was created with. Each public method checks its input first, shows a toast through the view
 * and returns on the first failure, and only then builds HttpParams and posts through OKGOUtils.
 * Replies arrive in an MStringCallback, which passes the parsed JSON to onSuccess, and the result
 * goes to a typed view method. Getting a verification code takes two chained requests: getCode
 * fetches a key and then calls getCodeReally. Registration runs an extra Yangmaodang check first
 * and sends the register request only if that check allows it.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.bean.Yangmaodang;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.CountDownTimerUtils;
import com.dw.zhwmuser.tool.IpUtils;
import com.dw.zhwmuser.tool.MD5Utils;
import com.dw.zhwmuser.tool.MLog;
import com.dw.zhwmuser.tool.RTUtils;
import com.dw.zhwmuser.tool.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.utils.Log;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view and context it was built with, and every callback writes back to them, so the
 * presenter should not outlive the screen that owns that view.
 */
public class UserPresenter {
    /**
     * Both values are passed unchanged from getCode into getCodeReally, where they become the
     * "type" parameter of the code request.
     */
    public final static int   REGISTER = 1;//注册获取验证码
    public final static int   RESTPASSWORD = 2;//重置密码获取验证码
    private UserView mView;
    private Context mContext;
    /**
     * Each presenter creates its own OKGOUtils instance, and every request in this class goes
     * through it.
     */
    private OKGOUtils okgoUtils;

    private UserPresenter(UserView mView, Context mContext){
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
    public static synchronized UserPresenter newInstance(UserView mView, Context mContext) {
        // The method is synchronized, but every call still returns a new presenter, so callers
        // never share an instance or its state.
        return new UserPresenter(mView, mContext);
    }

    /**
     * 获取验证码
     */
    public void getCode(final TextView txtCode, final String mobile, final int type){
        // The number is checked before any network call, so an invalid number sends no request at
        // all.
        if(!RTUtils.isMobileNum(mobile)){
            mView.showVToast("请输入正确的手机号码");
            return;
        }

        // The key request sends only what HttpParamsUtil.init adds; the mobile number is used
        // later, when the code itself is requested.
        HttpParams params = HttpParamsUtil.init("https://www.api-host.example/UserSide/users/getmsgkey");

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/getmsgkey", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/getmsgkey"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try{
                            //获取key
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(txtCode, 60000, 1000);
                            countDownTimerUtils.start();
                            String key = json.getString("data");
                            // If the key is empty, no code request is sent and the view gets no
                            // message.
                            if(!StringUtils.isEmpty(key)){//获取密钥成功
                                //获取验证码
                                getCodeReally(mobile, key, type);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            MLog.e(getClass(),"JSON解析出错");
                        }
                    }
                }
        ));

    }
    /**
     * 用密钥获取验证码
     */
    public void getCodeReally(String mobile, String key, int type){
        HttpParams params = HttpParamsUtil.init("https://www.api-host.example/UserSide/users/getmsgcodeNew");
        params.put("mobile", mobile);
        params.put("type", type);
        // The server key is never sent as it came back; this parameter is the value that
        // MD5Utils.getMd52token builds from the mobile number and that key.
        params.put("key", MD5Utils.getMd52token(mobile, key));

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/getmsgcodeNew", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/getmsgcodeNew"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try{
                                    // Only data.code is read from the reply and handed to the
                                    // view. If the field is missing, the JSONException is only
                                    // logged and the view gets no callback.
                                    String code = json.getJSONObject("data").getString("code");
                                    mView.getCodeSuccess(code);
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
     * 注册
     */
    public void register(final String mobile, final String password, String rePassWord, final String code){

        // The checks run in a fixed order (number, code, password format, match), and only the
        // first failure is shown.
        if(!RTUtils.isMobileNum(mobile)){
            mView.showVToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            mView.showVToast("请输入验证码");
            return;
        }
        if(!RTUtils.isPwd(password)){
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        }
        if(!password.equals(rePassWord)){
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        {
            //羊毛党验证
            HttpParams params = new HttpParams();
            params.put("appId", "YOUR_APP_ID");
            params.put("appKey", "YOUR_APP_KEY");
            params.put("mobile", mobile);
            params.put("ip", IpUtils.getIPAddress(mContext));

            // This call uses a plain StringCallback instead of MStringCallback, so the raw string
            // is parsed here and any result is shown with a Toast on mContext rather than through
            // the view.
            okgoUtils.OKGOPost("https://api.253.com/open/wool/wcheck", mContext, RUrl.getAction("https://api.253.com/open/wool/wcheck"), params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Yangmaodang ymd=GsonUtils.fromJson(s, Yangmaodang.class);
                    // Only the code "200000" leads on to allow(). Any other code shows the message
                    // from the response and stops there.
                    if(ymd.getCode().equals("200000")){
                        if(ymd.getData().allow()){
                            //开始注册
                            HttpParams params = HttpParamsUtil.init("https://www.api-host.example/UserSide/users/register");
                            params.put("mobile", mobile);
                            params.put("password", password);
                            params.put("code", code);

                            okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/register", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/register"), params,
                                    new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                                        @Override
                                        public void onSuccess(JSONObject json) {
                                            try {
                                                // The view receives data.mobile from the reply, not
                                                // the number that was typed in.
                                                String userName = json.getJSONObject("data").getString("mobile");
                                                mView.registerSuccess(userName);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                MLog.e(getClass(), "JSON解析出错");
                                            }
                                        }
                                    }));

                        }else {
                            Toast.makeText(mContext, "手机号验证未通过", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(mContext, ymd.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // The raw response is logged after both branches, whether the check passed or
                    // not.
                    Log.e("dev_user", s);

                }
            });

        }



    }

    /**
     * 登陆
     */
    public void login(String username, String password){

        // The username has to pass the mobile number check, so only phone numbers can be used to
        // log in.
        if(!RTUtils.isMobileNum(username)){
            mView.showVToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(password)){
            mView.showVToast("请输入密码");
            return;
        }

        HttpParams params = HttpParamsUtil.init("https://www.api-host.example/UserSide/users/login");
        params.put("mobile", username);
        params.put("password", password);

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/login", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/login"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try{
                            String str_data = json.getString("data");
                            // The anonymous TypeToken subclass keeps the full type at runtime for
                            // Gson.
                            UserInfo userInfo = GsonUtils.fromJson(str_data, new TypeToken<UserInfo>(){}.getType());
                            mView.loginSuccess(userInfo);
                        }catch (JSONException e){
                            e.printStackTrace();
                            MLog.e(getClass(),"JSON解析出错");
                        }
                    }
                }
        ));
    }

    /**
     * 忘记密码
     */
    public void resetPassWord(String mobile, String password, String rePassWord, String code){

        if(!RTUtils.isMobileNum(mobile)){
            mView.showVToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            mView.showVToast("请输入验证码");
            return;
        }
        if(!RTUtils.isPwd(password)){
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        }
        if(!password.equals(rePassWord)){
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        HttpParams params = HttpParamsUtil.init("https://www.api-host.example/UserSide/users/reset");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/reset", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/reset"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // The action string for this request is passed as a tag, so the
                                // view's one HandleSuccess method can tell which request
                                // succeeded.
                                mView.HandleSuccess(RUrl.getAction("https://www.api-host.example/UserSide/users/reset"));
                            }
                        }
                )
        );

    }

    /**
     * 获取用户基本信息
     */
    public void getUserInfo(){
        // When the user is not logged in, the method returns with no request and no message.
        if(!MyApplication.isLogin){
            return;
        }
        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/index");

        okgoUtils.OKGOGet("https://www.api-host.example/UserSide/users/index", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/index"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try{
                            // The user object sits one level deeper here (data.userInfo) than in
                            // the login reply. The result goes to the same loginSuccess callback,
                            // so the view handles a refresh the same way as a login.
                            String str_data = json.getJSONObject("data").getString("userInfo");
                            UserInfo userInfo = GsonUtils.fromJson(str_data, new TypeToken<UserInfo>(){}.getType());
                            mView.loginSuccess(userInfo);
                        }catch (JSONException e){
                            e.printStackTrace();
                            MLog.e(getClass(),"JSON解析出错");
                        }
                    }
                }
        ));

    }
    /**
     * These codes are for the SEX keyword of profileInfo. Because that method casts any non-HEAD
     * value to String, they must be passed as text, for example String.valueOf(MAN), which gives
     * "2".
     */
    public static final int MAN = 2;//男
    public static final int WOMEN = 1;//女
    public static final int NOSEX = 0;//未知
    public static final String SEX = "sex";//性别修改
    public static final String HEAD = "head_portrait";//头像修改
    public static final String NICKNAME = "nickname";//昵称修改

    /**
     * 有登陆信息完善用户信息
     * 修改昵称，性别，头像
     */
    public void profileInfo(String keyword, Object value){
        if(!MyApplication.isLogin){
            return;
        }
        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/profile");
        params.put("keyword", keyword);
        // The keyword decides the cast. For HEAD, value must be a File; for any other keyword it
        // must be a String, or the cast throws ClassCastException before any request is sent.
        if(keyword.equals(HEAD)){
            params.put("value", (File)value);
        }else {
            params.put("value", (String)value);
        }

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/profile", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/profile"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // A fixed "profileInfo" tag is used here instead of the request
                                // action, so the view gets the same tag for nickname, sex and head
                                // changes.
                                mView.HandleSuccess("profileInfo");
                            }
                        }
                )
        );

    }

    /**
     * 修改登陆密码
     */
    public void updatePassWord(String oldPwd, String newPwd, String reNewPwd){

        // Unlike getUserInfo and profileInfo, this method does not check MyApplication.isLogin; it
        // relies on initUserHead for the user data it sends.
        if(TextUtils.isEmpty(oldPwd)){
            mView.showVToast("请输入原密码");
            return;
        }
        if(!RTUtils.isPwd(newPwd)){
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        }
        if(!newPwd.equals(reNewPwd)){
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        HttpParams params = HttpParamsUtil.initUserHead("https://www.api-host.example/UserSide/users/editPassword");
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);

        okgoUtils.OKGOPost("https://www.api-host.example/UserSide/users/editPassword", mContext, RUrl.getAction("https://www.api-host.example/UserSide/users/editPassword"), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                mView.HandleSuccess(RUrl.getAction("https://www.api-host.example/UserSide/users/editPassword"));
                            }
                        }
                )
        );
    }

}
