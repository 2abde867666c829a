package com.obviro.worker.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager whose vertical scrolling can be turned off, for a grid inside a scrolling page.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean mScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When off, the grid passes vertical drags to the enclosing page; both the flag and the
        // orientation must allow scrolling.
        return mScrollEnabled && super.canScrollVertically();
    }
}
