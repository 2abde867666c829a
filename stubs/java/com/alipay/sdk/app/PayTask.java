package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask: Alipay cannot be had here, so it never pays by itself.
 * pay() answers in the SDK's "resultStatus={..};memo={..};result={..}" form with 6001 (the user
 * cancelled), unless a test has set the next answer through {@link #setNextResult(String)}. It
 * records the order string it was given.
 */
public class PayTask {
    /** The answer when nothing was set: the user left the payment (6001). */
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String sNextResult;
    private static String sLastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK would; call it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            sLastOrderInfo = orderInfo;
            String result = sNextResult;
            sNextResult = null;
            return result != null ? result : RESULT_CANCELLED;
        }
    }

    /**
     * For tests only: the raw answer of the next pay() call, e.g.
     * "resultStatus={9000};memo={};result={...}". Used once; null clears it.
     */
    public static synchronized void setNextResult(String rawResult) {
        sNextResult = rawResult;
    }

    /** For tests only: the order string of the latest pay() call, or null. */
    public static synchronized String getLastOrderInfo() {
        return sLastOrderInfo;
    }
}
