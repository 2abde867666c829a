/*
 * Stand-in for the AgentWeb library, old com.just.library package (not served): puts an
 * IWebLayout's view (or a plain WebView) into a parent with an optional thin progress bar,
 * wires the caller's WebViewClient / WebChromeClient and title callback, loads the URL, and
 * offers back-key handling, WebView lifecycle, JavaScript interface registration and quick
 * JavaScript calls.
 */
package com.just.library;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private static final String TAG = "AgentWeb";
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF1AAD19;

    public enum SecurityType {
        /** Normal settings. */
        default_check,
        /** Also turns off file access and the WebView's own legacy JavaScript bridges. */
        strict
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final SecurityType mSecurityType;
    private boolean mReady;
    private boolean mDestroyed;

    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (!mDestroyed) {
                mWebView.onResume();
            }
        }

        @Override
        public void onPause() {
            if (!mDestroyed) {
                mWebView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            destroy();
        }
    };

    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (mDestroyed || name == null || object == null) {
                return this;
            }
            if (mSecurityType == SecurityType.strict && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Log.w(TAG, "strict mode: JavaScript interface '" + name + "' refused below API 17");
                return this;
            }
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private final JsEntraceAccess mJsEntraceAccess = new JsEntraceAccess() {
        @Override
        public void quickCallJs(String method, String... params) {
            if (mDestroyed || method == null) {
                return;
            }
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    String p = params[i] == null ? "" : params[i];
                    js.append('\'').append(p.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
            js.append(')');
            final String script = js.toString();
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript(script, null);
                    } else {
                        mWebView.loadUrl("javascript:" + script);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                mWebView.post(call);
            }
        }
    };

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        mSecurityType = builder.mSecurityType;

        View layout = null;
        WebView webView = null;
        if (builder.mWebLayout != null) {
            layout = builder.mWebLayout.getLayout();
            webView = builder.mWebLayout.getWeb();
        }
        if (webView == null) {
            if (layout != null) {
                Log.w(TAG, "IWebLayout has no WebView, using a plain WebView instead");
            }
            webView = new WebView(mActivity);
            layout = webView;
        }
        if (layout == null) {
            layout = webView;
        }
        mWebView = webView;

        mFrame = new FrameLayout(mActivity);
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        mFrame.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar indicator = null;
        if (builder.mUseIndicator) {
            indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setIndeterminate(false);
            indicator.setMax(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                indicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
                indicator.setProgressBackgroundTintList(ColorStateList.valueOf(0x00000000));
            }
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
            mFrame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }

        ChromeClientCallbackManager callbacks = new ChromeClientCallbackManager();
        callbacks.setReceivedTitleCallback(builder.mReceivedTitleCallback);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        mWebView.setWebChromeClient(new ChromeBridge(builder.mWebChromeClient, callbacks, indicator));

        if (builder.mLayoutParams != null) {
            mParent.addView(mFrame, builder.mLayoutParams);
        } else {
            mParent.addView(mFrame);
        }
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    /** Goes back in the page history on the Back key; false when there is nothing to go back to. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (mDestroyed || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return mJsEntraceAccess;
    }

    private void ready() {
        if (mReady) {
            return;
        }
        mReady = true;
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (mSecurityType == SecurityType.strict) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void loadUrl(String url) {
        if (mDestroyed) {
            return;
        }
        ready();
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    private void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mWebView.stopLoading();
        if (mFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        }
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /** Collects the setup of an AgentWeb; createAgentWeb() builds it into the parent. */
    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;
        private ChromeClientCallbackManager.ReceivedTitleCallback mReceivedTitleCallback;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private SecurityType mSecurityType = SecurityType.default_check;
        private IWebLayout mWebLayout;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** Shows a thin progress bar at the top while a page loads. */
        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            mIndicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            mReceivedTitleCallback = callback;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType type) {
            mSecurityType = type == null ? SecurityType.default_check : type;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (mParent == null) {
                throw new NullPointerException("AgentWeb parent ViewGroup can not be null");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb that has not loaded anything yet. */
    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** Applies the WebView settings (JavaScript on, DOM storage, security type). */
        public PreAgentWeb ready() {
            mAgentWeb.ready();
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.loadUrl(url);
            return mAgentWeb;
        }
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public interface JsInterfaceHolder {
        /** Registers object under name with WebView.addJavascriptInterface. */
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface JsEntraceAccess {
        /** Runs method('param', ...) in the page. */
        void quickCallJs(String method, String... params);
    }

    /**
     * The WebChromeClient installed on the WebView: drives the progress bar and the title
     * callback, and passes every call on to the caller's client.
     */
    private static final class ChromeBridge extends WebChromeClient {
        private final WebChromeClient mDelegate;
        private final ChromeClientCallbackManager mCallbacks;
        private final ProgressBar mIndicator;

        ChromeBridge(WebChromeClient delegate, ChromeClientCallbackManager callbacks, ProgressBar indicator) {
            mDelegate = delegate;
            mCallbacks = callbacks;
            mIndicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (mDelegate != null) {
                mDelegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mCallbacks.dispatchReceivedTitle(view, title);
            if (mDelegate != null) {
                mDelegate.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (mDelegate != null) {
                mDelegate.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mDelegate != null) {
                mDelegate.onShowCustomView(view, callback);
            } else {
                super.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (mDelegate != null) {
                mDelegate.onHideCustomView();
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return mDelegate != null && mDelegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (mDelegate != null) {
                mDelegate.onCloseWindow(window);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mDelegate != null ? mDelegate.onJsAlert(view, url, message, result)
                    : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mDelegate != null ? mDelegate.onJsConfirm(view, url, message, result)
                    : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mDelegate != null ? mDelegate.onJsPrompt(view, url, message, defaultValue, result)
                    : super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (mDelegate != null) {
                mDelegate.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (mDelegate != null) {
                mDelegate.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mDelegate != null ? mDelegate.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return mDelegate != null ? mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                    : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
