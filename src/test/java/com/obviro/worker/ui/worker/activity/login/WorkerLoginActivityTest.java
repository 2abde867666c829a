/*
 * Exercises the login screen against the backend stub. It covers a good login that finishes the
 * screen and saves the user, the order in which empty and wrong input is refused, and the links to
 * sign-up and password recovery. setUp clears App.mUserInfo before building the activity, so no
 * earlier session leaks into these checks.
 */
package com.obviro.worker.ui.worker.activity.login;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.ui.worker.activity.info.ForgetPswActivity;
import com.obviro.worker.utils.IUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkerLoginActivityTest {
    private BackendServer server;
    private WorkerLoginActivity a;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Cleared so that the null check after a failed login reflects this test alone.
        App.mUserInfo = null;
        a = Robolectric.buildActivity(WorkerLoginActivity.class).setup().get();
    }

    @Test
    public void logsInAndStoresTheUser() throws Exception {
        type(a, R.id.et_login_phone, "13800000001");
        type(a, R.id.et_login_psw, "123456");
        click(a, R.id.btn_login);

        // The login reply arrives asynchronously. Once the screen is finishing, the in-memory user
        // and the copy saved under the userInfo key must carry the same token.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("13800000001", App.mUserInfo.getMobileno());
        UserInfo stored = (UserInfo) IUtils.getObject(RuntimeEnvironment.getApplication(), "userInfo");
        assertEquals(App.mUserInfo.getTocken(), stored.getTocken());
        // No request URI the server recorded may contain the Passwd field name.
        assertFalse(server.uris.toString().contains("Passwd"));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() {
        // Validation runs field by field. With both fields empty only the phone message shows; the
        // password message appears only after a phone is typed.
        click(a, R.id.btn_login);
        assertEquals("手机号不能为空，请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_phone, "13800000001");
        click(a, R.id.btn_login);
        assertEquals("密码不能为空，请输入密码", ShadowToast.getTextOfLatestToast());

        // A wrong password is sent to the server and refused. The screen stays open and no user is
        // set.
        type(a, R.id.et_login_psw, "wrong1");
        click(a, R.id.btn_login);
        assertTrue(waitFor(() -> "手机号或密码错误，请重新输入~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertNull(App.mUserInfo);
    }

    @Test
    public void opensSignUpAndFillsInTheRegisteredPhone() {
        click(a, R.id.tv_login_register);
        // Sign-up is started for a result. Replying RESULT_OK with a phone extra must copy that
        // phone into the login field.
        Intent signUp = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WorkerRegistersActivity.class.getName(), signUp.getComponent().getClassName());
        shadowOf(a).receiveResult(signUp, Activity.RESULT_OK, new Intent().putExtra("phone", "13900000002"));
        assertEquals("13900000002", ((TextView) a.findViewById(R.id.et_login_phone)).getText().toString());

        // The forgot-password link starts its screen directly, not for a result.
        click(a, R.id.tv_login_forget);
        assertEquals(ForgetPswActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
