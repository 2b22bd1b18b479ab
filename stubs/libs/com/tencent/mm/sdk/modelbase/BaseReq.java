package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK's request base (libammsdk, not served here; see openapi.WXAPIFactory). */
public abstract class BaseReq {
}
