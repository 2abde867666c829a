/*
 * Covers the home tab of the main screen against the backend stub, logged in and logged out. With
 * a session, the categories, the banner and the unread-message marker load asynchronously, and
 * each entry must start its screen. Without one, the order, red-packet and message entries must
 * all lead to login. A third test marks the worker uncertified and advances the main looper's
 * clock to reach the certification prompt and then the update alert. setUp clears App.mUserInfo,
 * so only tests that call login have a session.
 */
package com.obviro.worker.ui.worker.fragment;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.clickRow;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.HotTopicActivity;
import com.obviro.worker.ui.worker.activity.MessageActivity;
import com.obviro.worker.ui.worker.activity.ReceivedOrderActivity;
import com.obviro.worker.ui.worker.activity.RushOrderListActivity;
import com.obviro.worker.ui.worker.activity.RushRedBagActivity;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.ui.worker.activity.info.CertificationActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.zaltetro.lib.ui.activity.KFChatActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The Home tab: banner, topic categories, the order, red-packet and message entries, customer service, prompts. */
@RunWith(RobolectricTestRunner.class)
public class WorkerHomeFragmentTest {
    /**
     * The stub is kept so that a test can edit the worker record before logging in.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        App.mUserInfo = null;
    }

    /**
     * Clicks the view and returns the class of the next started activity. That intent is removed,
     * so each call sees the one its own click started.
     */
    private static String opened(WorkerMainActivity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeTabShowsItsContentAndOpensItsEntries() throws Exception {
        login("13800000001", "123456");
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        RecyclerView categories = (RecyclerView) a.findViewById(R.id.worker_home_recycler);
        // All three conditions are polled together: six categories, two children inside the
        // banner's second child view, and the message-tips marker shown.
        assertTrue(waitFor(() -> categories.getAdapter().getItemCount() == 6
                && ((ViewGroup) ((ViewGroup) a.findViewById(R.id.banner_worker)).getChildAt(1)).getChildCount() == 2
                && a.findViewById(R.id.iv_in_home_of_message_tips).getVisibility() == View.VISIBLE));
        // The empty-messages marker must be hidden once tips are shown.
        assertEquals(View.GONE, a.findViewById(R.id.iv_in_home_of_message_null).getVisibility());

        // Tapping category row 1 must pass its position as index and the whole six-item list as
        // data.
        clickRow(categories, 1);
        Intent topics = shadowOf(a).getNextStartedActivity();
        assertEquals(HotTopicActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals(1, topics.getIntExtra("index", -1));
        assertEquals(6, ((List<?>) topics.getSerializableExtra("data")).size());

        assertEquals(RushOrderListActivity.class.getName(), opened(a, R.id.tv_grab_order));
        assertEquals(ReceivedOrderActivity.class.getName(), opened(a, R.id.tv_order_yet));
        assertEquals(RushRedBagActivity.class.getName(), opened(a, R.id.tv_red_wars));
        assertEquals(MessageActivity.class.getName(), opened(a, R.id.rl_in_home_of_message));
        // Customer service opens the chat screen with a title extra.
        click(a, R.id.tv_kefu);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服小秘书", chat.getStringExtra("title"));
    }

    @Test
    public void loggedOutTheEntriesOpenTheLoginScreen() {
        // With mUserInfo cleared and no login, each entry must redirect to the login screen.
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.tv_grab_order));
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.tv_order_yet));
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.tv_red_wars));
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.rl_in_home_of_message));
    }

    @Test
    public void anUncertifiedWorkerIsPromptedToCertifyAndANewVersionIsOffered() throws Exception {
        // Certify is set to 0 before login, so the fetched profile shows the worker as
        // uncertified.
        server.workers.get("13800000001").put("Certify", 0);
        login("13800000001", "123456");
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        // Advancing the main looper's clock 2500 ms lets work posted with a delay run; the test
        // then polls until a dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Choosing the certify button must start CertificationActivity.
        clickInDialog("认证");
        assertEquals(CertificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A further 500 ms lets the update alert appear, and its title must announce that a new
        // version is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本已准备好", shadowOf(update).getTitle().toString());
    }
}
