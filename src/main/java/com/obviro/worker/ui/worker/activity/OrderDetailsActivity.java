package com.obviro.worker.ui.worker.activity;

import android.support.v4.view.ViewPager;

import com.obviro.worker.R;
import com.obviro.worker.adapter.WorkerOrderPagerAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.view.smartlayout.SmartTabLayout;

/**
 * Two tabs, status and details, over the shared tab-and-pager layout. No index extra is read, so
 * setCurrentItem is never called here.
 */
public class OrderDetailsActivity extends BaseActivity {

	ViewPager pager;

	private String[] titles = {"订单状态", "订单详情",};

	@Override
	protected int setActivityContentView() {
		return R.layout.activity_my_order;
	}

	@Override
	protected void init() {
		setDefaultTitle("订单详情");
		pager = (ViewPager) findViewById(R.id.viewpager);
		SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
		WorkerOrderPagerAdapter orderPagerAdapter = new WorkerOrderPagerAdapter(getSupportFragmentManager(), titles);
		pager.setAdapter(orderPagerAdapter);
		viewPagerTab.setViewPager(pager);
	}
}
