package com.zaltetro.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of chat messages, the screen and the soft keyboard.
 */
public class KFUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Equal to 300000 ms.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    public static String getDate() {
        // Locale.CHINA is fixed so formatting and parsing agree whatever the device locale.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    private static long time(String timestamp) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(timestamp).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether a message's time is shown: when it is five minutes or more after the one before. */
    public static boolean showTime(String timestamp, String previousTimestamp) {
        // After 10:00:00, a message at 10:04:59 hides its time and one at 10:05:00 shows it. A
        // null previous time reads as 0, so a first message with a parsable time shows it.
        return time(timestamp) - time(previousTimestamp) >= FIVE_MINUTES;
    }

    /** "HH:mm" for today, else "MM-dd HH:mm". */
    public static String friendlyTime(String timestamp, Context context) {
        // An unparsable timestamp shows as a 1970 date.
        Date date = new Date(time(timestamp));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        // Compared by calendar day in the device's time zone.
        boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showSysSoftKeybord(Context context, boolean show) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // This toggles the keyboard, so if it is already up, the call hides it.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** Where links in chat messages lead: the helpdesk's page, which is given the link. */
    public static String getUrlScheme(Context context) {
        return "http://restapi.helpdesk.example/link";
    }
}
