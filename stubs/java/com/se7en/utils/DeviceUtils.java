package com.se7en.utils;

import android.content.Context;

/**
 * Stand-in for com.se7en.utils (not served): keeps the context it is given.
 */
public class DeviceUtils {
    static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }
}
