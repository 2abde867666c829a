/*
 * Stand-in for the AgentWeb library, old com.just.library package (not served): holds the
 * callbacks AgentWeb passes on from its WebChromeClient (here the page title).
 */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }

    private ReceivedTitleCallback mReceivedTitleCallback;

    ChromeClientCallbackManager() {
    }

    void setReceivedTitleCallback(ReceivedTitleCallback callback) {
        mReceivedTitleCallback = callback;
    }

    void dispatchReceivedTitle(WebView view, String title) {
        if (mReceivedTitleCallback != null) {
            mReceivedTitleCallback.onReceivedTitle(view, title);
        }
    }
}
