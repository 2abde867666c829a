package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ShareSDK's OnekeyShare: the share service (WeChat, QQ) cannot be had here, so
 * nothing is shared. Each instance records what it was asked (platform, title, text, urls, image
 * url, silent, SSO disabled), and show(Context) adds it to a list that a test can read through
 * {@link #getShownShares()}. The app sets no share callback, so none is called.
 */
public class OnekeyShare {
    private static final List<OnekeyShare> sShown = Collections.synchronizedList(new ArrayList<OnekeyShare>());

    private boolean silent;
    private String platform;
    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private Context shownIn;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Records this share as shown; no share sheet opens and nothing is sent. */
    public void show(Context context) {
        shownIn = context;
        sShown.add(this);
    }

    public boolean isSilent() {
        return silent;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /** The context show() was called with, or null if it was not shown. */
    public Context getShownIn() {
        return shownIn;
    }

    /** For tests: every share shown so far, oldest first (a copy). */
    public static List<OnekeyShare> getShownShares() {
        synchronized (sShown) {
            return new ArrayList<>(sShown);
        }
    }

    /** For tests: the most recently shown share, or null. */
    public static OnekeyShare getLastShown() {
        synchronized (sShown) {
            return sShown.isEmpty() ? null : sShown.get(sShown.size() - 1);
        }
    }

    /** For tests: forgets the shares shown so far. */
    public static void clearShownShares() {
        sShown.clear();
    }
}
