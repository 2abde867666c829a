/*
 * Supplies the two tabs of a worker order screen to a ViewPager. Position 0 builds the status
 * fragment and position 1 builds the detail fragment, and each is given its own index. Tab titles
 * come from the array the caller passes in.
 */
package com.obviro.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obviro.worker.ui.worker.fragment.WorkerOrderDetailFragment;
import com.obviro.worker.ui.worker.fragment.WorkerOrderStatusFragment;

public class WorkerOrderPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private String titles[];

    public WorkerOrderPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return WorkerOrderStatusFragment.newInstance(i);

            case 1:
                return WorkerOrderDetailFragment.newInstance(i);

        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least two entries, because the pager asks for the title at positions
        // 0 and 1.
        return titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
