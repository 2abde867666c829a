package com.obviro.worker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obviro.worker.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales pictures down before upload and saves them as JPEG files.
 */
public class BitmapUtils {
    private static final int MAX_WIDTH = 480, MAX_HEIGHT = 800;

    /** The picture at the path, decoded at about 480 x 800 at most; null when it cannot be read. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bitmap as name.jpg in the app's cache and returns its path; null on failure. */
    public static String saveMyBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(App.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
