/*
 * Stand-in for the youth banner library (com.youth.banner, not served): page animations for
 * Banner.setBannerAnimation, each a ViewPager.PageTransformer class.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> CubeOut = CubeOutTransformer.class;
    public static final Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    private Transformer() {
    }

    /** Pages turn like the outside faces of a cube. */
    public static class CubeOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setCameraDistance(page.getWidth() * 20f);
            page.setPivotX(position < 0f ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * clamp(position));
        }
    }

    /** Pages tilt away like a tablet turned on its vertical axis. */
    public static class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setCameraDistance(page.getWidth() * 20f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(-30f * clamp(position));
        }
    }

    private static float clamp(float position) {
        return Math.max(-1f, Math.min(1f, position));
    }
}
