/*
 * Runs one Alipay payment for each call to pay. payV2 blocks until Alipay answers, so pay runs it
 * on a new thread and wraps the answer map in PayResult. It then posts the status check to the
 * main looper, so the listener can touch views. Exactly one of onSuccess, onWait or onCancel is
 * called per pay, and only if a listener is set at that moment.
 */
package com.dw.zhwmuser.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Hands a signed order string to Alipay's PayTask on a worker thread and reports its answer on the
 * main thread: "9000" paid, "8000" or "6004" still being processed, anything else (e.g. "6001"
 * cancelled, "4000" failed) not paid.
 */
public class Alipay {

    private Activity activity;
    private OnAlipayListener listener;
    /**
     * Bound to the main looper, so the posted result runs on the UI thread whichever thread called
     * pay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnAlipayListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult result = new PayResult(new PayTask(activity).payV2(orderInfo, true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the answer arrives, so one set or cleared
                        // after pay still applies.
                        if (listener == null)
                            return;
                        String status = result.getResultStatus();
                        if ("9000".equals(status)) {
                            listener.onSuccess(result);
                        } else if ("8000".equals(status) || "6004".equals(status)) {
                            listener.onWait(result);
                        } else {
                            // A null status, which comes from a null answer map, also ends up
                            // here.
                            listener.onCancel(result);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAlipayListener {
        void onSuccess(PayResult result);

        void onCancel(PayResult result);

        void onWait(PayResult result);
    }
}
