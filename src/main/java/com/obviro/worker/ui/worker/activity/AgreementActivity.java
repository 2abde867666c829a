/*
 * Shows one of four fixed web pages inside an AgentWeb view and gives the screen a matching
 * heading. The caller picks the page with the int extra "isSource", which init reads. getUrl maps
 * that code to an address and the title callback maps it to a heading, so the two chains must stay
 * in step when a code is added. initLoadWeb attaches the web view to container, and the key and
 * lifecycle overrides forward events to that same AgentWeb instance, so it has to exist before the
 * activity pauses, resumes or receives a key.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.widget.WebLayout;

/**
 * 平台协议、帮助文档、关于我们、保证金条款页面
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_in_default_title)
    TextView tvInDefaultTitle;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * 1001 师傅协议、1002 帮助、1003 关于，其它为保证金条款
     */
    private int isSource;
    /**
     * Holds the last address built by getUrl and is written nowhere else.
     */
    private String mUrl;

    protected AgentWeb mAgentWeb;

    @Override
    protected int setActivityContentView() {
        return R.layout.common_hot_details;
    }

    @Override
    protected void init() {
        // Starts with an empty heading; the received-title callback sets the real one once the
        // page reports a title.
        setDefaultTitle("");
        // A missing extra gives 0, which falls through to the guarantee terms page and heading.
        isSource = getIntent().getIntExtra("isSource", 0);
        initLoadWeb();
    }

    public void initLoadWeb() {
        // The three listener fields are set by field initializers when the object is constructed,
        // so they are already non-null here even though they are declared further down.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict) // 严格模式
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(getUrl());

    }

    /**
     * Any code other than 1001, 1002 or 1003 gives the guarantee terms address, for example 1004,
     * which the bail screen sends.
     */
    public String getUrl() {
        if (isSource == 1001)
            //师傅协议
            mUrl = "http://www.host.example:9090/html/Appsfxy/term_of_use.html";
        else if (isSource == 1002)
            //帮助
            mUrl = "http://www.host.example:9090/html/Appsfxy/help_doc.html";
        else if (isSource == 1003)
            //关于
            mUrl = "http://www.host.example:9090/html/Appsfxy/about_our.html";
        else
            mUrl = "http://www.host.example:9090/html/guarantee/index.html";
        return mUrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key the activity never sees it; otherwise the normal key
        // handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pause is forwarded to the web view before the activity's own pause step.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down after the activity's own destroy step.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns the default decision, so links load inside this same web view.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");

        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }
    };

    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title the page reports is ignored and the heading comes from isSource, using the
            // same codes as getUrl. The null check skips the update when no title view is bound.
            if (tvInDefaultTitle != null) {
                if (isSource == 1001) {
                    tvInDefaultTitle.setText("优匠师傅协议");
                } else if (isSource == 1002) {

                    tvInDefaultTitle.setText("帮助文档");
                } else if (isSource == 1003) {

                    tvInDefaultTitle.setText("关于我们");
                } else {

                    tvInDefaultTitle.setText("保证金条款");
                }
            }
        }
    };
}
