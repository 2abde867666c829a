package com.obviro.worker.utils;

/**
 * Masks part of a text, such as a card number, with stars.
 */
public class StringReplaceUtil {

    /** The content with the characters from begin (inclusive) to end (exclusive) shown as '*'. */
    public static String getStarString(String content, int begin, int end) {
        // Ranges outside the content or empty ones return it unchanged; ("6222021234", 4, 8) gives
        // "6222****34".
        if (begin < 0 || end > content.length() || begin >= end) {
            return content;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = begin; i < end; i++) {
            stars.append('*');
        }
        return content.substring(0, begin) + stars + content.substring(end);
    }
}
