package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for OkGo 2.x's request builder (see com.lzy.okgo.OkGo). execute() calls onBefore at once, sends the
 * request through okhttp3 and then calls, on the main looper, onSuccess (any answer but 404 and 5xx, whose body
 * the callback converts off the main thread) or onError, and last onAfter.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /**
     * Both the cache mode and the cache key are only stored: execute always goes to the network.
     * OkGo reads and writes its response cache according to the mode, under this key.
     */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            params.urlParamsMap.putAll(httpParams.urlParamsMap);
            params.fileParamsMap.putAll(httpParams.fileParamsMap);
        }
        return (R) this;
    }

    /** The okhttp request for this url and these parameters. */
    protected abstract Request.Builder build();

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build().tag(tag).build());
        } catch (final IllegalArgumentException e) {
            main.post(() -> {
                callback.onError(null, null, e);
                callback.onAfter(null, e);
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> {
                    callback.onError(call, null, e);
                    callback.onAfter(null, e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() == 404 || response.code() >= 500) {
                    response.close();
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + call.request().url());
                    main.post(() -> {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    });
                    return;
                }
                try {
                    final T data = callback.convertSuccess(response);
                    main.post(() -> {
                        callback.onSuccess(data, call, response);
                        callback.onAfter(data, null);
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    });
                }
            }
        });
    }
}
