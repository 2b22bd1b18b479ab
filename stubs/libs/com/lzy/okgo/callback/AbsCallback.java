package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Replacement for OkGo 2.x's callback (see com.lzy.okgo.OkGo and BaseRequest.execute for the order):
 * convertSuccess turns the response into T off the main thread; the other hooks run on the main looper,
 * except onBefore, which runs at once on the caller's thread. The hooks with a body do nothing unless overridden.
 */
public abstract class AbsCallback<T> {
    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
