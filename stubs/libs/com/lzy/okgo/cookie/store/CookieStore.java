package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Replacement for OkGo 2.x's cookie store (see com.lzy.okgo.OkGo): where the client keeps the server's cookies. */
public interface CookieStore {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);
}
