/*
 * Turns JSON text into objects through one shared Gson. The Type overload keeps generic element
 * types that a Class cannot carry.
 */
package com.dw.zhwmuser.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns response text into beans through one shared Gson. A malformed text throws Gson's
 * unchecked JsonSyntaxException.
 */
public final class GsonUtils {

    /**
     * One Gson instance is shared by every call; Gson can be used from several threads at once.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * For generic targets, e.g. new TypeToken<List<AddressInfo>>(){}.getType().
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
