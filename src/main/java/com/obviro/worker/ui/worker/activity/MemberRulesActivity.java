package com.obviro.worker.ui.worker.activity;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;

/**
 * This page shows static content from its layout; init only sets the title.
 */
public class MemberRulesActivity extends BaseActivity {
	@Override
	protected int setActivityContentView() {
		return R.layout.activity_member_rules;
	}

	@Override
	protected void init() {
		setDefaultTitle("会员条例");
	}
}
