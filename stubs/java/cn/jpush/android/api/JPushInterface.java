package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK: the push service cannot be had here. It records what the app asked
 * for (debug mode, init, tags) so that a test can read it; no push arrives by itself, but deliver
 * sends a push broadcast to the app's receiver as JPush would. The registration id is made from
 * the device and the app, and kept.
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

    /**
     * The callback is never called here, unlike JPush, which reports through it whether the tags
     * were set.
     */
    public static void setTags(Context context, Set<String> newTags, Object callback) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = String.format("1a%08x", (device + "/" + context.getPackageName()).hashCode());
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    /** Broadcasts a push event (such as cn.jpush.android.intent.NOTIFICATION_OPENED) with its extras JSON. */
    public static void deliver(Context context, String action, String extras) {
        context.sendBroadcast(new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1).putExtra("cn.jpush.android.EXTRA", extras));
    }
}
