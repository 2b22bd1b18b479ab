/*
 * Maps the anti-fraud check's answer: a code string, a message, and a data object holding one
 * status string. Deciding whether to register takes two steps. The caller first checks code, then
 * asks DataBean.allow. allow looks only at the status, never at the code.
 */
package com.dw.zhwmuser.bean;

/**
 * The answer of the anti-fraud ("羊毛党") check at api.253.com, a plain body without the app's
 * status envelope: {"code":"200000","message":"…","data":{"status":"W1"}}. code "200000" means the
 * check ran; data.status starting with "W" (white) lets the number register, any other value
 * (e.g. "B1", black) blocks it.
 */
public class Yangmaodang {
    /**
     * code : string
     * message : string
     * data : object
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * status : string
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * A null status returns false, as does an empty string. So "W1" returns true, while "B1",
         * "" and null all return false.
         */
        public boolean allow() {
            return status != null && status.startsWith("W");
        }
    }
}
