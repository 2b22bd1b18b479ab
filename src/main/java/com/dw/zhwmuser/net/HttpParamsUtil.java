/*
 * Creates OkGo request parameter sets, and the user variant adds the logged-in user's user_id and
 * key from MyApplication when isLogin is true.
 */
package com.dw.zhwmuser.net;

import com.dw.zhwmuser.MyApplication;
import com.lzy.okgo.model.HttpParams;

public class HttpParamsUtil {

    public static HttpParams init(String action) {
        return new HttpParams();
    }

    public static HttpParams initUserHead(String action) {
        HttpParams httpParams = new HttpParams();
        if (MyApplication.isLogin) {
            httpParams.put("user_id", MyApplication.userInfo.getId());
            httpParams.put("key", MyApplication.userInfo.getKey());
        }

        return httpParams;
    }

}
