/*
 * Builds a loading dialog in code: a centred vertical layout holding a spinner above a text view,
 * shown with the defaultDialog style.
 */
package com.obviro.worker.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obviro.worker.R;

/**
 * The loading dialog: a spinner with an optional title under it.
 */
public class SweetAlertDialog extends Dialog {
    private final TextView mTitleText;

    public SweetAlertDialog(Context context) {
        super(context, R.style.defaultDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        mTitleText = new TextView(context);
        layout.addView(mTitleText);
        setContentView(layout);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so calls chain, for example new
     * SweetAlertDialog(ctx).setTitleText(text).show().
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText.setText(text);
        return this;
    }
}
