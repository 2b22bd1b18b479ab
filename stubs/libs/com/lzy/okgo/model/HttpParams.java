package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for OkGo 2.x's HttpParams (see com.lzy.okgo.OkGo): text parameters in the order put, and file
 * parameters (a File makes a POST multipart). Numbers keep their own form: an int is sent as "1", not "1.0".
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is sent as an empty one. */
    public void put(String key, String value) {
        urlParamsMap.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParamsMap.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        for (Map.Entry<String, File> e : fileParamsMap.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append("=file:").append(e.getValue());
        return sb.toString();
    }
}
