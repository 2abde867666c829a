/*
 * Runs the chat screen for one workgroup and rebuilds its list from the message database after
 * every change instead of editing rows in place. A visitor's text or picture is inserted as a row
 * and shown first; sendMessage then sets its send status to 1 while sending and to 2 or 3 when
 * done. Pictures are uploaded over HTTP first, and the returned address is sent inside an img tag.
 * A broadcast receiver is registered in onCreate and removed in onDestroy; it stores robot
 * answers, reloads on new messages, and opens a timeout dialog when no agent is available. The
 * public methods take positions in m_messages, the same positions the long-press dialog is given.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zaltetro.lib.db.KFMessageDatabase;
import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.ui.adapter.KFChatAdapter;
import com.zaltetro.lib.ui.adapter.KFEmotionViewPagerAdapter;
import com.zaltetro.lib.ui.entity.KFChatEntity;
import com.zaltetro.lib.ui.widgets.KFClearMsgDialog;
import com.zaltetro.lib.ui.widgets.KFLongPressMsgDialog;
import com.zaltetro.lib.ui.widgets.KFTimeOutDialog;
import com.zaltetro.lib.utils.KFConstants;
import com.zaltetro.lib.utils.KFExpressionUtil;
import com.zaltetro.lib.utils.KFResUtil;
import com.zaltetro.lib.utils.KFSettingsManager;
import com.zaltetro.lib.xmpp.XmppTag;
import com.zaltetro.lib.xmpp.iq.RobotQueryAnswerBymsgAli;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The chat with a workgroup: its stored messages, the robot's menu and answers, the agents'
 * messages, and the visitor's texts, emoticons and pictures. Messages are stored first (sending),
 * then sent; a failed one is marked and can be sent again from its row.
 */
public class KFChatActivity extends Activity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to find the gallery pick.
     */
    private static final int PICK_PICTURE = 1;
    private static final int LEAVE_MESSAGE = 2;
    /**
     * Default number of messages reload fetches when the intent gives no positive "historycount".
     */
    private static final int PAGE = 20;
    /**
     * 21 is three rows of the seven grid columns set in initEmotions. With COUNT 106 the pages
     * start at 0, 21, 42, 63, 84 and 105, so there are six pages and the last holds only face 105.
     */
    private static final int FACES_PER_PAGE = 21;

    /**
     * The emoticon and plus panels; toggle keeps at most one of them visible.
     */
    public RelativeLayout m_emotionViewRelativeLayout;
    public LinearLayout m_plusViewLinearLayout;

    private KFResUtil m_res;
    private String m_workgroupName;
    /**
     * The stored visitor name, or KFConstants.VISITOR when none is stored; it is written into
     * every message this screen inserts.
     */
    private String m_sessionId;
    private int m_historyCount;
    private EditText m_inputEditText;
    private KFChatAdapter m_adapter;
    /**
     * Passed to the adapter in onCreate and refilled in place by reload, which is why it is never
     * reassigned. List positions index into it.
     */
    private final ArrayList<KFChatEntity> m_messages = new ArrayList<>();

    private final BroadcastReceiver m_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is stored for this action, so the return skips the reload.
            if (KFConstants.ACTION_XMPPP_WORKGROUP_NO_AGENT_AVAILABLE.equals(intent.getAction())) {
                new KFTimeOutDialog(KFChatActivity.this).show();
                return;
            }
            // A robot answer is stored as an incoming message under the robot's name and then
            // falls through to reload. A plain message-received broadcast only reloads.
            if (KFConstants.ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_ALI_RESPONSE.equals(intent.getAction())) {
                RobotQueryAnswerBymsgAli robot = intent.getParcelableExtra("robot");
                KFMessageDatabase.insertTextMessage(UUID.randomUUID().toString(), m_sessionId, m_workgroupName,
                        KFConstants.ZALTETRO_ROBOT_NAME, KFConstants.ZALTETRO_ROBOT_NAME, "", robot.getAnswerText(), KFChatAdapter.MsgItemType.IS_FROM_MESSAGE, 1, 2);
            }
            reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_res = KFResUtil.getResofR(this);
        setContentView(m_res.getLayout("zaltetro_activity_kfchat"));
        // Constructed only for its side effect, before the first static KFMessageDatabase call in
        // reload.
        new KFMessageDatabase(this);
        Intent intent = getIntent();
        m_workgroupName = intent.getStringExtra("workgroupname");
        // A missing or non-positive extra falls back to PAGE: 0 gives 20, while 50 stays 50.
        m_historyCount = intent.getIntExtra("historycount", 0) > 0 ? intent.getIntExtra("historycount", 0) : PAGE;
        m_sessionId = KFSettingsManager.getSettingsManager(this).getUsername();
        ((TextView) findViewById(m_res.getId("zaltetro_titlebar_title"))).setText(intent.getStringExtra("title"));
        // Each of these views routes to onClick, which tells them apart by the id it resolves from
        // the same names.
        for (String button : new String[]{"zaltetro_titlebar_back_btn", "zaltetro_chat_clear_btn", "zaltetro_chat_center_btn",
                "zaltetro_chat_emotion_btn", "zaltetro_chat_plus_btn", "zaltetro_chat_send_btn", "zaltetro_chat_plus_picture"}) {
            findViewById(m_res.getId(button)).setOnClickListener(this);
        }
        m_inputEditText = (EditText) findViewById(m_res.getId("zaltetro_chat_input"));
        m_emotionViewRelativeLayout = (RelativeLayout) findViewById(m_res.getId("zaltetro_chat_emotion_layout"));
        m_plusViewLinearLayout = (LinearLayout) findViewById(m_res.getId("zaltetro_chat_plus_layout"));
        initEmotions();

        m_adapter = new KFChatAdapter(this, m_workgroupName, m_messages, intent.getStringExtra("agentavatar"), intent.getStringExtra("useravatar"));
        ListView list = (ListView) findViewById(m_res.getId("zaltetro_chat_listview"));
        list.setAdapter(m_adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog receives the row position and a flag that is true for any message
                // type other than "0".
                new KFLongPressMsgDialog(KFChatActivity.this, position, !"0".equals(m_messages.get(position).getType())).show();
                return true;
            }
        });

        // Listens for three actions; the receiver decides which one it got.
        IntentFilter filter = new IntentFilter(KFConstants.ACTION_XMPP_MESSAGE_RECEIVED);
        filter.addAction(KFConstants.ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_ALI_RESPONSE);
        filter.addAction(KFConstants.ACTION_XMPPP_WORKGROUP_NO_AGENT_AVAILABLE);
        registerReceiver(m_receiver, filter);
        reload();
        // When the robot goes first, a "greeting" extra is stored locally as a robot message
        // without any server call. Otherwise robotJoinChat asks the server.
        if (intent.getBooleanExtra("robotfirst", false)) {
            if (intent.getStringExtra("greeting") != null) {
                appendMessage(intent.getStringExtra("greeting"), false);
            } else {
                KFAPIs.robotJoinChat(m_workgroupName, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(m_receiver);
        m_adapter.release();
        super.onDestroy();
    }

    /** Shows the last page of stored messages, oldest first. */
    private void reload() {
        // Offset 0 and limit m_historyCount. Every shown message is then marked read. This runs
        // after each insert or status change, so the list always follows the database.
        m_messages.clear();
        m_messages.addAll(KFMessageDatabase.getMessagesWithWorkgroup(m_workgroupName, 0, m_historyCount));
        KFMessageDatabase.markAllAsRead(m_workgroupName);
        m_adapter.notifyDataSetChanged();
    }

    /** The emotion panel: pages of emoticons; a tap writes the emoticon's tag into the input. */
    private void initEmotions() {
        ArrayList<GridView> pages = new ArrayList<>();
        // Steps through the faces in blocks of FACES_PER_PAGE, building one grid per block.
        for (int first = 0; first < KFExpressionUtil.COUNT; first += FACES_PER_PAGE) {
            final ArrayList<Integer> faces = new ArrayList<>();
            // Math.min cuts the last block short at COUNT.
            for (int i = first; i < Math.min(KFExpressionUtil.COUNT, first + FACES_PER_PAGE); i++) {
                faces.add(i);
            }
            GridView grid = new GridView(this);
            grid.setNumColumns(7);
            grid.setAdapter(new ArrayAdapter<Integer>(this, 0, faces) {
                @Override
                public View getView(int position, View convertView, android.view.ViewGroup parent) {
                    // Recycles the grid's old cell when one is passed in.
                    ImageView face = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                    // Resolves the picture by name, for example face 7 gives "appkefu_f007".
                    face.setImageResource(m_res.getDrawable(String.format("appkefu_f%03d", faces.get(position))));
                    return face;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Inserts the face's tag at the cursor, for example face 7 gives "[表情7]"; the
                    // picture replaces it only when the message is shown.
                    m_inputEditText.getText().insert(m_inputEditText.getSelectionStart(), KFExpressionUtil.tag(faces.get(position)));
                }
            });
            pages.add(grid);
        }
        ((ViewPager) findViewById(m_res.getId("zaltetro_chat_emotion_viewpager"))).setAdapter(new KFEmotionViewPagerAdapter(pages));
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name at run time and are not constants, so an if-chain is used
        // instead of a switch.
        int id = view.getId();
        if (id == m_res.getId("zaltetro_titlebar_back_btn")) {
            finish();
        } else if (id == m_res.getId("zaltetro_chat_clear_btn")) {
            new KFClearMsgDialog(this).show();
        } else if (id == m_res.getId("zaltetro_chat_center_btn")) {
            // Hands every extra this screen was started with on to the center screen.
            startActivity(new Intent(this, KFCenterActivity.class).putExtras(getIntent()));
        } else if (id == m_res.getId("zaltetro_chat_emotion_btn")) {
            toggle(m_emotionViewRelativeLayout, m_plusViewLinearLayout);
        } else if (id == m_res.getId("zaltetro_chat_plus_btn")) {
            toggle(m_plusViewLinearLayout, m_emotionViewRelativeLayout);
        } else if (id == m_res.getId("zaltetro_chat_plus_picture")) {
            // The chosen picture comes back in onActivityResult under PICK_PICTURE.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
        } else if (id == m_res.getId("zaltetro_chat_send_btn")) {
            String content = m_inputEditText.getText().toString();
            // Input that is only whitespace is ignored and left in the box.
            if (content.trim().length() > 0) {
                String msgid = UUID.randomUUID().toString();
                // The row is stored and reloaded before sending, so it appears at once;
                // sendMessage then updates its status.
                KFMessageDatabase.insertTextMessage(msgid, m_sessionId, m_workgroupName, "", "", "", content, KFChatAdapter.MsgItemType.IS_TO_MESSAGE, 1, 1);
                m_inputEditText.setText("");
                reload();
                sendMessage(content, msgid, m_sessionId, KFConstants.MSG_TYPE_TXT);
            }
        }
    }

    /**
     * Flips the first panel and always hides the second. For example, if the emotion panel is
     * open, the plus button opens the plus panel and closes the emotion panel.
     */
    private static void toggle(View shown, View other) {
        shown.setVisibility(shown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    /** Sends a stored message, a text or a picture to upload first; its row shows whether it went. */
    public void sendMessage(String content, final String msgid, String sessionid, String type) {
        // Status 1 is set again here, so a resend of a failed row also shows as sending.
        KFMessageDatabase.updateMessageSendstatus(msgid, 1);
        reload();
        // Only MSG_TYPE_IMG and "1" take the upload path. Any other type is sent as text, and its
        // result is written at once on the calling thread.
        if (!(KFConstants.MSG_TYPE_IMG.equals(type) || "1".equals(type))) {
            KFMessageDatabase.updateMessageSendstatus(msgid, KFAPIs.sendMessage(m_workgroupName, msgid, content) ? 2 : 3);
            reload();
            return;
        }
        RequestParams params = new RequestParams();
        try {
            // A file that is missing at this path marks the row failed without any request.
            params.put("file", new File(content));
        } catch (FileNotFoundException e) {
            KFMessageDatabase.updateMessageSendstatus(msgid, 3);
            reload();
            return;
        }
        new AsyncHttpClient().post(KFConstants.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The trimmed response body is taken as the picture's address, so a body of
                // "a/b.jpg" followed by a newline is sent as <img src="a/b.jpg">.
                String url = new String(responseBody, StandardCharsets.UTF_8).trim();
                boolean sent = KFAPIs.sendMessage(m_workgroupName, msgid, "<img src=\"" + url + "\">");
                KFMessageDatabase.updateMessageSendstatus(msgid, sent ? 2 : 3);
                reload();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // An upload failure marks the row 3, the same status as a failed send.
                KFMessageDatabase.updateMessageSendstatus(msgid, 3);
                reload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = path(data.getData());
            if (path != null) {
                // The picture came from the plus panel, so it is closed.
                m_plusViewLinearLayout.setVisibility(View.GONE);
                String msgid = UUID.randomUUID().toString();
                // The row's content is the local file path, which sendMessage then uploads.
                KFMessageDatabase.insertImageMessage(msgid, m_sessionId, m_workgroupName, "", "", "", path, KFChatAdapter.MsgItemType.IS_TO_MESSAGE, 1, 1);
                sendMessage(path, msgid, m_sessionId, KFConstants.MSG_TYPE_IMG);
            }
        }
    }

    private String path(Uri uri) {
        // A file URI already holds the path; other URIs are looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the query has no row; the finally block closes the cursor on both
            // outcomes.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Adds a message shown in the chat but not sent: from the visitor, or else from the robot. */
    public void appendMessage(String content, boolean fromVisitor) {
        // Robot messages carry the robot's name as agent name and nickname, while the visitor's
        // carry empty ones. Both are stored with the same final values as a finished send.
        KFMessageDatabase.insertTextMessage(UUID.randomUUID().toString(), m_sessionId, m_workgroupName,
                fromVisitor ? "" : KFConstants.ZALTETRO_ROBOT_NAME, fromVisitor ? "" : KFConstants.ZALTETRO_ROBOT_NAME, "",
                content, fromVisitor ? KFChatAdapter.MsgItemType.IS_TO_MESSAGE : KFChatAdapter.MsgItemType.IS_FROM_MESSAGE, 1, 2);
        reload();
    }

    public void goLeaveMessage() {
        // Passes the workgroup name under the same "workgroupname" key that onCreate reads.
        startActivityForResult(new Intent(this, KFLeaveMessageActivity.class).putExtra("workgroupname", m_workgroupName), LEAVE_MESSAGE);
    }

    public void clearMsgRecords() {
        KFMessageDatabase.clearAllMessagesWithWorkgroup(m_workgroupName);
        reload();
    }

    /**
     * index is a position in m_messages as of the last reload.
     */
    public void copyMsgRecord(int index) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", m_messages.get(index).getContent()));
    }

    public void deleleMsgRecord(int index) {
        // Deletes by the message id taken from the current row, then reloads so positions match
        // the database again.
        KFMessageDatabase.deleteMessageWithMsgId(m_messages.get(index).getMsgid());
        reload();
    }

    /** Deletes a picture or voice message; the file it names is not the chat's own (a sent picture is the user's), so it stays. */
    public void deleteImageAmrMsgRecord(int index) {
        deleleMsgRecord(index);
    }

    public void requestAgain() {
        // Asks for an agent again under the nickname XmppTag holds.
        KFAPIs.joinChatSession(m_workgroupName, XmppTag.getInstance(this).getNickname(), this);
    }

    /** The timeout dialog closes itself; the chat stays with the robot. */
    public void cancelRequest() {
    }
}
