/*
 * Stand-in for the youth banner library (com.youth.banner, not served): base class of image
 * loaders that show banner images in a plain ImageView; subclasses implement displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
