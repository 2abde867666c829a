/*
 * Shows a share dialog whose buttons share a link to WeChat, WeChat Moments or QQ through
 * OnekeyShare and then close the dialog. init chooses the link, title, text and image by isSource.
 * For 1002 it uses the caller's url and page title with a fixed promotional text. For 1003 it uses
 * a fixed download page with the app's title and description. Any other value builds a hot-topic
 * url from id.
 */
package com.obviro.worker.ui.worker.activity;

import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;

public class CommonShareDialogActivity extends BaseActivity {

    private int id, isSource;
    private String mTitle, mUrl, mImg, mDesc;
    /**
     * Both fragments start with "&", so they are appended only to URLs that already contain a "?".
     */
    private String mPlateType = "&plateType=other";
    private String mClientId = "&clientId=client";

    @Override
    protected void init() {
        // The default is the field's own initial value, 0.
        id = getIntent().getIntExtra("id", id);
        isSource = getIntent().getIntExtra("isSource", 0);
        mTitle = getIntent().getStringExtra("Title");
        mDesc = getIntent().getStringExtra("Desc");
        mImg = getIntent().getStringExtra("Img");
        if (isSource == 1002) {
            mUrl = getIntent().getStringExtra("url");
            // Only hot-topic urls get the plate type and client id parameters; other caller urls
            // are shared unchanged.
            if (mUrl.contains("html/hottopic/index.html")) {
                mUrl = mUrl + mPlateType + mClientId;
            }
            mTitle = getIntent().getStringExtra("mBannerTitle");
            mDesc = "下载app，即可获取更多优惠!!!速来、速来、速来";
        } else if (isSource == 1003) {
            mUrl = "http://www.homerepair.example:9090/v1/web/download";
            mTitle = "e家修师傅";
            mDesc = "一款基于方便师傅抢单接单的神器，注册分享即可抢红包哦!";
            // A relative path; showShare prefixes it with App.mHttpImageIP, as it does with every
            // image value.
            mImg = "static/confimg/worker_logo.png";
        } else {
            mUrl = "http://www.homerepair.example:9090/html/hottopic/index.html?id=" + id + mPlateType + mClientId;
        }

    }

    public void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // Silent mode with a fixed platform shares straight to that platform without showing
        // OnekeyShare's platform picker.
        oks.setSilent(true);
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mTitle);
        oks.setTitleUrl(mUrl);
        oks.setText(mDesc);
        oks.setImageUrl(App.mHttpImageIP + mImg);
        oks.setUrl(mUrl);
        oks.show(mActivity);
    }

    @Override
    protected int setActivityContentView() {
        return R.layout.dialog_share;
    }


    @OnClick({R.id.shareWeixin, R.id.sharePengyouquan, R.id.shareCancel, R.id.shareQq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareWeixin:
                showShare("Wechat");
                // Each share button closes the dialog right after starting the share; Cancel only
                // closes it.
                mActivity.finish();
                break;
            case R.id.sharePengyouquan:
                showShare("WechatMoments");
                mActivity.finish();
                break;
            case R.id.shareCancel:
                mActivity.finish();
                break;
            case R.id.shareQq:
                showShare("QQ");
                mActivity.finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
