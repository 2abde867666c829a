package com.zaltetro.lib.xmpp;

import android.content.Context;

import com.zaltetro.lib.utils.KFSettingsManager;

/**
 * How the visitor is named to the helpdesk's agents.
 */
public class XmppTag {
    private final KFSettingsManager mSettings;

    private XmppTag(Context context) {
        mSettings = KFSettingsManager.getSettingsManager(context);
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static XmppTag getInstance(Context context) {
        return new XmppTag(context);
    }

    /** "访客" and the visitor's number on the helpdesk, such as 访客3. */
    public String getNickname() {
        // Keeps the part before "@" and drops "visitor", so a username of visitor3@… becomes 访客3.
        return "访客" + mSettings.getUsername().split("@")[0].replace("visitor", "");
    }
}
