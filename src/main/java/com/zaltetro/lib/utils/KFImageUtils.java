/*
 * Reads a picture's size without decoding it, then decodes it shrunk by a power of two. When
 * decoding fails it falls back to a bundled placeholder.
 */
package com.zaltetro.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Small versions of chat pictures for the message list.
 */
public class KFImageUtils {
    private static final int THUMBNAIL = 200;

    public static Bitmap loadImgThumbnail(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample while the halved size stays at least THUMBNAIL. For 1000×800 the
        // sample goes from 1 to 4, giving 250×200. An unreadable file leaves the sample at 1.
        while (options.outWidth / (options.inSampleSize * 2) >= THUMBNAIL || options.outHeight / (options.inSampleSize * 2) >= THUMBNAIL) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(),
                KFResUtil.getResofR(context).getDrawable("zaltetro_favoritespic_pic"));
    }
}
