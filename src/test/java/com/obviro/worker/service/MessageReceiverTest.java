/*
 * Tests how pushes are handled. push hands a JPush action and extras to the app, runs the main
 * looper, and returns the activity the receiver started. extras builds the JSON payload for each
 * case. setUp starts the backend and clears the user, so each test decides for itself whether
 * someone is logged in.
 */
package com.obviro.worker.service;

import static com.obviro.worker.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.obviro.worker.App;
import com.obviro.worker.ui.worker.activity.MessageActivity;
import com.obviro.worker.ui.worker.activity.OrderDetailsActivity;
import com.obviro.worker.ui.worker.activity.RushOrderListActivity;
import com.obviro.worker.ui.worker.activity.SystemMessageListActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Pushes: an opened notification opens the screen its extras name; a new order is spoken. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    /**
     * This is the action for a tapped notification. aNewOrderIsSpoken uses the received action
     * instead.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Logged out is the starting state, and the test that needs a user logs in first.
        App.mUserInfo = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** Delivers the push as JPush would and returns the screen the app opened for it. */
    private Intent push(String action, String extras) {
        JPushInterface.deliver(app, action, extras);
        // Idling runs the main-looper work posted by the delivery before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The receiver starts activities from outside any activity, so every opened intent must
        // carry NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return opened;
    }

    private static String extras(int messagetype, String step, String hint) {
        // orderno and orderid are fixed, while messagetype, step and hint vary per case.
        // messagetype is sent as a number; step and hint are sent as strings.
        return "{\"messagetype\":" + messagetype + ",\"step\":\"" + step + "\",\"orderno\":\"E20261201001\",\"orderid\":1,\"hint\":\"" + hint + "\"}";
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsExtrasName() throws Exception {
        login("13800000001", "123456");
        // With messagetype 1, step "1" opens the rush order list, step "0" opens the message
        // centre, and step "2" opens order details with the order's number and id. messagetype 2
        // opens the system message list.
        assertEquals(RushOrderListActivity.class.getName(), push(OPENED, extras(1, "1", "0")).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), push(OPENED, extras(1, "0", "1")).getComponent().getClassName());
        Intent order = push(OPENED, extras(1, "2", "0"));
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("E20261201001", order.getStringExtra("Orderno"));
        assertEquals(1, order.getIntExtra("Orderid", 0));
        assertEquals(SystemMessageListActivity.class.getName(), push(OPENED, extras(2, "0", "2")).getComponent().getClassName());
    }

    @Test
    public void loggedOutAnOpenedNotificationOpensTheLoginScreen() {
        // Without a user, the same extras that open the message centre when logged in open the
        // login screen.
        assertEquals(WorkerLoginActivity.class.getName(), push(OPENED, extras(1, "0", "1")).getComponent().getClassName());
    }

    @Test
    public void aNewOrderIsSpoken() {
        JPushInterface.deliver(app, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"messagetype\":1,\"step\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The push carries only messagetype 1 and step "1". The spoken text is read from the last
        // TextToSpeech instance that Robolectric recorded.
        assertEquals("有新订单了，请处理！", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
