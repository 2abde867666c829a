/*
 * Fragment pager with a fixed six pages. getItem maps positions 0 to 5 to six topic fragments, and
 * each fragment's newInstance receives its own position. Page titles come from the array given to
 * the constructor. That array needs at least PAGE_COUNT entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException for the later positions.
 */
package com.obviro.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obviro.worker.ui.worker.fragment.HotFragment.HotMilkCoffeeFragment;
import com.obviro.worker.ui.worker.fragment.HotFragment.HotNewDecorationmaterialsFragment;
import com.obviro.worker.ui.worker.fragment.HotFragment.HotNewsFragment;
import com.obviro.worker.ui.worker.fragment.HotFragment.HotRelatedFragment;
import com.obviro.worker.ui.worker.fragment.HotFragment.HotTrainingCampFragment;
import com.obviro.worker.ui.worker.fragment.HotFragment.HotWorkerFragment;

/**
 * describe： 历史行情p需要用的adapter
 */

public class HotTopicPagerAdapter extends FragmentPagerAdapter {
    /**
     * getItem is only asked for positions below this count. A larger count without matching cases
     * would make getItem return null.
     */
    private final int PAGE_COUNT = 6;//页数
    private String[] titles;

    public HotTopicPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HotTrainingCampFragment.newInstance(position);
            case 1:
                return HotMilkCoffeeFragment.newInstance(position);
            case 2:
                return HotWorkerFragment.newInstance(position);
            case 3:
                return HotNewDecorationmaterialsFragment.newInstance(position);
            case 4:
                return HotRelatedFragment.newInstance(position);
            case 5:
                return HotNewsFragment.newInstance(position);
            default:
                // Not reached while PAGE_COUNT is 6.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
