/*
 * Checks the change-password screen against the Passwd stored for 13800000001, which starts as
 * 123456. setUp fills both new-password fields with the same value, so each test only types the
 * old password and submits.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {
    private BackendServer server;
    private ChangePswActivity a;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        login("13800000001", "123456");
        a = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        type(a, R.id.et_new_psw, "changed1");
        type(a, R.id.et_new_psw_ok, "changed1");
    }

    @Test
    public void changesThePassword() {
        type(a, R.id.et_old_psw, "123456");
        click(a, R.id.btn_change_psw_ok);

        assertTrue(waitFor(a::isFinishing));
        assertEquals("changed1", server.workers.get("13800000001").getString("Passwd"));
        // None of the recorded request URIs may contain the Passwd name, so the password must not
        // travel in the URL.
        assertFalse(server.uris.toString().contains("Passwd"));
    }

    @Test
    public void refusesAWrongOldPassword() {
        type(a, R.id.et_old_psw, "654321");
        click(a, R.id.btn_change_psw_ok);

        assertTrue(waitFor(() -> "原密码错误，请重新输入~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        // A wrong old password leaves the stored one unchanged and keeps the screen open with the
        // error toast.
        assertEquals("123456", server.workers.get("13800000001").getString("Passwd"));
    }
}
