/*
 * Stand-in for hongyang's percent support extension (com.zhy.android.percent.support, not
 * served): the app only uses PercentLinearLayout as a layout view type (bound and cast by
 * ButterKnife and clicked), so this is a plain LinearLayout; percent size attributes are not
 * applied.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
