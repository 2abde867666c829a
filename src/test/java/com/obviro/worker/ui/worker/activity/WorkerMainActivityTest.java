/*
 * Checks the main screen's tab bar, Back, and the passing of an activity result to the My tab. The
 * tab fragments live in the child fragment manager of the fragment in frame_content, so tabs()
 * reaches through two managers. The first test switches tabs by clicking radio buttons, then
 * checks fragment identity, visibility and label colours. The second shows that a result delivered
 * to WorkerMainActivity makes the My tab refetch the worker and hide the certification row.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.info.CertificationActivity;
import com.obviro.worker.ui.worker.fragment.WorkerHomeFragment;
import com.obviro.worker.ui.worker.fragment.WorkerMyFragment;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The main screen: its tab bar, the results it passes to the My tab, and Back. */
@RunWith(RobolectricTestRunner.class)
public class WorkerMainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    private static List<Fragment> tabs(WorkerMainActivity a) {
        // Fragments are listed in creation order: index 0 is home and index 1 is My once it has
        // been opened.
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_content).getChildFragmentManager().getFragments();
    }

    @Test
    public void eachTabIsCreatedOnceAndBackSendsTheAppHome() {
        // setup() takes the activity through create, start and resume, so the home tab is already
        // attached and visible.
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        Fragment home = tabs(a).get(0);
        assertTrue(home instanceof WorkerHomeFragment);
        assertTrue(home.isVisible());

        click(a, R.id.rb_my);
        Fragment my = tabs(a).get(1);
        assertTrue(my instanceof WorkerMyFragment);
        assertTrue(my.isVisible() && home.isHidden());
        // The selected tab's label takes colorPrimary and the other falls back to black_light.
        assertEquals(a.getResources().getColor(R.color.colorPrimary), ((TextView) a.findViewById(R.id.rb_my)).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.black_light), ((TextView) a.findViewById(R.id.rb_home)).getCurrentTextColor());
        click(a, R.id.rb_home);
        // Going back to home adds no third fragment and reuses the same instance, so tabs are
        // shown and hidden, never replaced.
        assertEquals(2, tabs(a).size());
        assertSame(home, tabs(a).get(0));
        assertTrue(home.isVisible() && my.isHidden());

        // Back starts an ACTION_MAIN intent in CATEGORY_HOME, which moves the app to the
        // background instead of finishing the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent desktop = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, desktop.getAction());
        assertTrue(desktop.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theCertificationResultReachesTheMyTab() throws Exception {
        // Setting Certify and Completedata to 0 before login makes the My tab show the
        // certification row.
        server.workers.get("13800000001").fluentPut("Certify", 0).put("Completedata", 0);
        login("13800000001", "123456");
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        click(a, R.id.rb_my);
        assertTrue(waitFor(() -> a.findViewById(R.id.rl_certification).getVisibility() == View.VISIBLE));

        click(a, R.id.rl_certification);
        Intent certify = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), certify.getComponent().getClassName());
        // Certify is set to 1 before the result arrives, so the row can only disappear if the My
        // tab fetches again when the result comes in.
        server.workers.get("13800000001").put("Certify", 1);
        shadowOf(a).receiveResult(certify, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> a.findViewById(R.id.rl_certification).getVisibility() == View.GONE));
    }
}
