package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for hedgehog's RatingBar (not served): five stars drawn as dots, filled up to the
 * score; a touch sets the score unless it is made read-only.
 */
public class RatingBar extends View {
    private static final int STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mClickable = true;
    private float mStar;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        setStar((float) Math.ceil(event.getX() * STARS / getWidth()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float r = Math.min(cell, getHeight()) / 2 * 0.8f;
        for (int i = 0; i < STARS; i++) {
            mPaint.setColor(i < Math.round(mStar) ? Color.rgb(255, 170, 0) : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, r, mPaint);
        }
    }
}
