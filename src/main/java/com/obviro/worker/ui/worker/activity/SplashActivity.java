/*
 * Start screen that chooses between a three-page guide and a timed welcome image. On init it
 * starts RegisterService and then checks the network. When connected, it compares the version code
 * saved in shared settings with the app's current version code. A saved code at least as new fades
 * in the welcome image and opens WorkerMainActivity after three seconds. Otherwise the pager is
 * shown, and only its last page reveals the experience button. Clicking that button saves the
 * current version code, so the guide is skipped on later launches. Without a network the screen
 * shows the welcome image and stays there.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.se7en.utils.SystemUtil;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.service.RegisterService;
import com.obviro.worker.utils.IUtils;

/***
 * 第一次打开App的引导界面
 */
public class SplashActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.btn_experience)
    Button btnExperience;
    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;

    /**
     * There are always three pages; the adapter's page count and the last-page check both read
     * this array's length.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * Shared-settings key holding the version code saved when the guide was last finished.
     */
    private final String VERSION_CODE = "VERSION_CODE"; //版本控制


    @Override
    protected int setActivityContentView() {

        // Android rejects requestWindowFeature once content exists, so the feature and fullscreen
        // flags are set here, before the returned layout is used as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_start;
    }

    @Override
    protected void init() {


        // The service is started on every launch, whether or not a network is available.
        startService(new Intent(this, RegisterService.class));
        if (IUtils.isConn(mActivity)) {
            initEvent();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in); //渐变动画
            // -1 means no version code was saved, so the guide was never finished.
            int savedVersionCode = SystemUtil.getSharedInt(VERSION_CODE, -1);
            int systemVersionCode = SystemUtil.getSystemVersionCode();
            // Example: saved 5 and current 5 takes the welcome path; saved 4 and current 5, after
            // an upgrade, shows the guide again.
            if (savedVersionCode != -1 && savedVersionCode >= systemVersionCode) { //不是第一次
                if (animation != null) {
                    ivWelcomeBg.setVisibility(View.VISIBLE);
                    ivWelcomeBg.startAnimation(animation);

                    // After 3000 ms the main screen opens and the splash finishes, so back does
                    // not return to it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(WorkerMainActivity.class);
                            SplashActivity.this.finish();
                        }
                    }, 3000);
                }
            } else {
                viewpager.setVisibility(View.VISIBLE);
                initViewPager();
            }
        } else {
            // Neither path runs without a connection; the screen stays on the welcome image with
            // no navigation after IUtils.setNetworkMethod is called.
            ivWelcomeBg.setVisibility(View.VISIBLE);
            IUtils.setNetworkMethod(mActivity);
        }
    }


    /**
     * The listener is attached only when connected, before any adapter is set.
     */
    private void initEvent() {


        //初始化viewpager滑动监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages the button appears only at index 2; swiping back to an earlier
                // page hides it again.
                if (position == imageViews.length - 1) {
                    btnExperience.setVisibility(View.VISIBLE);
                } else {
                    btnExperience.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * 初始化ViewPager适配器
     */
    private void initViewPager() {
        // The three page views are created once and reused, since instantiateItem and destroyItem
        // add and remove these same instances.
        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.mipmap.guide1);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews[0] = imageView1;

        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.mipmap.guide2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews[1] = imageView2;

        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.mipmap.guide3);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews[2] = imageView3;

        viewpager.setAdapter(new PagerAdapter() {
            //滑动viewpaper展示的页面
            @Override
            public int getCount() {
                return imageViews.length; //3页
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so the match is by identity.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same instance that instantiateItem added for this position.
                container.removeView(imageViews[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageViews[position];
            }
        });

    }


    @OnClick(R.id.btn_experience)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_experience: //开始体验
                // Saving the current code sends later launches down the welcome path until the
                // app's version code increases.
                SystemUtil.setSharedInt(VERSION_CODE, SystemUtil.getSystemVersionCode()); //保存版本控制的版本号
                startActivity(WorkerMainActivity.class);
                // Finishing keeps back navigation from returning to the guide.
                finish();
                break;
        }

    }

}
