package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK, the base of ShareSDK: the share service cannot be had here. It records that
 * it was started.
 */
public class MobSDK {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
