package com.obviro.worker.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the OCR camera writes the card it photographs.
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        // Always the same name, so each new photo replaces the last.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
