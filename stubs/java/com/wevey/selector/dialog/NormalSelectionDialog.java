/*
 * Stand-in for the weavey selector dialog library (com.wevey.selector.dialog, not served):
 * a bottom sheet style list of choices (optional title, one Button per item, a cancel button)
 * built in code on android.app.Dialog, reporting taps to a DialogOnItemClickListener.
 */
package com.wevey.selector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NormalSelectionDialog {

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mItems;
    private final List<String> mDataList = new ArrayList<String>();

    private NormalSelectionDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);

        int gap = DialogViews.dp(context, 8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap, gap, gap, gap);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(DialogViews.card(context, DialogViews.WHITE));
        if (builder.mTitleVisible) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.mTitleText);
            title.setTextColor(builder.mTitleTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.mTitleTextSize);
            card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DialogViews.dp(context, builder.mTitleHeight)));
        }
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        card.addView(mItems, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(card, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = makeButton(context, builder.mCancelText);
        cancel.setBackground(DialogViews.card(context, DialogViews.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, builder.mItemHeight));
        cancelParams.topMargin = gap;
        root.addView(cancel, cancelParams);

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private Button makeButton(Context context, String text) {
        Button button = new Button(context);
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(mBuilder.mItemTextColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mItemTextSize);
        button.setPadding(0, 0, 0, 0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
        }
        return button;
    }

    /** Replaces the choices shown; the position reported to the listener indexes this list. */
    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        Context context = mBuilder.mContext;
        mItems.removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            if (i > 0 || mBuilder.mTitleVisible) {
                View line = new View(context);
                line.setBackgroundColor(DialogViews.DIVIDER);
                mItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            final Button item = makeButton(context, mDataList.get(i));
            item.setBackground(DialogViews.touchFeedback(context));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.mListener != null) {
                        mBuilder.mListener.onItemClick(item, position);
                    } else {
                        dismiss();
                    }
                }
            });
            mItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DialogViews.dp(context, mBuilder.mItemHeight)));
        }
    }

    public void show() {
        Context context = mBuilder.mContext;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mBuilder.mItemWidth);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static class Builder {
        private final Context mContext;
        private boolean mTitleVisible = false;
        private int mTitleHeight = 50;
        private String mTitleText = "";
        private int mTitleTextSize = 14;
        private int mTitleTextColor = DialogViews.DEFAULT_TEXT_COLOR;
        private int mItemHeight = 45;
        private float mItemWidth = 0.92f;
        private int mItemTextColor = DialogViews.DEFAULT_BUTTON_COLOR;
        private int mItemTextSize = 14;
        private String mCancelText = "取消";
        private DialogOnItemClickListener mListener;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setlTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        /** Title height in dp. */
        public Builder setTitleHeight(int height) {
            mTitleHeight = height;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleTextSize(int size) {
            mTitleTextSize = size;
            return this;
        }

        /** A colour resource id (a plain ARGB colour is accepted too). */
        public Builder setTitleTextColor(int color) {
            mTitleTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        /** Item (and cancel button) height in dp. */
        public Builder setItemHeight(int height) {
            mItemHeight = height;
            return this;
        }

        /** Dialog width as a fraction of the screen width. */
        public Builder setItemWidth(float width) {
            mItemWidth = width;
            return this;
        }

        public Builder setItemTextColor(int color) {
            mItemTextColor = DialogViews.resolveColor(mContext, color);
            return this;
        }

        /** Item text size in sp. */
        public Builder setItemTextSize(int size) {
            mItemTextSize = size;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
