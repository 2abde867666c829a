package com.fcp.albumlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Part of the stand-in for the fcp album/browse libraries (not served here): decodes image files
 * down to about the size asked for on a background thread, keeps recent ones in memory, and puts
 * them into ImageViews on the main thread unless the view was given another picture meanwhile.
 */
public final class ThumbnailLoader {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "fcp-thumbnail");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThumbnailLoader() {
    }

    /** Shows the picture at {@code path} in {@code view}, decoded to roughly reqSize pixels. */
    public static void load(ImageView view, String path, int reqSize) {
        load(view, path, reqSize, PLACEHOLDER_COLOR);
    }

    /** As {@link #load(ImageView, String, int)}, showing placeholderColor until the picture is ready. */
    public static void load(final ImageView view, final String path, final int reqSize, int placeholderColor) {
        final String key = path + "#" + reqSize;
        view.setTag(key); // the picture this view wants now
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(new ColorDrawable(placeholderColor));
        if (path == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, reqSize);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(key, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the file with the largest power-of-two reduction that keeps it at least reqSize. */
    public static Bitmap decode(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int size = Math.max(1, reqSize);
        if (options.outWidth > 0 && options.outHeight > 0) {
            int smaller = Math.min(options.outWidth, options.outHeight);
            while (smaller / (sample * 2) >= size) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
