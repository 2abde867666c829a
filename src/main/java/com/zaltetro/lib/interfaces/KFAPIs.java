package com.zaltetro.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import com.zaltetro.lib.ui.activity.KFChatActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * The customer-service library's entry points. The helpdesk is an XMPP server; a visitor logs in
 * anonymously and keeps one connection for the chat.
 */
public class KFAPIs {
    private static final String TAG = "KFAPIs";

    public static boolean DEBUG = false;
    public static String HOST = "xmpp.helpdesk.example";
    public static int Port = 5222;

    private static boolean sIPServerMode;
    private static XMPPConnection sConnection;

    /** In IP server mode the helpdesk host is resolved to its address before connecting. */
    public static void enableIPServerMode(boolean enable, Context context) {
        sIPServerMode = enable;
    }

    /** Logs in to the helpdesk as an anonymous visitor; a failure is logged and leaves no connection. */
    public static synchronized void visitorLogin(Context context) {
        if (sConnection != null && sConnection.isAuthenticated()) {
            return;
        }
        try {
            String host = sIPServerMode ? InetAddress.getByName(HOST).getHostAddress() : HOST;
            ConnectionConfiguration config = new ConnectionConfiguration(host, Port, HOST);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setDebuggerEnabled(DEBUG);
            XMPPConnection connection = new XMPPConnection(config);
            connection.connect();
            connection.loginAnonymously();
            sConnection = connection;
        } catch (XMPPException | UnknownHostException | RuntimeException e) {
            Log.e(TAG, "visitor login failed: " + e);
        }
    }

    /**
     * Opens the chat with a workgroup. The title and the two avatars are shown as passed; a
     * greeting (or, when null, the robot's menu) opens the chat when robotFirst is set.
     * historyCount earlier messages are shown (0 for the default page); showVoice, showProfile and
     * userTags are accepted as the library's callers pass them.
     */
    public static void startChat(Activity activity, String workgroupName, String title, String greeting, boolean showVoice,
                                 int historyCount, String agentAvatar, String userAvatar, boolean robotFirst,
                                 boolean showProfile, Map<String, String> userTags) {
        activity.startActivity(new Intent(activity, KFChatActivity.class)
                .putExtra("workgroupname", workgroupName)
                .putExtra("title", title)
                .putExtra("greeting", greeting)
                .putExtra("historycount", historyCount)
                .putExtra("agentavatar", agentAvatar)
                .putExtra("useravatar", userAvatar)
                .putExtra("robotfirst", robotFirst));
    }
}
