package com.se7en.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for com.se7en.utils (not served): ints kept in the app's SharedPreferences, and the
 * installed package's version code.
 */
public class SystemUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getSharedInt(String key, int defValue) {
        return sContext.getSharedPreferences("se7en", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setSharedInt(String key, int value) {
        sContext.getSharedPreferences("se7en", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getSystemVersionCode() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
