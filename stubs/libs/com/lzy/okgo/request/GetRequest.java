package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Replacement for OkGo 2.x's GET request (see com.lzy.okgo.OkGo): the parameters go into the query string. */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(b.build()).get();
    }
}
