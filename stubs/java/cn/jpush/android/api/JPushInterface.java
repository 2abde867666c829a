package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK: the push service cannot be had here. It records what the app asked
 * for (debug mode, init, tags) so that a test can read it; no push arrives by itself.
 */
public class JPushInterface {
    public static boolean debugMode;
    public static Context initialized;
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = context.getApplicationContext();
    }

    public static void setTags(Context context, Set<String> newTags, Object callback) {
        tags.clear();
        tags.addAll(newTags);
    }
}
