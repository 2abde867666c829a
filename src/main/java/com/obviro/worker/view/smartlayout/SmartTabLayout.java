/*
 * setViewPager builds one equal-width TextView tab per adapter page and wires each tab's tap to
 * its page. select recolours the tabs whenever the pager reports a new page, so the highlight
 * follows both taps and swipes.
 */
package com.obviro.worker.view.smartlayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obviro.worker.R;

/**
 * The tabs over a ViewPager: one title a page, the current one highlighted; a tap turns to its
 * page.
 */
public class SmartTabLayout extends LinearLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter, since the page count and titles come from it.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Clearing the old tabs keeps a second call from appending tabs beside the first set.
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // A final copy of the index for the click listener to capture.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 splits the row equally; for example, three tabs each get a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Sets the initial highlight, because the listener only fires when the page changes.
        select(viewPager.getCurrentItem());
    }

    /**
     * Children are assumed to be the TextView tabs added above. The tab at position gets
     * colorPrimary and every other tab gets black_light.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.black_light));
        }
    }
}
