/*
 * Runs the customer-service chat library's screens against HelpdeskServer, which supplies the XMPP
 * service and the picture upload. setUp reloads the helpdesk data, then uses reflection to drop
 * the library's static connection and database before App.initWKF sets the library up again. View
 * and string ids are looked up by name through KFResUtil. Tests open the chat through
 * KFAPIs.startChat and compare what KFMessageDatabase has stored with what the list adapter shows.
 * Some also connect a second XMPP client as agent1 to send messages to the visitor and record what
 * reaches the agent. Logins, sends, uploads and routing finish later, so most checks poll with
 * waitFor.
 */
package com.zaltetro.lib.ui.activity;

import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obviro.worker.App;
import com.zaltetro.lib.db.KFMessageDatabase;
import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.ui.entity.KFChatEntity;
import com.zaltetro.lib.utils.KFResUtil;
import com.zaltetro.lib.utils.KFSettingsManager;

import helpdesk.HelpdeskServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The customer-service chat against the helpdesk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KFChatTest {
    /**
     * Used both to open the chat and to query the stored messages, so the two always refer to the
     * same conversation.
     */
    private static final String WORKGROUP = "YOUR_COMPANY_ID";
    private HelpdeskServer helpdesk;
    private KFResUtil res;
    /**
     * Null unless agentOnline ran; tearDown disconnects it so the next test starts with no agent
     * paired.
     */
    private XMPPConnection agent;
    /**
     * The packet listener adds to this list while the test thread polls it, hence a copy-on-write
     * list.
     */
    private final List<Message> toAgent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        helpdesk = HelpdeskServer.start();
        // Must run before initWKF, so the library builds a new connection and database instead of
        // keeping those tied to the previous application.
        freshProcess();
        ((App) RuntimeEnvironment.getApplication()).initWKF();
        res = KFResUtil.getResofR(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (agent != null) {
            agent.disconnect();
        }
    }

    /**
     * Robolectric makes a new application for each test in the same JVM; the library's connection
     * and database, kept for the life of the process, are let go as a new process would start.
     */
    private static void freshProcess() throws Exception {
        Field connection = KFAPIs.class.getDeclaredField("sConnection");
        connection.setAccessible(true);
        // The old connection is disconnected, not only forgotten, so its session on the helpdesk
        // ends instead of lingering as a second visitor.
        if (connection.get(null) != null) {
            ((XMPPConnection) connection.get(null)).disconnect();
            connection.set(null, null);
        }
        // The class is found by name and its static database field is cleared, so the next use
        // cannot reach a handle from an earlier test's application.
        Field database = Class.forName("com.zaltetro.lib.db.KFDatabase").getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    private void agentOnline() throws Exception {
        // Connects to port 5222 with HelpdeskServer.HOST as the service name, the host the
        // helpdesk names in its stream header.
        ConnectionConfiguration config = new ConnectionConfiguration(HelpdeskServer.HOST, 5222, HelpdeskServer.HOST);
        // Security is disabled because the helpdesk's stream offers only the iq-auth feature, with
        // no TLS.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        agent = new XMPPConnection(config);
        agent.connect();
        // Logs in as agent1 with resource "desk". The helpdesk marks a session as an agent, so
        // that a visitor can be paired with it.
        agent.login("agent1", "agentpass", "desk");
        agent.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                // The cast is sound because the PacketTypeFilter lets only Message packets
                // through.
                toAgent.add((Message) packet);
            }
        }, new PacketTypeFilter(Message.class));
    }

    private void agentSays(String body, String subject) {
        // Addressed to the visitor's username as the library stored it. In anonymousTextAndVoice
        // the subject carries the voice length: "3" is shown as 3".
        Message message = new Message(KFSettingsManager.getSettingsManager(RuntimeEnvironment.getApplication()).getUsername(), Message.Type.chat);
        message.setBody(body);
        message.setSubject(subject);
        agent.sendPacket(message);
    }

    private KFChatActivity openChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the chat for WORKGROUP with the title later asserted. Only the intent startChat
        // sends is used: it is captured from a plain host activity and used to build
        // KFChatActivity.
        KFAPIs.startChat(host, WORKGROUP, "客服小秘书", null, false, 0, "", "", true, false, null);
        Intent chat = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(KFChatActivity.class, chat).setup().get();
    }

    private View view(Activity a, String id) {
        return a.findViewById(res.getId(id));
    }

    private ListView list(KFChatActivity a) {
        return (ListView) view(a, "zaltetro_chat_listview");
    }

    private List<KFChatEntity> messages() {
        return KFMessageDatabase.getMessagesWithWorkgroup(WORKGROUP, 0, 100);
    }

    private KFChatEntity last() {
        List<KFChatEntity> all = messages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private View row(KFChatActivity a, int position) {
        ListView list = list(a);
        // Builds a fresh row from the adapter, with no view to recycle. It reflects the current
        // data but is never attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the robot menu's entry with the text in the message row. */
    private void clickMenu(KFChatActivity a, int position, String entry) {
        TextView content = (TextView) row(a, position).findViewById(res.getId("zaltetro_message_item_content"));
        Spanned text = (Spanned) content.getText();
        // Locates the entry's text and clicks the ClickableSpan covering its first character.
        int at = text.toString().indexOf(entry);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(content);
        // Lets the main looper run what the span's click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the stored messages from the newest back and returns the index of the last robot menu,
     * or -1. That index equals the adapter position only when the list shows every stored message,
     * so callers wait for the counts to match first.
     */
    private int menuRow() {
        List<KFChatEntity> all = messages();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getContent().startsWith("robot_message:")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theVisitorLogsInAtStartUp() {
        // HelpdeskServer names anonymous visitors "visitorN@host/android_kefu_sdk", so a username
        // starting with "visitor" shows that the anonymous login made at startup has finished.
        assertTrue(waitFor(() -> KFSettingsManager.getSettingsManager(RuntimeEnvironment.getApplication()).getUsername().startsWith("visitor")));
    }

    @Test
    public void theChatOpensWithItsTitleEarlierMessagesAndTheRobotMenu() {
        // The instance is discarded; only the constructor has to run before the static calls
        // below.
        new KFMessageDatabase(RuntimeEnvironment.getApplication());
        KFMessageDatabase.clearAllMessagesWithWorkgroup(WORKGROUP);
        // With one earlier message stored, the chat is expected to show two rows: this message at
        // position 0 and the robot menu appended at position 1.
        KFMessageDatabase.insertTextMessage("old1", "s", WORKGROUP, "", "", "", "上次的问题", 1, 1, 2);
        KFChatActivity a = openChat();
        assertEquals("客服小秘书", ((TextView) view(a, "zaltetro_titlebar_title")).getText().toString());
        assertTrue(waitFor(() -> menuRow() == 1 && list(a).getAdapter().getCount() == 2));
        assertEquals("上次的问题", messages().get(0).getContent());
        TextView menu = (TextView) row(a, 1).findViewById(res.getId("zaltetro_message_item_content"));
        assertTrue(menu.getText().toString().endsWith("如何提现？\n请回复问题编号。"));
    }

    @Test
    public void aTextWithAnEmoticonIsSentAndAFailedOneIsSentAgain() throws Exception {
        KFChatActivity a = openChat();
        view(a, "zaltetro_chat_emotion_btn").performClick();
        assertEquals(View.VISIBLE, a.m_emotionViewRelativeLayout.getVisibility());
        ViewPager faces = (ViewPager) view(a, "zaltetro_chat_emotion_viewpager");
        // Page 0 of the emotion pager is instantiated directly to get its grid without waiting for
        // layout.
        GridView firstPage = (GridView) ((com.zaltetro.lib.ui.adapter.KFEmotionViewPagerAdapter) faces.getAdapter()).instantiateItem(faces, 0);
        // Clicks grid position 3 with id 3, which puts the code [表情3] into the input ahead of the
        // appended text.
        firstPage.performItemClick(null, 3, 3);
        EditText input = (EditText) view(a, "zaltetro_chat_input");
        input.append("你好");
        assertEquals("[表情3]你好", input.getText().toString());
        view(a, "zaltetro_chat_send_btn").performClick();
        // The message is stored as soon as it is sent. sendstatus then moves on: the test treats 2
        // as delivered and 3 as failed.
        assertEquals("[表情3]你好", last().getContent());
        assertTrue(waitFor(() -> last().getSendstatus() == 2));
        // helpdesk.chats holds entries of the form "from -> to: body", so the sent text is matched
        // at the end.
        assertTrue(helpdesk.chats.stream().anyMatch(c -> c.endsWith(": [表情3]你好")));

        helpdesk.dropAll();
        // Probing with sendMessage until it returns false shows that the library has noticed the
        // dropped connection before the real send is tried.
        assertTrue(waitFor(() -> !KFAPIs.sendMessage(WORKGROUP, null, "probe")));
        input.setText("还在吗");
        view(a, "zaltetro_chat_send_btn").performClick();
        // A send on a dead connection is marked failed at once, without waiting.
        assertEquals(3, last().getSendstatus());
        ((App) RuntimeEnvironment.getApplication()).initWKF();
        int failed = list(a).getAdapter().getCount() - 1;
        // The failed message is the last row; its error icon opens a confirm dialog, and the
        // positive button sends it again.
        row(a, failed).findViewById(res.getId("zaltetro_message_item_send_error")).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> last().getSendstatus() == 2));
        assertTrue(helpdesk.chats.stream().anyMatch(c -> c.endsWith(": 还在吗")));
    }

    @Test
    public void aPictureIsUploadedSentAndShownLarge() throws Exception {
        KFChatActivity a = openChat();
        view(a, "zaltetro_chat_plus_btn").performClick();
        view(a, "zaltetro_chat_plus_picture").performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String path = picture("chat.jpg").getAbsolutePath();
        // Answers the ACTION_PICK request with a file URI for the test picture, as a gallery
        // would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + path)));
        assertTrue(waitFor(() -> helpdesk.uploads.size() == 1 && last().getSendstatus() == 2));
        // HelpdeskServer names uploads chatN.jpg in order, so the first picture is chat1.jpg. The
        // chat body is an img tag holding the upload's address.
        String url = "http://upload.helpdesk.example/uploads/files/chat1.jpg", img = "<img src=\"" + url + "\">";
        assertTrue(helpdesk.chats.stream().anyMatch(c -> c.endsWith(img)));

        int sent = list(a).getAdapter().getCount() - 1;
        row(a, sent).findViewById(res.getId("zaltetro_message_item_content")).performClick();
        Intent large = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, large.getAction());
        // Opening a sent picture views the local file, not the uploaded copy.
        assertEquals(path, large.getData().getPath());
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), row(a, sent), sent, sent);
        ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_delete")).performClick();
        // Deleting the message must leave the picked picture file on disk.
        assertTrue(new java.io.File(path).exists());

        agentOnline();
        // The agent sends the same img tag back, so the library has to fetch a picture it did not
        // pick itself.
        agentSays(img, null);
        assertTrue(waitFor(() -> last().getContent().equals(img) && list(a).getAdapter().getCount() == messages().size()));
        // The returned view is discarded; building the row is what starts the image load into
        // KFImageLoader's file cache, which the next line polls.
        row(a, messages().size() - 1);
        assertTrue(waitFor(() -> com.zaltetro.image.KFImageLoader.getInstance(a).getImageFile(url).exists()));
    }

    @Test
    public void anAgentsTextAndVoiceArriveAndTheVoicePlays() throws Exception {
        agentOnline();
        KFChatActivity a = openChat();
        agentSays("您好，我是小美", null);
        assertTrue(waitFor(() -> last() != null && last().getContent().equals("您好，我是小美")));
        assertTrue(waitFor(() -> list(a).getAdapter().getCount() == messages().size()));

        String voice = "http://upload.helpdesk.example/uploads/files/voice1.amr";
        // Registers the voice URL with ShadowMediaPlayer as a 3000 ms clip with no preparation
        // delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        agentSays(voice, "3");
        assertTrue(waitFor(() -> last().getContent().equals(voice) && list(a).getAdapter().getCount() == messages().size()));
        View voiceRow = row(a, messages().size() - 1);
        assertEquals("3\"", ((TextView) voiceRow.findViewById(res.getId("zaltetro_message_item_voice_length"))).getText().toString());
        voiceRow.findViewById(res.getId("zaltetro_message_item_content_voice")).performClick();
        // The adapter's m_mediaPlayer is private, so it is read through reflection to check
        // playback.
        Field player = com.zaltetro.lib.ui.adapter.KFChatAdapter.class.getDeclaredField("m_mediaPlayer");
        player.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) player.get(list(a).getAdapter());
        assertTrue(waitFor(mediaPlayer::isPlaying));
        // Advancing the looper 4 seconds runs past the 3-second clip, so playback completes; the
        // second click must then start it again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        voiceRow.findViewById(res.getId("zaltetro_message_item_content_voice")).performClick();
        assertTrue(waitFor(mediaPlayer::isPlaying));

        voiceRow.findViewById(res.getId("zaltetro_message_item_header")).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(KFProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the agent's bare JID, without the "desk" resource used at login.
        assertEquals("agent1@" + HelpdeskServer.HOST, profile.getStringExtra("agentname"));
    }

    @Test
    public void theRobotMenuAnswersQuestionsRoutesToAPersonAndLeavesMessages() throws Exception {
        KFChatActivity a = openChat();
        assertTrue(waitFor(() -> menuRow() >= 0 && list(a).getAdapter().getCount() == messages().size()));
        clickMenu(a, menuRow(), "如何抢单？");
        // Choosing a menu entry is answered by the robot with a stored reply, with no agent
        // involved.
        assertTrue(waitFor(() -> last().getContent().startsWith("在首页点击“抢订单”")));

        agentOnline();
        // The menu's position is taken once, so the later clicks use this same menu row even as
        // newer rows arrive.
        int menu = menuRow();
        assertTrue(waitFor(() -> list(a).getAdapter().getCount() == messages().size()));
        clickMenu(a, menu, "转人工客服");
        // Choosing to talk to a person pairs the visitor with agent1, and the first message
        // reaching the agent comes from that request.
        assertTrue(waitFor(() -> toAgent.size() == 1));
        EditText input = (EditText) view(a, "zaltetro_chat_input");
        input.setText("我的订单有问题");
        view(a, "zaltetro_chat_send_btn").performClick();
        // Once paired, the visitor's typed text is routed to the agent as the second message.
        assertTrue(waitFor(() -> toAgent.size() == 2 && toAgent.get(1).getBody().equals("我的订单有问题")));

        clickMenu(a, menu, "留言");
        Intent leave = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(KFLeaveMessageActivity.class.getName(), leave.getComponent().getClassName());
    }

    @Test
    public void aLeftMessageIsStoredAndMistakesAreRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KFLeaveMessageActivity.class).putExtra("workgroupname", WORKGROUP);
        KFLeaveMessageActivity a = Robolectric.buildActivity(KFLeaveMessageActivity.class, intent).setup().get();
        EditText mobile = (EditText) view(a, "zaltetro_leavemsg_mobile_value");
        EditText content = (EditText) view(a, "zaltetro_leavemsg_content_value");
        // "12345" has the wrong mobile format and must be refused with that toast, before the
        // content is checked.
        mobile.setText("12345");
        content.setText("请回电");
        view(a, "zaltetro_leavemsg_submit_btn").performClick();
        assertEquals(a.getString(res.getString("zaltetro_mobileformat_wrong")), ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000001");
        // Content of spaces only counts as empty.
        content.setText("  ");
        view(a, "zaltetro_leavemsg_submit_btn").performClick();
        assertEquals(a.getString(res.getString("zaltetro_content_null")), ShadowToast.getTextOfLatestToast());

        content.setText("请回电");
        // Choosing telephone as the reply type is expected to reach the helpdesk as replytype "1".
        view(a, "zaltetro_leavemsg_reply_type_telephone").performClick();
        view(a, "zaltetro_leavemsg_submit_btn").performClick();
        // The screen closes at once, while the message reaches the helpdesk later, hence the wait.
        assertTrue(a.isFinishing());
        assertTrue(waitFor(() -> helpdesk.leftMessages.size() == 1));
        assertEquals("请回电", helpdesk.leftMessages.get(0).get("content"));
        assertEquals("1", helpdesk.leftMessages.get(0).get("replytype"));
        assertEquals("13800000001", helpdesk.leftMessages.get(0).get("mobile"));
    }

    @Test
    public void messagesAreCopiedDeletedAndClearedAndAMissingAgentTimesOut() {
        KFChatActivity a = openChat();
        assertTrue(waitFor(() -> menuRow() >= 0));
        // Adds a message as the visitor's own without sending it, so it can be copied and deleted.
        a.appendMessage("复制我", true);
        int mine = list(a).getAdapter().getCount() - 1;
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), row(a, mine), mine, mine);
        ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_copy")).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), row(a, mine), mine, mine);
        ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_delete")).performClick();
        // Deleting from the long-click dialog removes the message from the database, not only from
        // the list.
        assertFalse(messages().stream().anyMatch(m -> m.getContent().equals("复制我")));

        view(a, "zaltetro_chat_clear_btn").performClick();
        ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_clear_ok")).performClick();
        assertEquals(0, messages().size());
        // Clearing empties both the database and the adapter for this workgroup.
        assertEquals(0, list(a).getAdapter().getCount());

        // No agent is online in this test, so the request to join finds no one and is expected to
        // end in the timeout dialog.
        KFAPIs.joinChatSession(WORKGROUP, "访客", a);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_request_again")) != null
                && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog timeout = ShadowDialog.getLatestDialog();
        timeout.findViewById(res.getId("zaltetro_dialog_request_again")).performClick();
        // Compared by identity: asking again must show a new dialog, not the old one.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != timeout && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(res.getId("zaltetro_dialog_cancel")).performClick();
        // Cancel closes the second dialog and does not ask again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHelpCentreListsTheFaqAndOpensChatHotlineAndFeedback() {
        KFChatActivity chat = openChat();
        view(chat, "zaltetro_chat_center_btn").performClick();
        Intent centre = shadowOf(chat).getNextStartedActivity();
        KFCenterActivity a = Robolectric.buildActivity(KFCenterActivity.class, centre).setup().get();
        ListView faq = (ListView) view(a, "zaltetro_center_hotfaq");
        // The helpdesk data supplies two FAQ sections; the list fills in later.
        assertTrue(waitFor(() -> faq.getAdapter() != null && faq.getAdapter().getCount() == 2));
        faq.getAdapter().getView(1, null, faq).performClick();
        Intent section = shadowOf(a).getNextStartedActivity();
        // The second section's row opens its details with id "2".
        assertEquals("2", section.getStringExtra("id"));
        KFFAQDetailActivity detail = Robolectric.buildActivity(KFFAQDetailActivity.class, section).setup().get();
        android.widget.ExpandableListView questions = (android.widget.ExpandableListView) view(detail, "zaltetro_faq_detail_list");
        assertTrue(waitFor(() -> questions.getExpandableListAdapter() != null && questions.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("如何提现？", questions.getExpandableListAdapter().getGroup(0));
        // That section has one question, whose answer is its only child.
        assertEquals("在“我的钱包”中点击“提现”，选择银行卡并输入金额。", questions.getExpandableListAdapter().getChild(0, 0));

        view(a, "zaltetro_center_onlinechat").performClick();
        Intent chatAgain = shadowOf(a).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chatAgain.getComponent().getClassName());
        // REORDER_TO_FRONT brings an existing chat screen forward instead of stacking a new one.
        assertTrue((chatAgain.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        view(a, "zaltetro_center_hottel").performClick();
        // The hotline button dials the configured number through a tel: URI.
        assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getData().toString());
        view(a, "zaltetro_center_feedback").performClick();
        assertEquals(KFLeaveMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
