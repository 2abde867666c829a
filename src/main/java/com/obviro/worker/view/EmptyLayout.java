/*
 * Stacks three centred children in a FrameLayout and keeps at most one of them visible through
 * show. show also records the state in mEmptyType for getEmptyType. SUCCESS hides the whole layout
 * so the list underneath shows through.
 */
package com.obviro.worker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obviro.worker.R;

/**
 * Covers a list while it loads, when it fails (mErrorView, tapped to retry) or when it is empty;
 * showSuccess uncovers the list.
 */
public class EmptyLayout extends FrameLayout {
    public static final int LOADING = 1, ERROR = 2, EMPTY = 3, SUCCESS = 4;

    /**
     * Public so callers can attach the retry click listener to it.
     */
    public View mErrorView;
    private final ProgressBar mLoadingView;
    private final TextView mEmptyView;
    private int mEmptyType;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.bg));
        mLoadingView = new ProgressBar(context);
        mEmptyView = new TextView(context);
        TextView errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        mErrorView = errorView;
        for (View view : new View[]{mLoadingView, mEmptyView, mErrorView}) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // A new layout starts in the LOADING state with the spinner showing.
        showLoading();
    }

    public int getEmptyType() {
        return mEmptyType;
    }

    public void showLoading() {
        show(LOADING, mLoadingView);
    }

    public void showError() {
        show(ERROR, mErrorView);
    }

    public void showEmpty() {
        // Uses a default text when the caller gives none.
        showEmpty("暂无数据~");
    }

    public void showEmpty(String text) {
        mEmptyView.setText(text);
        show(EMPTY, mEmptyView);
    }

    public void showSuccess() {
        show(SUCCESS, null);
    }

    private void show(int type, View shown) {
        mEmptyType = type;
        // With no view to show (SUCCESS), the layout itself goes GONE. Any other state makes it
        // VISIBLE again, so it can cover the list once more after a success.
        setVisibility(shown == null ? GONE : VISIBLE);
        // Each child is compared by identity, so exactly the passed view is shown and the other
        // two are hidden.
        mLoadingView.setVisibility(shown == mLoadingView ? VISIBLE : GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
    }
}
