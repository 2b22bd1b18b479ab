/*
 * Builds GET and POST requests through OkGo with identical settings and runs them asynchronously,
 * delivering results to the caller's callback; the two methods differ only in HTTP verb.
 */
package com.dw.zhwmuser.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OKGOUtils {

    private static OKGOUtils okgoUtils = null;

    public void OKGOGet(String url, Context context, String cacheKey, HttpParams httpParams, AbsCallback absCallback) {

        // Tagging with the Context lets a screen's requests be cancelled together by that tag. The
        // cacheKey names the entry that CacheMode.DEFAULT stores and reads.
        GetRequest request = OkGo.get(url)
                .tag(context)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(absCallback);
    }

    public void OKGOPost(String url, Context context, String cacheKey, HttpParams httpParams, AbsCallback absCallback) {
        PostRequest request = OkGo.post(url)
                .tag(context)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(absCallback);
    }

}
