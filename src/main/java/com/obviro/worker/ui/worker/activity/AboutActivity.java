/*
 * Shows the app version from IUtils.getVersion, and opens AgreementActivity for each of the three
 * links, naming the page to show through an "isSource" extra.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.utils.IUtils;

/**
 * The app's version, and the agreement, help and about pages.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        setDefaultTitle("关于");
        ((TextView) findViewById(R.id.tv_about_version)).setText("当前版本：" + IUtils.getVersion(this));
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_help).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view to a page code: the agreement gives 1001, help gives 1002, and any
        // other view gives 1003, which covers the about link.
        int isSource = v.getId() == R.id.tv_about_agreement ? 1001 : v.getId() == R.id.tv_about_help ? 1002 : 1003;
        startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("isSource", isSource));
    }
}
