/*
 * Stand-in for the youth banner library (com.youth.banner, not served): tap callback of a
 * Banner, given the tapped image's index in the image list.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
