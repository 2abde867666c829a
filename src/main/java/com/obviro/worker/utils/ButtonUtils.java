package com.obviro.worker.utils;

/**
 * Tells a second tap within half a second from a real one, so a double tap does not send a
 * request twice.
 */
public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * One static time for every button in the app, so a tap on one blocks all others for 500 ms. A
     * blocked tap does not move the window: taps at 0, 400 and 800 ms give false, true, false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
