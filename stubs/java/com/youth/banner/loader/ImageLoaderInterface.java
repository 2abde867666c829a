/*
 * Stand-in for the youth banner library (com.youth.banner, not served): what a Banner needs
 * to show one image: a view for it and a way to load the image path into that view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
