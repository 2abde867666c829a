/*
 * Drives the profile screen under Robolectric against the local backend stub, with the seeded
 * worker logged in. It checks what the screen loads, what its rows open, and how logging out tears
 * down the session. Each test builds a fresh activity after setUp has started the server and
 * logged in. The profile arrives asynchronously, so text that depends on it is polled with waitFor
 * rather than read once.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.utils.IUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** My information: the profile, clearing the cache, the password and more-information screens, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
    /**
     * The stub's state is read and changed directly: the worker records and the issued tokens.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The stub starts before the login, and the login runs before any activity is built, so
        // every screen in these tests opens with a session.
        server = BackendServer.start();
        login("13800000001", "123456");
    }

    /**
     * Reads a TextView's current text by id; a view of another type would throw
     * ClassCastException.
     */
    private static String text(MyInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileClearsTheCacheAndOpensThePasswordAndMoreScreens() throws Exception {
        // The number is available from the session at once, so it is read directly. The name and
        // the order count need the profile fetch; the name is polled, and the count is checked
        // once the name has arrived.
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertEquals("13800000001", text(a, R.id.tv_in_information_of_number));
        assertTrue(waitFor(() -> text(a, R.id.tv_info_name).equals("张师傅")));
        assertEquals("接单量(12单)", text(a, R.id.tv_order_amount));

        // A 4096-byte file in the cache directory gives the clear row something to delete. The
        // label must then read 0K, so the size shown is that of the emptied cache.
        File cached = new File(a.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[4096]);
        click(a, R.id.rl_in_information_of_clear);
        assertFalse(cached.exists());
        assertEquals("0K", text(a, R.id.tv_clear));

        click(a, R.id.rl_in_information_of_psw);
        // getNextStartedActivity removes the intent it returns, so the password screen is checked
        // before the more row is tapped and its intent is read next.
        assertEquals(ChangePswActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_in_information_of_more);
        assertEquals(DataFillActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsAFractionalScoreAsItIs() {
        // The fractional score goes into the stored record before the activity is built, so the
        // first profile fetch returns it. The label must show 4.5 unrounded.
        server.workers.get("13800000001").put("OverallScore", 4.5);
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertTrue(waitFor(() -> text(a, R.id.tv_grade).equals("4.5分")));
    }

    @Test
    public void loggingOutClearsTheStoredUserAndOpensTheMainScreen() throws Exception {
        // App's user state is prepared before the activity is built, so the logout below has a
        // user to clear.
        App.getInstance().initUserInfo();
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        click(a, R.id.btn_exit);
        clickInDialog("确定");

        // Logout completes asynchronously, so finishing is polled first. The user must then be
        // gone from App, from storage under the userInfo key and from the server's token map.
        assertTrue(waitFor(a::isFinishing));
        assertNull(App.mUserInfo);
        assertNull(IUtils.getObject(a, "userInfo"));
        assertFalse(server.tokens.containsKey("13800000001"));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkerMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen must be started with FLAG_ACTIVITY_CLEAR_TOP, tested by masking that bit
        // out of the intent's flags.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
