/*
 * Supplies a ViewPager with pages taken from a fixed list of GridViews, one page per grid.
 * instantiateItem attaches the grid at a position and returns that same grid as the page key, so
 * isViewFromObject can match pages by identity, and destroyItem detaches the grid again.
 */
package com.zaltetro.lib.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class KFEmotionViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private ArrayList<GridView> m_gridViewArrayList;

	public KFEmotionViewPagerAdapter(ArrayList<GridView> gridViewArrayList) {
		m_gridViewArrayList = gridViewArrayList;
	}

	@Override
	public int getCount() {
		return m_gridViewArrayList.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(m_gridViewArrayList.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(m_gridViewArrayList.get(position));
		// Returning the view itself as the key is what lets isViewFromObject compare with ==.
		return m_gridViewArrayList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
