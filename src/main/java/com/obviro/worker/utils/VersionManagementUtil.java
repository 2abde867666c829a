package com.obviro.worker.utils;

/**
 * Compares dotted version names such as "1.2.10" and "1.2.9" part by part.
 */
public class VersionManagementUtil {

    /** 1 when version1 is newer than version2, -1 when it is older, 0 when they are the same. */
    public static int VersionComparison(String version1, String version2) {
        // A part that is not a number throws NumberFormatException.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // Missing parts count as 0 and parts compare as numbers, so "1.2" equals "1.2.0" and
            // "1.2.10" beats "1.2.9".
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }
}
