/*
 * Copies the two keys of Alipay's answer map into fields that Alipay's status check reads.
 */
package com.dw.zhwmuser.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus (e.g. "9000" paid, "6001" cancelled) and memo, the
 * text Alipay gives with it.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, which Alipay then reports through onCancel.
        if (rawResult == null)
            return;
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
