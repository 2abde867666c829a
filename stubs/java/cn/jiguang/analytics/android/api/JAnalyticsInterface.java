package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for the JAnalytics SDK: the analytics service cannot be had here. It records that it
 * was started.
 */
public class JAnalyticsInterface {
    public static Context initialized;

    public static void init(Context context) {
        initialized = context.getApplicationContext();
    }
}
