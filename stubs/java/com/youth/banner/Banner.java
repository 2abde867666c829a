/*
 * Stand-in for the youth banner library (com.youth.banner, not served): an image carousel.
 * start() makes one view per image through the image loader (plus a copy of the last and the
 * first image at the ends, so paging wraps around seamlessly), pages them in a ViewPager with
 * an optional page animation and a row of indicator dots, advances by itself every
 * setDelayTime() ms while playing (paused while touched or detached) and reports a tap with
 * the image's index in the list.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final String TAG = "Banner";
    private static final int DEFAULT_DELAY_TIME = 2000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x88FFFFFF;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<View>();

    private List<?> mImages;
    private ImageLoaderInterface<?> mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = DEFAULT_DELAY_TIME;
    private int mCount;
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mCount <= 1) {
                return;
            }
            int current = mViewPager.getCurrentItem();
            if (current >= mCount + 1) {
                mViewPager.setCurrentItem(1, false);
                current = 1;
            }
            mViewPager.setCurrentItem(current + 1, true);
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only goes to FrameLayout here, so Banner XML attributes such as delay_time
     * have no effect in this stub, unlike the library's Banner, which reads its styleable
     * attributes. Set those values through the setters instead.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || mCount <= 1) {
                    return;
                }
                int current = mViewPager.getCurrentItem();
                if (current == 0) {
                    mViewPager.setCurrentItem(mCount, false);
                } else if (current == mCount + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicator, indicatorParams);
    }

    /** The images to show: any path the image loader understands (URL string, file, resource id...). */
    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface<?> imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** A ViewPager.PageTransformer class with a public no-argument constructor, e.g. Transformer.CubeOut. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer == null ? null : transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            Log.e(TAG, "cannot create page transformer " + transformer, e);
        }
        return this;
    }

    /** Time between two automatic page turns, in milliseconds. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime > 0 ? delayTime : DEFAULT_DELAY_TIME;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the current image list and starts playing. */
    public Banner start() {
        mHandler.removeCallbacks(mAutoPlayTask);
        List<Object> images = new ArrayList<Object>();
        if (mImages != null) {
            images.addAll(mImages);
        }
        mCount = images.size();
        mPages.clear();
        if (mCount > 1) {
            mPages.add(createPage(images.get(mCount - 1), mCount - 1));
        }
        for (int i = 0; i < mCount; i++) {
            mPages.add(createPage(images.get(i), i));
        }
        if (mCount > 1) {
            mPages.add(createPage(images.get(0), 0));
        }
        mViewPager.setAdapter(new PageAdapter(new ArrayList<View>(mPages)));
        mViewPager.setCurrentItem(mCount > 1 ? 1 : 0, false);
        buildDots();
        selectDot(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mPlaying = true;
        schedule();
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void schedule() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mPlaying && mCount > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private View createPage(Object path, final int position) {
        View page = null;
        if (mImageLoader != null) {
            page = loadPage(mImageLoader, path);
        } else {
            Log.w(TAG, "no image loader set, banner image " + position + " stays empty");
        }
        if (page == null) {
            page = new ImageView(getContext());
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            }
        });
        return page;
    }

    private <V extends View> View loadPage(ImageLoaderInterface<V> loader, Object path) {
        V view = loader.createImageView(getContext());
        if (view == null) {
            return null;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        loader.displayImage(getContext(), path, view);
        return view;
    }

    private int toRealPosition(int pagerPosition) {
        if (mCount <= 1) {
            return 0;
        }
        return ((pagerPosition - 1) % mCount + mCount) % mCount;
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        if (mCount <= 1) {
            mIndicator.setVisibility(View.GONE);
            return;
        }
        mIndicator.setVisibility(View.VISIBLE);
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(DOT_NORMAL);
            dot.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicator.addView(dot, lp);
        }
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = (GradientDrawable) mIndicator.getChildAt(i).getBackground();
            circle.setColor(i == realPosition ? DOT_SELECTED : DOT_NORMAL);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class PageAdapter extends PagerAdapter {
        private final List<View> mViews;

        PageAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
