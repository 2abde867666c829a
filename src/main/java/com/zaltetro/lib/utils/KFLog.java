package com.zaltetro.lib.utils;

import android.util.Log;

import com.zaltetro.lib.interfaces.KFAPIs;

/**
 * The library's debug log, written while KFAPIs.DEBUG is set.
 */
public class KFLog {
    public static void d(String message) {
        if (KFAPIs.DEBUG) {
            // Every message goes under the one tag "zaltetro".
            Log.d("zaltetro", message);
        }
    }
}
