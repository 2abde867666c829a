package com.obviro.worker.common;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    /** The size of both cache folders, such as "0K" or "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        // A missing folder, such as an absent external cache (null), counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Below 1MB the size is shown in whole kilobytes, rounded down: 1536 bytes gives "1K".
        // Above that, 1572864 bytes gives "1.50MB".
        if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        // Locale.CHINA keeps a dot as the decimal separator.
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            deleteDir(child);
            // Children go first, because File.delete removes a folder only when it is empty.
            child.delete();
        }
    }
}
