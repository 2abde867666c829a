/*
 * Stand-in for the AgentWeb library, old com.just.library package (not served): a custom
 * layout for AgentWeb; getLayout() is the view put into the parent, getWeb() the WebView in
 * it that AgentWeb drives (null means AgentWeb creates a plain WebView).
 */
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWeb();
}
