package com.lzy.okgo.cache;

/** Replacement for OkGo 2.x's cache modes (see com.lzy.okgo.OkGo): DEFAULT is plain HTTP, the only mode the app uses. */
public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
