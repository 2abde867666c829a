package com.zaltetro.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;

import com.zaltetro.lib.db.KFMessageDatabase;
import com.zaltetro.lib.ui.activity.KFChatActivity;
import com.zaltetro.lib.ui.adapter.KFChatAdapter;
import com.zaltetro.lib.utils.KFConstants;
import com.zaltetro.lib.utils.KFSettingsManager;
import com.zaltetro.lib.xmpp.iq.KFQuery;
import com.zaltetro.lib.xmpp.iq.RobotQueryAnswerBymsgAli;
import com.zaltetro.lib.xmpp.iq.RobotQueryAnswerBymsgAliPacketListener;
import com.zaltetro.lib.xmpp.iq.RobotQueryAnswerBymsgAliProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The customer-service library's entry points. The helpdesk is an XMPP server; a visitor logs in
 * anonymously and keeps one connection for the chat. Chat messages go to the workgroup, whose
 * robot and agents answer; what arrives is stored and announced by broadcast.
 */
public class KFAPIs {
    private static final String TAG = "KFAPIs";

    /**
     * Read at login: turns on Smack's debugger for the next connection made.
     */
    public static boolean DEBUG = false;
    /**
     * Also the XMPP service name and the domain of every workgroup address.
     */
    public static String HOST = "xmpp.helpdesk.example";
    public static int Port = 5222;

    private static boolean sIPServerMode;
    private static XMPPConnection sConnection;
    /** The workgroup of the chat last opened; agents' messages are stored under it. */
    private static String sWorkgroupName;

    static {
        // Registered once per process, before any connection, so replies in the robot and FAQ
        // namespaces are parsed into these classes.
        ProviderManager.getInstance().addIQProvider("query", KFConstants.ZALTETRO_ROBOT_NAMESPACE, new RobotQueryAnswerBymsgAliProvider());
        ProviderManager.getInstance().addIQProvider("query", KFConstants.ZALTETRO_FAQ_NAMESPACE, new KFQuery.Provider(KFConstants.ZALTETRO_FAQ_NAMESPACE));
    }

    /** In IP server mode the helpdesk host is resolved to its address before connecting. */
    public static void enableIPServerMode(boolean enable, Context context) {
        // Read only by visitorLogin, so it takes effect at the next login.
        sIPServerMode = enable;
    }

    /** Logs in to the helpdesk as an anonymous visitor; a failure is logged and leaves no connection. */
    public static synchronized void visitorLogin(Context context) {
        // A logged-in connection is kept; synchronized so two callers cannot open two connections.
        if (sConnection != null && sConnection.isAuthenticated()) {
            return;
        }
        final Context app = context.getApplicationContext();
        try {
            // In IP mode the name is resolved here; a lookup failure is caught below like a login
            // failure.
            String host = sIPServerMode ? InetAddress.getByName(HOST).getHostAddress() : HOST;
            // The service name stays HOST even when connecting by address, so addresses keep the
            // domain.
            ConnectionConfiguration config = new ConnectionConfiguration(host, Port, HOST);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setDebuggerEnabled(DEBUG);
            XMPPConnection connection = new XMPPConnection(config);
            connection.connect();
            connection.loginAnonymously();
            // The first name the helpdesk gives stays the visitor's name on this phone, so the
            // stored chat keeps its history across later logins.
            KFSettingsManager settings = KFSettingsManager.getSettingsManager(app);
            if (KFConstants.VISITOR.equals(settings.getUsername())) {
                settings.setUsername(connection.getUser());
            }
            // The database is made before any listener can deliver a message.
            new KFMessageDatabase(app);
            connection.addPacketListener(new RobotQueryAnswerBymsgAliPacketListener(app), new PacketTypeFilter(RobotQueryAnswerBymsgAli.class));
            // Only Message packets reach receive; robot answers have their own listener above.
            connection.addPacketListener(new PacketListener() {
                @Override
                public void processPacket(Packet packet) {
                    receive(app, (Message) packet);
                }
            }, new PacketTypeFilter(Message.class));
            // Set only after connect and login succeed, so send and request never see a half-made
            // connection; a failure leaves the field as it was.
            sConnection = connection;
        } catch (XMPPException | UnknownHostException | RuntimeException e) {
            Log.e(TAG, "visitor login failed: " + e);
        }
    }

    /** Stores a message from an agent (text, picture or voice) and announces it. */
    private static void receive(Context context, Message message) {
        String body = message.getBody();
        // A message without a body is neither stored nor announced.
        if (body == null) {
            return;
        }
        // The resource is dropped: "agent@host/res" becomes "agent@host".
        String agent = message.getFrom().split("/")[0];
        // Each stored row needs an id, so a message without one gets a random UUID.
        String msgid = message.getPacketID() != null ? message.getPacketID() : UUID.randomUUID().toString();
        String session = KFSettingsManager.getSettingsManager(context).getUsername();
        // Filed under the chat last opened, whichever workgroup the message came from.
        String workgroup = sWorkgroupName;
        // Voice is told by file extension and pictures by a leading "<img"; all else is stored as
        // text.
        if (body.endsWith(KFConstants.EXT_AMR) || body.endsWith(KFConstants.EXT_WAV)) {
            KFMessageDatabase.insertVoiceMessage(msgid, session, workgroup, agent, agent, "", body,
                    message.getSubject() == null ? "1" : message.getSubject(), KFChatAdapter.MsgItemType.IS_FROM_MESSAGE, 0, 2);
        } else if (body.startsWith("<img")) {
            KFMessageDatabase.insertImageMessage(msgid, session, workgroup, agent, agent, "", body, KFChatAdapter.MsgItemType.IS_FROM_MESSAGE, 0, 2);
        } else {
            KFMessageDatabase.insertTextMessage(msgid, session, workgroup, agent, agent, "", body, KFChatAdapter.MsgItemType.IS_FROM_MESSAGE, 0, 2);
        }
        // Broadcast after storing, so a receiver reading the database finds the message.
        context.sendBroadcast(new Intent(KFConstants.ACTION_XMPP_MESSAGE_RECEIVED).putExtra("agentname", agent));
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
        // Set before the chat opens, so agents' messages arriving meanwhile are filed under it.
        sWorkgroupName = workgroupName;
        activity.startActivity(new Intent(activity, KFChatActivity.class)
                .putExtra("workgroupname", workgroupName)
                .putExtra("title", title)
                .putExtra("greeting", greeting)
                .putExtra("historycount", historyCount)
                .putExtra("agentavatar", agentAvatar)
                .putExtra("useravatar", userAvatar)
                .putExtra("robotfirst", robotFirst));
    }

    private static String workgroupJid(String workgroupName) {
        // For example "sales" becomes "sales@" followed by HOST.
        return workgroupName + "@" + HOST;
    }

    private static boolean send(Packet packet) {
        XMPPConnection connection = sConnection;
        // Without a logged-in connection nothing is sent and the caller gets false.
        if (connection == null || !connection.isAuthenticated()) {
            return false;
        }
        connection.sendPacket(packet);
        return true;
    }

    /** Sends a chat message to the workgroup; false when there is no connection to send it on. */
    public static boolean sendMessage(String workgroupName, String msgid, String content) {
        Message message = new Message(workgroupJid(workgroupName), Message.Type.chat);
        // The caller's id becomes the packet id, so the sent packet and the stored message share
        // it.
        message.setPacketID(msgid);
        message.setBody(content);
        return send(message);
    }

    /** Leaves a message for the workgroup, with the mobile number and how to reply (0 SMS, 1 phone, 2 none). */
    public static void leaveMessage(Context context, String workgroupName, String mobile, String content, String replyType) {
        KFQuery leave = new KFQuery("leave-message", KFConstants.ZALTETRO_WORKGROUP_NAMESPACE, content,
                "workgroupname", workgroupName, "mobile", mobile, "replytype", replyType);
        leave.setType(IQ.Type.SET);
        leave.setTo(workgroupJid(workgroupName));
        // The result is not checked: with no connection nothing is sent and nothing is reported.
        send(leave);
    }

    /** Asks the workgroup's robot for its menu; the answer arrives as a robot answer broadcast. */
    public static void robotJoinChat(String workgroupName, Context context) {
        // The type is left as the IQ default, GET.
        KFQuery join = new KFQuery("query", KFConstants.ZALTETRO_ROBOT_NAMESPACE, null, "workgroupname", workgroupName, "action", "join");
        join.setTo(workgroupJid(workgroupName));
        send(join);
    }

    /** Asks the robot the question with the id; the answer arrives as a robot answer broadcast. */
    public static void robotQueryAnswer(String workgroupName, String qid, Context context) {
        KFQuery query = new KFQuery("query", KFConstants.ZALTETRO_ROBOT_NAMESPACE, null, "workgroupname", workgroupName, "action", "query", "qid", qid);
        query.setTo(workgroupJid(workgroupName));
        send(query);
    }

    /**
     * Asks the workgroup for a person. When no agent is free, ACTION_XMPPP_WORKGROUP_NO_AGENT_AVAILABLE
     * is broadcast; otherwise ACTION_XMPP_WORKGROUP_JOIN_CHAT_SESSION_RESPONSE.
     */
    public static void joinChatSession(final String workgroupName, String nickname, final Context context) {
        // Taken now, so the thread uses the connection current at call time.
        final XMPPConnection connection = sConnection;
        final KFQuery join = new KFQuery("join-queue", KFConstants.ZALTETRO_WORKGROUP_NAMESPACE, null, "nickname", nickname);
        join.setType(IQ.Type.SET);
        join.setTo(workgroupJid(workgroupName));
        // request waits up to the reply timeout, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IQ reply = request(connection, join);
                // No connection, a timeout and an error reply all count as no agent available.
                context.sendBroadcast(new Intent(reply != null && reply.getType() == IQ.Type.RESULT
                        ? KFConstants.ACTION_XMPP_WORKGROUP_JOIN_CHAT_SESSION_RESPONSE
                        : KFConstants.ACTION_XMPPP_WORKGROUP_NO_AGENT_AVAILABLE).putExtra("workgroupname", workgroupName));
            }
        }).start();
    }

    /** The workgroup's FAQ sections (id, content), or of one section its items (question, answer); waits for the reply. */
    public static List<Map<String, String>> queryFAQ(String workgroupName, String sectionId) {
        KFQuery query = new KFQuery("query", KFConstants.ZALTETRO_FAQ_NAMESPACE, null, "workgroupname", workgroupName, "sectionid", sectionId);
        query.setTo(workgroupJid(workgroupName));
        // Blocks the calling thread up to the reply timeout; no connection, a timeout or another
        // reply type gives an empty list.
        IQ reply = request(sConnection, query);
        return reply instanceof KFQuery ? ((KFQuery) reply).getItems() : new ArrayList<Map<String, String>>();
    }

    private static IQ request(XMPPConnection connection, IQ request) {
        if (connection == null || !connection.isAuthenticated()) {
            return null;
        }
        // The collector is made before sending so a fast reply cannot be missed.
        PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(request.getPacketID()));
        connection.sendPacket(request);
        // Null after the reply timeout.
        IQ reply = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        // Cancelled so the connection stops collecting for this id.
        collector.cancel();
        return reply;
    }
}
