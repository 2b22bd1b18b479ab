package com.lzy.okgo.callback;

import okhttp3.Response;

/** Replacement for OkGo 2.x's StringCallback (see com.lzy.okgo.OkGo): the response body as a String. */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertSuccess(Response response) throws Exception {
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
