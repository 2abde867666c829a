/*
 * Draws a square marker centred in the view, with a line above it and a line below it. Each part
 * is a Drawable that a setter can swap, and the setter then invalidates the view. A null line is
 * skipped, so a row can omit either one.
 */
package com.obviro.worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obviro.worker.R;

/**
 * The left column of a timeline row: a line from the step above, the step's marker, and a line to
 * the step below. The first and last rows leave out their outer line.
 */
public class TimeLineMarker extends View {
    private Drawable mBeginLine;
    private Drawable mEndLine;
    private Drawable mMarker;

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gray = getResources().getColor(R.color.gray);
        mBeginLine = new ColorDrawable(gray);
        mEndLine = new ColorDrawable(gray);
        mMarker = getResources().getDrawable(R.mipmap.pic);
    }

    public void setBeginLine(Drawable beginLine) {
        mBeginLine = beginLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        mEndLine = endLine;
        invalidate();
    }

    public void setMarkerDrawable(int resId) {
        mMarker = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // For example, with w=48 and h=120: size=24, left=12 and top=48. The marker covers 12..36
        // by 48..72.
        int size = Math.min(w, h) / 2;
        int left = (w - size) / 2, top = (h - size) / 2;
        // The line is at least 2 px wide. At w=48 it is 4 px, spanning x 22..26, so the begin line
        // covers y 0..48 and the end line covers y 72..120.
        int line = Math.max(2, w / 12);
        if (mBeginLine != null) {
            mBeginLine.setBounds((w - line) / 2, 0, (w + line) / 2, top);
            mBeginLine.draw(canvas);
        }
        if (mEndLine != null) {
            mEndLine.setBounds((w - line) / 2, top + size, (w + line) / 2, h);
            mEndLine.draw(canvas);
        }
        mMarker.setBounds(left, top, left + size, top + size);
        mMarker.draw(canvas);
    }
}
