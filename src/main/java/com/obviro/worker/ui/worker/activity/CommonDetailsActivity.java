/*
 * Shows a web page in an AgentWeb container, puts the page's title in the title bar, and offers a
 * share button that passes the page data to CommonShareDialogActivity. getUrl builds the address.
 * For source 1002 it is the caller's url. Otherwise it is the hot-topic page for the given id,
 * with the user's mobile number, user type, token and a time in seconds added when a user is
 * logged in. The page's JavaScript can call goLogin on the object registered as "text", and the
 * web view's pause, resume and destroy follow the activity's own.
 */
package com.obviro.worker.ui.worker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.widget.WebLayout;

@SuppressLint("SetJavaScriptEnabled")
public class CommonDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_in_default_title)
    TextView tvInDefaultTitle;
    @BindView(R.id.container)
    LinearLayout container;
    protected AgentWeb mAgentWeb;
    /**
     * Base of the hot-topic page; getUrl appends parameters directly after its trailing "?".
     */
    private String mHotHttp = "http://www.homerepair.example:9090/html/hottopic/index.html?";
    private String mTitle, mBannerTitle;
    private String mUrl, mImg, mDesc;
    /**
     * isSource 1002 means the caller supplied the url; id defaults to 0 when the intent carries
     * none.
     */
    private int id, isSource;
    private String mMobileno = null;
    private String mToken = null;
    /**
     * Sent as the PlateType parameter on every URL built here.
     */
    private String PlateType = "ejx";

    @Override
    protected void init() {
        id = getIntent().getIntExtra("id", 0);
        isSource = getIntent().getIntExtra("isSource", 0);
        mTitle = getIntent().getStringExtra("Title");
        mDesc = getIntent().getStringExtra("Desc");
        mImg = getIntent().getStringExtra("Img");

        setDefaultTitle(null, null, R.mipmap.public_icon_share_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the values current at click time; mBannerTitle stays null until
                // onPageFinished has run.
                startActivity(new Intent(CommonDetailsActivity.this, CommonShareDialogActivity.class)
                        .putExtra("id", id)
                        .putExtra("Title", mTitle)
                        .putExtra("Desc", mDesc)
                        .putExtra("Img", mImg)
                        .putExtra("url", mUrl)
                        .putExtra("mBannerTitle", mBannerTitle)
                        .putExtra("isSource", isSource));
            }
        });
        initWeb();

    }

    private void initWeb() {
        // getUrl also stores mUrl as a side effect, which the share button later reads.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(container,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
        )
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(mCallback)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(getUrl());
        if (mAgentWeb != null) {
            // Registers the bridge object under the name "text", then calls the page's "text"
            // function through the JS entry access.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("text", new AndroidtoJs());
            mAgentWeb.getJsEntraceAccess().quickCallJs("text");
        }
    }

    // Methods exposed to the page's JavaScript
    public class AndroidtoJs {
        @JavascriptInterface
        public void goLogin() {
            // JavascriptInterface methods are called on a WebView background thread, not on the
            // main thread.
            startActivity(WorkerLoginActivity.class);
            System.out.println("JS调用了Android的hello方法");
        }
    }


    public String getUrl() {
        if (App.mUserInfo == null) {
            // The 1002 branch is the same whether or not a user is logged in: PlateType is
            // appended with "&" only when the supplied url is a hot-topic page. For other sources,
            // id 7 with no user gives the base followed by "id=7&PlateType=ejx".
            if (isSource == 1002) {
                mUrl = getIntent().getStringExtra("url");
                if (mUrl.contains("html/hottopic/index.html")) {
                    mUrl = mUrl + "&PlateType=" + PlateType;
                }
            } else {
                mUrl = mHotHttp + "id=" + id + "&PlateType=" + PlateType;
            }
        } else {
            mMobileno = App.mUserInfo.getMobileno();
            mToken = App.mUserInfo.getTocken();
            if (isSource == 1002) {
                mUrl = getIntent().getStringExtra("url");
                if (mUrl.contains("html/hottopic/index.html")) {
                    mUrl = mUrl + "&PlateType=" + PlateType;
                }
            } else {
                // Reqtime is in seconds, from integer division of milliseconds: 1234567 ms gives
                // 1234.
                mUrl = mHotHttp + "id=" + id + "&PlateType=" + PlateType + "&Mobileno=" + mMobileno + "&Usertype=" + App.Usertype + "&Token=" + mToken + "&Reqtime=" + (IUtils.getTimeMillis() / 1000L);
            }
        }
        return mUrl;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Kept as the share title that CommonShareDialogActivity uses for source 1002.
            mBannerTitle = view.getTitle();

        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }
    };

    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager
            .ReceivedTitleCallback() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // When the title view is null, the received title is dropped.
            if (tvInDefaultTitle != null) {
                tvInDefaultTitle.setText(title);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to AgentWeb first, which can step back through page history; the
        // activity handles it only when AgentWeb declines.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the web view before the activity's own pause; onResume resumes it in the same
        // order.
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
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    @Override
    protected int setActivityContentView() {
        return R.layout.common_hot_details;
    }
}
