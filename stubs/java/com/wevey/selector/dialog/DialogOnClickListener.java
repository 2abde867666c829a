/*
 * Stand-in for the weavey selector dialog library (com.wevey.selector.dialog, not served):
 * the two-button callback of NormalAlertDialog.
 */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {

    /** Called when the left button of a NormalAlertDialog is tapped. */
    void clickLeftButton(View view);

    /** Called when the right button of a NormalAlertDialog is tapped. */
    void clickRightButton(View view);
}
