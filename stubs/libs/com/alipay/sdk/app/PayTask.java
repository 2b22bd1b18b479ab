package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's SDK PayTask (com.alipay.sdk:alipaysdk-android, not served here), for the app's
 * alipay.Alipay. There is no Alipay: payV2 answers {resultStatus "6001" (cancelled), memo "用户取消", result ""}
 * at once. Only a test's own call of answerNextPayWith("9000") makes the next payV2 answer paid.
 */
public class PayTask {
    private static String nextStatus;

    /** Test seam: the resultStatus of the next payV2 (once); default "6001". */
    public static synchronized void answerNextPayWith(String resultStatus) {
        nextStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored here, while Alipay's payV2 sends the order and blocks
     * until the user leaves its payment screen.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
