package com.obviro.worker.utils;

import android.widget.Toast;

import com.obviro.worker.App;

/**
 * One toast for the whole app: a new text replaces the one still showing.
 */
public class MToast {
    private static Toast mToast;

    public static void showToast(String text) {
        if (mToast == null) {
            // Built on the application context, so the static field keeps no activity alive.
            mToast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
