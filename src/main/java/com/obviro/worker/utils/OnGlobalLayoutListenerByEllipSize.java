package com.obviro.worker.utils;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the text view is laid out, cuts its text to the given number of lines, ending in "...".
 */
public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView mTextView;
    private final int mMaxLines;

    public OnGlobalLayoutListenerByEllipSize(TextView textView, int maxLines) {
        mTextView = textView;
        mMaxLines = maxLines;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first: the setText below lays the view out again and would otherwise call this
        // again.
        mTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mTextView.getLayout() != null && mTextView.getLineCount() > mMaxLines) {
            // End of the last kept line, minus three for "...": with 2 lines where the second ends
            // at 40, 37 characters stay.
            int end = mTextView.getLayout().getLineEnd(mMaxLines - 1);
            mTextView.setText(TextUtils.concat(mTextView.getText().subSequence(0, Math.max(0, end - 3)), "..."));
        }
    }
}
