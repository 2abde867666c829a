/*
 * Stand-in for the weavey selector dialog library (com.wevey.selector.dialog, not served):
 * a title / message / two-button alert built in code on android.app.Dialog, sized as a
 * fraction of the screen, calling a DialogOnClickListener on the button taps.
 */
package com.wevey.selector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog {

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mRoot;

    private NormalAlertDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackground(DialogViews.card(context, DialogViews.WHITE));

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setText(builder.mTitleText);
        title.setTextColor(builder.mTitleTextColor);
        int pad = DialogViews.dp(context, 16);
        title.setPadding(pad, pad, pad, 0);
        title.setVisibility(builder.mTitleVisible ? View.VISIBLE : View.GONE);
        mRoot.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(builder.mContentText);
        content.setTextColor(builder.mContentTextColor);
        content.setPadding(pad, pad, pad, pad);
        mRoot.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        View line = new View(context);
        line.setBackgroundColor(DialogViews.DIVIDER);
        mRoot.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final TextView left = makeButton(context, builder.mLeftButtonText, builder.mLeftButtonTextColor);
        final TextView right = makeButton(context, builder.mRightButtonText, builder.mRightButtonTextColor);
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        View middle = new View(context);
        middle.setBackgroundColor(DialogViews.DIVIDER);
        buttons.addView(middle, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mRoot.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 45)));

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.clickLeftButton(v);
                } else {
                    dismiss();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.clickRightButton(v);
                } else {
                    dismiss();
                }
            }
        });

        mDialog.setContentView(mRoot);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setText(text);
        button.setTextColor(color);
        button.setClickable(true);
        button.setBackground(DialogViews.touchFeedback(context));
        return button;
    }

    /**
     * Shows the dialog at the builder's width fraction of the screen; the height fraction is
     * used as the minimum height so a long message is never cut off.
     */
    public void show() {
        Context context = mBuilder.mContext;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mRoot.setMinimumHeight((int) (metrics.heightPixels * mBuilder.mHeight));
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout((int) (metrics.widthPixels * mBuilder.mWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static class Builder {
        private final Context mContext;
        private float mHeight = 0.23f;
        private float mWidth = 0.65f;
        private boolean mTitleVisible = true;
        private String mTitleText = "";
        private int mTitleTextColor = DialogViews.DEFAULT_TITLE_COLOR;
        private String mContentText = "";
        private int mContentTextColor = DialogViews.DEFAULT_TEXT_COLOR;
        private String mLeftButtonText = "";
        private int mLeftButtonTextColor = DialogViews.DEFAULT_BUTTON_COLOR;
        private String mRightButtonText = "";
        private int mRightButtonTextColor = DialogViews.DEFAULT_BUTTON_COLOR;
        private DialogOnClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** Dialog height as a fraction of the screen height. */
        public Builder setHeight(float height) {
            mHeight = height;
            return this;
        }

        /** Dialog width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** A colour resource id (a plain ARGB colour is accepted too). */
        public Builder setTitleTextColor(int color) {
            mTitleTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        public Builder setContentTextColor(int color) {
            mContentTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        public Builder setLeftButtonText(String text) {
            mLeftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int color) {
            mLeftButtonTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        public Builder setRightButtonText(String text) {
            mRightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int color) {
            mRightButtonTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            mListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
