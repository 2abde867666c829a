/*
 * Tests the phone sign-up screen against the backend stub. It covers requesting an SMS code, the
 * agreement checkbox that reveals the register button, refusals, the daily code limit, and the
 * result handed back to the caller. setUp starts the server and builds a fresh activity for each
 * test.
 */
package com.obviro.worker.ui.worker.activity.login;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkerRegistersActivityTest {
    private BackendServer server;
    private WorkerRegistersActivity a;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        a = Robolectric.buildActivity(WorkerRegistersActivity.class).setup().get();
    }

    /**
     * Types the phone and code with the same password in both password fields, so that a mismatch
     * is never the reason for a refusal.
     */
    private void fill(String phone, String code) {
        type(a, R.id.et_reg_phone, phone);
        type(a, R.id.et_reg_code, code);
        type(a, R.id.et_reg_psw, "abc123");
        type(a, R.id.et_reg_confirm, "abc123");
    }

    @Test
    public void signsUpWithTheSmsCodeAndReturnsThePhone() {
        type(a, R.id.et_reg_phone, "13900000002");
        click(a, R.id.tv_register_code);
        // Both the stored code and the sent toast are awaited, so the code can be read back when
        // the form is filled.
        assertTrue(waitFor(() -> server.codes.containsKey("13900000002") && "验证码已发送，请注意查收~".equals(ShadowToast.getTextOfLatestToast())));

        // The register button stays gone until the agreement box is checked.
        assertEquals(View.GONE, a.findViewById(R.id.btn_reg_register).getVisibility());
        click(a, R.id.rb_check);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reg_register).getVisibility());
        fill("13900000002", server.codes.get("13900000002"));
        click(a, R.id.btn_reg_register);

        assertTrue(waitFor(a::isFinishing));
        // The caller receives RESULT_OK with the phone in the phone extra, and the stored worker
        // keeps the typed password.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000002", shadowOf(a).getResultIntent().getStringExtra("phone"));
        assertEquals("abc123", server.workers.get("13900000002").getString("Passwd"));
    }

    @Test
    public void refusesARegisteredPhoneAndAWrongCode() {
        type(a, R.id.et_reg_phone, "13800000001");
        click(a, R.id.tv_register_code);
        // The seeded worker's number is refused as already registered.
        assertTrue(waitFor(() -> "此号码已注册~".equals(ShadowToast.getTextOfLatestToast())));

        type(a, R.id.et_reg_phone, "13900000003");
        click(a, R.id.tv_register_code);
        assertTrue(waitFor(() -> server.codes.containsKey("13900000003") && "验证码已发送，请注意查收~".equals(ShadowToast.getTextOfLatestToast())));
        click(a, R.id.rb_check);
        // Chooses a code that differs from the one sent: 000000, unless that was the code sent, in
        // which case 111111.
        fill("13900000003", "000000".equals(server.codes.get("13900000003")) ? "111111" : "000000");
        click(a, R.id.btn_reg_register);
        assertTrue(waitFor(() -> "验证码错误，请重新输入~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertFalse(server.workers.containsKey("13900000003"));
    }

    @Test
    public void aRegisterTapRightAfterTheCodeButtonLeavesNoSpinner() {
        // Both buttons are tapped on a registered number with no wait between them. Once the
        // refusal toast shows, no dialog may still be showing.
        fill("13800000001", "123456");
        click(a, R.id.rb_check);
        a.findViewById(R.id.tv_register_code).performClick();
        a.findViewById(R.id.btn_reg_register).performClick();
        assertTrue(waitFor(() -> "此号码已注册~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stopsSendingCodesAtTheDailyLimit() {
        type(a, R.id.et_reg_phone, "13900000004");
        // Each tap waits until the stub's served list has reached the tap count, so the taps are
        // handled one at a time. After the sixth tap the daily-limit toast must appear.
        for (int i = 1; i <= 6; i++) {
            click(a, R.id.tv_register_code);
            int sent = i;
            assertTrue(waitFor(() -> server.served.size() == sent));
        }
        assertTrue(waitFor(() -> "抱歉，您今天的短信验证码已用完~".equals(ShadowToast.getTextOfLatestToast())));
    }
}
