package com.zaltetro.lib.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog without a title showing the given layout; the library's dialogs look up their buttons
 * in their onCreate.
 */
public class KFBaseDialog extends Dialog {
    private final int mLayoutResId;

    /**
     * layoutResId comes from a name lookup and is 0 when the name is missing.
     */
    public KFBaseDialog(Context context, int layoutResId) {
        super(context);
        mLayoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView. Android refuses window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayoutResId);
    }
}
