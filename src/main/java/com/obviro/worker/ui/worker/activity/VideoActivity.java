/*
 * Activity that shows the activity_video layout under the title 视频分享 and adds no other behavior.
 */
package com.obviro.worker.ui.worker.activity;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @Override
    protected void init() {
        setDefaultTitle("视频分享");
    }

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_video;
    }
}
