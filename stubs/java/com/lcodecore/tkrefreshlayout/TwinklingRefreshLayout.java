/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served):
 * a FrameLayout usable as an XML root. Only the pure scroll mode the app turns on is
 * provided: when the content (the first child) can scroll no further, a vertical drag pulls it
 * elastically and it springs back on release; there are no refresh or load-more callbacks.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int MAX_OVERSCROLL_DP = 120;
    private static final long SPRING_BACK_MS = 250;

    private boolean mPureScrollMode;
    private final int mTouchSlop;
    private float mDownY;
    private float mStartY;
    private boolean mDragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes are not read in this stub, so pure scroll mode comes only from
     * setPureScrollModeOn(); the library's own layout reads its tr_ attributes, such as
     * tr_pureScrollMode_on.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns on the elastic over-scroll of the content, without refresh or load-more. */
    public void setPureScrollModeOn() {
        mPureScrollMode = true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!mPureScrollMode || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                content.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean atTop = dy > 0 && !content.canScrollVertically(-1);
                    boolean atBottom = dy < 0 && !content.canScrollVertically(1);
                    if (atTop || atBottom) {
                        mDragging = true;
                        mStartY = ev.getY() - content.getTranslationY() / DRAG_RATE;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!mPureScrollMode || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mStartY = mDownY;
                content.animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mStartY = ev.getY();
                }
                if (mDragging) {
                    float max = MAX_OVERSCROLL_DP * getResources().getDisplayMetrics().density;
                    float offset = (ev.getY() - mStartY) * DRAG_RATE;
                    content.setTranslationY(Math.max(-max, Math.min(max, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                content.animate().translationY(0f).setDuration(SPRING_BACK_MS)
                        .setInterpolator(new DecelerateInterpolator()).start();
                return true;
            default:
                return true;
        }
    }
}
