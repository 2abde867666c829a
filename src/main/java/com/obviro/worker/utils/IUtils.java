/*
 * Groups unrelated static helpers. The two object methods share one preferences file: setObject
 * writes Java-serialized bytes as Base64 text and getObject reverses both steps, so reading a
 * value back needs the stored object's class.
 */
package com.obviro.worker.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * Small helpers shared by the screens: stored objects, time, money, the device and its network.
 */
public class IUtils {
    /**
     * The preferences file both object methods use.
     */
    private static final String PREFS = "worker";

    /** Stores a Serializable object under the key; null removes it. */
    public static void setObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (object == null) {
            // commit writes at once and waits; a null object clears the key instead of storing
            // anything.
            editor.remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Base64 turns the serialized bytes into text, since preferences hold strings, not
            // byte arrays.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The object stored under the key, or null when there is none. */
    public static Object getObject(Context context, String key) throws IOException, ClassNotFoundException {
        // A missing key gives null here and returns before any decoding.
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (stored == null) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
        try {
            return in.readObject();
        } finally {
            // Closed in finally, so the stream is released even when the class cannot be found.
            in.close();
        }
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Rounds an amount of money to two decimals. */
    public static double formatDouble2(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, so 2.675, stored just
        // below it, rounds half up to 2.67, while 3.456 rounds to 3.46.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Message getMessage(int what, Object obj) {
        // Takes a Message from the system's pool rather than creating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The installed version name, such as "1.0.2". */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The size of the installed APK in megabytes, with two decimals. */
    public static String getApkSize(Context context) {
        long bytes = new File(context.getApplicationInfo().sourceDir).length();
        // Locale.CHINA fixes the dot as the decimal mark; 5,242,880 bytes / 1024 / 1024 gives
        // "5.00".
        return String.format(Locale.CHINA, "%.2f", bytes / 1024.0 / 1024.0);
    }

    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /** Offers the system's network settings when there is no connection. */
    public static void setNetworkMethod(final Context context) {
        // The context must be able to show a dialog, as an activity can; the negative button has
        // no listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the full class name must match
        // exactly.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Gives a list row the system's touch ripple. */
    public static View setRipple(View view) {
        TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        // Read from the theme of the view's context, then the typed array is recycled as the API
        // requires.
        view.setBackground(a.getDrawable(0));
        a.recycle();
        return view;
    }

    public static void copyText(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        MToast.showToast("已复制");
    }

    public static void dialTelephone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
