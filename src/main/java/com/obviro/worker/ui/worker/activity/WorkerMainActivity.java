/*
 * Host screen that fills frame_content with a single RadioFragment at init and forwards every
 * activity result to that fragment. The back key opens the home screen, so the activity is sent to
 * the background instead of finishing.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.ui.worker.fragment.RadioFragment;

public class WorkerMainActivity extends BaseActivity {

    private String city;
    private RadioFragment mRadioFragment;

    private long lastTime;
    private boolean isFirstExit = true;


    @Override
    protected void init() {
        setCurrentFragment();
    }


    /**
     * 功能说明:加载主页
     */
    private void setCurrentFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mRadioFragment = RadioFragment.newInstance(null);
        // replace rather than add keeps at most one fragment in frame_content. mRadioFragment is
        // set here, at init, before any result can arrive, because onActivityResult dereferences
        // it.
        transaction.replace(R.id.frame_content, mRadioFragment).commit();
    }


    @Override
    protected int setActivityContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment. super is not called, so BaseActivity never sees
        // them.
        mRadioFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键回到桌面而不退出应用
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            // Returning true consumes the back key, so the default finish never runs. Other keys
            // fall through to super.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
