package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the old WeChat SDK's payment request (see com.tencent.mm.sdk.openapi.WXAPIFactory). */
public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
