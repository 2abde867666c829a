/*
 * Keeps one loader per process, built on the application context. DisplayImage decodes a cached
 * file on the calling thread, or shows the placeholder and downloads on a two-thread pool. It then
 * posts back to the main thread, which decodes the file into the view only if the view still holds
 * that address as its tag.
 */
package com.zaltetro.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zaltetro.lib.utils.KFResUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the net in chat rows, keeping each in a file in the app's cache; until a
 * picture arrives the row shows the placeholder.
 */
public class KFImageLoader {
    private static KFImageLoader sInstance;
    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private KFImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create a single instance. Later calls ignore their
     * context argument.
     */
    public static synchronized KFImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new KFImageLoader(context);
        }
        return sInstance;
    }

    /** The cache file for the picture at the address. */
    public File getImageFile(String url) {
        // The name is "kf_" plus the hex of the address's hashCode; for example, a hash of 255
        // gives "kf_ff".
        return new File(mContext.getCacheDir(), "kf_" + Integer.toHexString(url.hashCode()));
    }

    /** Shows the picture, from the cache or else fetched first; with cacheOnly nothing is fetched. */
    public void DisplayImage(final String url, final ImageView imageView, boolean cacheOnly) {
        final File file = getImageFile(url);
        // The tag records the latest address asked for. A later call on a recycled row replaces
        // it, so an earlier download will not overwrite the newer picture.
        imageView.setTag(url);
        if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            return;
        }
        // The placeholder is looked up by resource name through KFResUtil.
        imageView.setImageResource(KFResUtil.getResofR(mContext).getDrawable("zaltetro_favoritespic_pic"));
        if (cacheOnly) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // Removes the partial file so a later call does not take it for a cached
                    // picture.
                    file.delete();
                    return;
                }
                // The view is touched only on the main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        }
                    }
                });
            }
        });
    }
}
