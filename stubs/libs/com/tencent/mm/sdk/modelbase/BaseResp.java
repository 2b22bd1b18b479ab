package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK's response base (see openapi.WXAPIFactory): the answer's code. */
public abstract class BaseResp {
    /**
     * Lacks the SDK's ERR_SENT_FAILED (-3) and ERR_UNSUPPORT (-5) codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
