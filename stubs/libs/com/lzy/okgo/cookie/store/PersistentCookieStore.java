package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Replacement for OkGo 2.x's PersistentCookieStore (see com.lzy.okgo.OkGo): cookies are kept per host in the
 * SharedPreferences of the application given to OkGo.init, in Set-Cookie form, so they outlive a restart
 * until they expire.
 */
public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs = OkGo.getContext().getSharedPreferences("okgo_cookies", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> kept = new LinkedHashMap<>();
        for (Cookie c : read(url)) kept.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
        for (Cookie c : cookies) kept.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
        Set<String> lines = new HashSet<>();
        for (Cookie c : kept.values()) if (c.expiresAt() > System.currentTimeMillis()) lines.add(c.toString());
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : read(url)) if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) result.add(c);
        return result;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie c = Cookie.parse(url, line);
            if (c != null) cookies.add(c);
        }
        return cookies;
    }
}
