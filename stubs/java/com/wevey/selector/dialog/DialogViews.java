/*
 * Stand-in for the weavey selector dialog library (com.wevey.selector.dialog, not served):
 * package-private helpers shared by the two dialogs (colour ids, dp sizes, card backgrounds).
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

final class DialogViews {

    static final int WHITE = 0xFFFFFFFF;
    static final int DIVIDER = 0xFFE5E5E5;
    static final int DEFAULT_TITLE_COLOR = 0xFF333333;
    static final int DEFAULT_TEXT_COLOR = 0xFF666666;
    static final int DEFAULT_BUTTON_COLOR = 0xFF333333;

    private DialogViews() {
    }

    /**
     * The callers pass colour resource ids (R.color.x); a value that is not a colour resource
     * is taken as a plain ARGB colour.
     */
    static int resolveColor(Context context, int colorResOrValue) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getResources().getColor(colorResOrValue, context.getTheme());
            }
            return context.getResources().getColor(colorResOrValue);
        } catch (Resources.NotFoundException e) {
            return colorResOrValue;
        }
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static Drawable card(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, 8));
        return drawable;
    }

    /** The theme's touch feedback background, or null when the theme has none. */
    static Drawable touchFeedback(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
