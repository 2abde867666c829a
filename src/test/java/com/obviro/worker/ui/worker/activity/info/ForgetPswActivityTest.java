/*
 * Checks a password reset by SMS code, with no login. setUp enters the phone number, asks for a
 * code, waits for the code-sent toast, and types the code the server recorded in codes for that
 * number. That leaves each test to fill only the two new-password fields.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.click;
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
public class ForgetPswActivityTest {
    private BackendServer server;
    private ForgetPswActivity a;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        a = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        type(a, R.id.et_forget_psw_number, "13800000001");
        click(a, R.id.tv_forget_psw_code);
        assertTrue(waitFor(() -> "验证码已发送，请注意查收~".equals(ShadowToast.getTextOfLatestToast())));
        // The code is read back from the server, so it matches whatever was issued in this run.
        type(a, R.id.et_reg_code, server.codes.get("13800000001"));
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        type(a, R.id.et_forget_new_psw, "newpass1");
        type(a, R.id.et_forget_new_psw_ok, "newpass1");
        click(a, R.id.btn_forget_psw_ok);

        assertTrue(waitFor(a::isFinishing));
        assertEquals("newpass1", server.workers.get("13800000001").getString("Passwd"));
        // Neither the new password nor the code may appear in any recorded request URI.
        assertFalse(server.uris.toString().contains("Passwd") || server.uris.toString().contains("Identificationcode"));
    }

    @Test
    public void refusesPasswordsThatDoNotMatch() {
        type(a, R.id.et_forget_new_psw, "newpass1");
        type(a, R.id.et_forget_new_psw_ok, "newpass2");
        click(a, R.id.btn_forget_psw_ok);

        // The mismatch is caught on the device: the toast is read at once, with no wait, and the
        // stored password stays 123456.
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("123456", server.workers.get("13800000001").getString("Passwd"));
    }
}
