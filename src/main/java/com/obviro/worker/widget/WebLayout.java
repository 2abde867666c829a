/*
 * Supplies a custom page layout to the web-view host library through IWebLayout. It inflates a
 * refresh container with a WebView inside once, in the constructor, and both getters then return
 * those same views.
 */
package com.obviro.worker.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.library.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obviro.worker.R;

public class WebLayout implements IWebLayout {

    private Activity mActivity;
    private WebView mWebView = null;
    private final TwinklingRefreshLayout mTwinklingRefreshLayout;


    public WebLayout(Activity mActivity) {
        this.mActivity = mActivity;

        // The layout is inflated with no parent, and the refresh container is its root, which
        // getLayout hands to the library.
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_twk_web,null);
        mTwinklingRefreshLayout.setPureScrollModeOn();
        // fragment_twk_web must contain a WebView with id webView; otherwise getWeb returns null.
        mWebView = (WebView) mTwinklingRefreshLayout.findViewById(R.id.webView);

    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }



    @Nullable
    @Override
    public WebView getWeb() {
        return mWebView;
    }
}
