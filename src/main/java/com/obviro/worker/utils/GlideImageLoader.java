package com.obviro.worker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obviro.worker.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a picture by URL with Glide, for banners and lists; a failed load shows R.mipmap.pic.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so any model Glide can load works: URL, file or resource.
        Glide.with(context).load(path).error(R.mipmap.pic).into(imageView);
    }
}
