package com.zaltetro.lib.utils;

import android.content.Context;

/**
 * Finds the library's resources by name in the host app's package, so the library needs no R of
 * its own.
 */
public class KFResUtil {
    private final Context mContext;

    private KFResUtil(Context context) {
        // Holds the application context, so an instance keeps no activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * A new instance is made on every call, and nothing is cached.
     */
    public static KFResUtil getResofR(Context context) {
        return new KFResUtil(context);
    }

    private int find(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers must check
        // for 0.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public int getLayout(String name) {
        return find(name, "layout");
    }

    public int getId(String name) {
        return find(name, "id");
    }

    public int getString(String name) {
        return find(name, "string");
    }

    public int getDrawable(String name) {
        return find(name, "drawable");
    }
}
