package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Replacement for OkGo 2.x (com.lzy.net:okgo, not served here), written from the app's callers: one global
 * configuration (timeouts in ms, cookie store, debug tag) and the get/post entry points. Every request is handed
 * to okhttp3 3.12.13; okhttp's default ProxySelector honours the JVM's http(s).proxyHost settings.
 */
public class OkGo {
    private static Application context;
    private static OkGo instance;

    /**
     * OkGo's own defaults for all three timeouts are 60 seconds. These start at 10 seconds, so a
     * caller that never sets a timeout gets the shorter one here.
     */
    private long connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private long cacheTime = -1;
    private CookieStore cookieStore;
    private String debugTag;
    private OkHttpClient client;

    /** Must run first (MyApplication.initOKGO): keeps the application and starts a fresh configuration. */
    public static void init(Application app) {
        context = app;
        instance = new OkGo();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its response code under this tag. */
    public OkGo debug(String tag) {
        // Only the method, the url and the status code are logged here. OkGo's own debug logging
        // interceptor also prints headers and bodies.
        debugTag = tag;
        client = null;
        return this;
    }

    public OkGo setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long ms) {
        readTimeout = ms;
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long ms) {
        writeTimeout = ms;
        client = null;
        return this;
    }

    /** Kept as the default for requests; every mode goes to the network (no response cache here). */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /**
     * The value is only stored and nothing here reads it. In OkGo it sets how long a cached
     * response stays valid.
     */
    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public OkGo setCookieStore(CookieStore store) {
        cookieStore = store;
        client = null;
        return this;
    }

    /** The client built from the settings above (rebuilt after a change). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            final CookieStore store = cookieStore;
            if (store != null) b.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    store.saveCookies(url, cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return store.loadCookies(url);
                }
            });
            final String tag = debugTag;
            if (tag != null) b.addInterceptor(chain -> {
                Log.d(tag, "--> " + chain.request().method() + " " + chain.request().url());
                Response response = chain.proceed(chain.request());
                Log.d(tag, "<-- " + response.code() + " " + chain.request().url());
                return response;
            });
            client = b.build();
        }
        return client;
    }
}
