/*
 * Both loaders pass the URL through one transformation. It cuts the bitmap to a centered square
 * and paints it through a shader onto a rounded rectangle, so one class makes both circles and
 * rounded corners.
 */
package com.obviro.worker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.obviro.worker.R;

/**
 * Loads avatars with Glide, cut to a circle or to rounded corners; a failed load shows R.mipmap.pic.
 */
public class GlideImgManager {

    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        // A radius of -1 stays negative after the dp scaling, which selects the circle.
        Glide.with(context).load(url).error(R.mipmap.pic).transform(new RoundTransform(context, -1)).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).error(R.mipmap.pic).transform(new RoundTransform(context, 10)).into(imageView);
    }

    /** Crops to a square and rounds its corners by the given radius in dp; -1 makes a circle. */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels: 10 dp at density 2.0 gives 20 px.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The shorter side sets the size: a 300 x 400 bitmap becomes 300 x 300, cut from its
            // middle.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap square = TransformationUtils.centerCrop(null, toTransform, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Half the side gives a circle, 150 px for a 300 px square; otherwise the pixel radius
            // is used.
            float r = radius < 0 ? size / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, size, size), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id Glide caches results by, so the circle and rounded
            // versions of one URL are kept apart.
            return "RoundTransform" + radius;
        }
    }
}
