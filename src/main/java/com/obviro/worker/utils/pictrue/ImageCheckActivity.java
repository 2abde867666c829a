/*
 * Shows a list of image addresses in a ViewPager built in code. invokeLocalImagelStartActivity
 * packs the list and the start index into the intent, and onCreate reads them back. The adapter
 * creates one ImageView a page and loads it through the shared image loader with the app's display
 * options.
 */
package com.obviro.worker.utils.pictrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obviro.worker.App;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one a page, starting at the one tapped; a tap closes it.
 */
public class ImageCheckActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static void invokeLocalImagelStartActivity(Context context, ArrayList<String> images, int position) {
        context.startActivity(new Intent(context, ImageCheckActivity.class)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_POSITION, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so pages are matched by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageCheckActivity.this);
                ImageLoader.getInstance().displayImage(images.get(position), image, App.options);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any page closes the whole viewer.
                        finish();
                    }
                });
                // The adapter must add the view to the container itself, because the pager only
                // keeps the returned object.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Called when a page falls outside the range the pager keeps, so only a few
                // ImageViews exist at once.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the pager has pages to move to. A missing extra starts at the
        // first picture.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
