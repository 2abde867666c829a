package com.fcp.browse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcp.albumlibrary.bean.Image;
import com.fcp.albumlibrary.util.ThumbnailLoader;

import java.util.ArrayList;

/**
 * Stand-in for the fcp browse library's picture grid (the library is not served here): a view,
 * usable in layouts, that shows the chosen pictures as square thumbnails, four to a row, followed
 * by a "+" cell while fewer than nine are held. Tapping a thumbnail reports its position and
 * tapping "+" asks for more pictures, through {@link OnPictureSelectClick}. Items are
 * {@link Image}s (shown by path); a String item is taken as a path.
 */
public class PictureSelectView<T> extends ViewGroup {

    /** What the user tapped. */
    public interface OnPictureSelectClick {
        void clickAddPicture();

        void clickNormalItem(int position);
    }

    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 4;

    private final ArrayList<T> mItems = new ArrayList<>();
    private OnPictureSelectClick mListener;
    private int mGap;

    public PictureSelectView(Context context) {
        this(context, null);
    }

    public PictureSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = dp(6);
        rebuild();
    }

    public void setOnPictureSelectClick(OnPictureSelectClick listener) {
        mListener = listener;
    }

    /** How many more pictures fit. */
    public int remainSize() {
        return Math.max(0, MAX_SIZE - mItems.size());
    }

    /** The pictures shown, in order (a copy). */
    public ArrayList<T> getArrayList() {
        return new ArrayList<>(mItems);
    }

    /** Appends pictures, as many as still fit. */
    public void addPicture(ArrayList<T> pictures) {
        if (pictures == null) {
            return;
        }
        for (T picture : pictures) {
            if (mItems.size() >= MAX_SIZE) {
                break;
            }
            mItems.add(picture);
        }
        rebuild();
    }

    /** Removes the picture at this position; an unknown position is ignored. */
    public void delete(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            rebuild();
        }
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ThumbnailLoader.load(thumb, pathOf(mItems.get(i)), dp(100));
            thumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickNormalItem(position);
                    }
                }
            });
            addView(thumb);
        }
        if (remainSize() > 0) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, dp(1)), Color.LTGRAY, dp(4), dp(3));
            add.setBackground(border);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickAddPicture();
                    }
                }
            });
            addView(add);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = COLUMNS * dp(80) + (COLUMNS - 1) * mGap + horizontalPadding;
        }
        int cell = cellSize(width);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + (rows > 0 ? rows * cell + (rows - 1) * mGap : 0);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        int usable = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap;
        return Math.max(0, usable / COLUMNS);
    }

    private static String pathOf(Object item) {
        if (item instanceof Image) {
            return ((Image) item).getPath();
        }
        return item == null ? null : item.toString();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
