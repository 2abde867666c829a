package com.obviro.worker.ui.worker.activity;

import android.support.v4.view.ViewPager;

import com.obviro.worker.R;
import com.obviro.worker.adapter.HotTopicPagerAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.view.smartlayout.SmartTabLayout;

public class HotTopicActivity extends BaseActivity {
	ViewPager pager;

	private String[] titles = {"训练大本营", "奶茶与咖啡", "工字不出头", "装修新材料", "与我相关", "行业资讯",};
	private int index;
	HotTopicPagerAdapter hotTopicPagerAdapter;

	@Override
	protected int setActivityContentView() {
		return R.layout.activity_my_order;
	}

	@Override
	protected void init() {
		setDefaultTitle("热门话题");
		pager = (ViewPager) findViewById(R.id.viewpager);
		SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
		// The tab count and labels come from titles, so an "index" extra refers to a position in
		// this array.
		hotTopicPagerAdapter = new HotTopicPagerAdapter(getSupportFragmentManager(), titles);
		pager.setAdapter(hotTopicPagerAdapter);
		viewPagerTab.setViewPager(pager);
		// A missing "index" extra means 0, the first tab. ViewPager clamps values beyond the six
		// titles to the nearest valid page.
		index = getIntent().getIntExtra("index", 0);
		pager.setCurrentItem(index);
	}
}
