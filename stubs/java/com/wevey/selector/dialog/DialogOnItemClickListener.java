/*
 * Stand-in for the weavey selector dialog library (com.wevey.selector.dialog, not served):
 * the item callback of NormalSelectionDialog.
 */
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {

    /** Called with the tapped item button and its index in the data list. */
    void onItemClick(Button button, int position);
}
