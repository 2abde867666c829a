package com.obviro.worker.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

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
        // Reads only the size. No pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while half the current size still reaches the limit. For 3000 x 4000,
        // sample becomes 4 and the decode is 750 x 1000. If the bounds cannot be read they stay
        // -1, the loop never runs and the decode below returns null.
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
        // A fixed name per call, so saving under the same name overwrites the earlier file.
        File file = new File(App.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the system's crop screen on the picture at the path, square, 300 x 300. The crop is
     * written to the file SelectPic.doPhoto reads for any code but the album's.
     */
    public static void cropImageUri(Activity activity, String path, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // false makes the crop screen write the picture to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.getExternalCacheDir(), "photo.jpg")));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
