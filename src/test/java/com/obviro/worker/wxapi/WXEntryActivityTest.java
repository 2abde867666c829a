/*
 * Tests WeChat login through Robolectric, playing the WeChat side with hand-built intents. The
 * login screen's WeChat button must send an auth request to the com.tencent.mm package. An answer
 * delivered to WXEntryActivity must then lead one of two ways. For an openid already bound to a
 * phone it goes straight to WorkerMainActivity. Otherwise it opens WxLoginActivity, where the user
 * binds a phone with an SMS code. setUp clears App.mUserInfo, installs a package named
 * com.tencent.mm and registers the app with WeChat. The tests then judge the outcome from
 * App.mUserInfo, the saved "userInfo" object and the backend's codes, tokens, workers and
 * wxbindings.
 */
package com.obviro.worker.wxapi;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.obviro.worker.ui.worker.activity.login.WxLoginActivity;
import com.obviro.worker.utils.IUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login. The test plays the WeChat app on the phone: it is installed, takes the request the
 * real WeChat SDK sends, and answers the app's WXEntryActivity the way WeChat does.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that a user left by an earlier test cannot make the login assertions pass.
        App.mUserInfo = null;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Makes the package manager report com.tencent.mm as installed, so the SDK can find WeChat
        // when the app registers and sends its request.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ((App) app).registToWX();
    }

    /** WeChat's answer to the login request: the user allowed it and WeChat hands over the code. */
    private Intent weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the login as allowed. The code chooses the user on the backend: "newuser"
        // is expected to give openid "oWxnewuser" and no phone, while "zhang" is expected to give
        // one bound to 13800000001.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "worker_login";
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle, which becomes the extras of the
        // intent below.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // The _mmessage_* extras copy the envelope WeChat attaches to its answers. The checksum
        // extra is computed from the same content, SDK version and package as the other extras, so
        // changing any of them means changing the checksum call too.
        return new Intent().setClassName(app, WXEntryActivity.class.getName()).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /**
     * Delivers WeChat's answer and waits for WXEntryActivity to start its next screen. It asserts
     * that this screen is WxLoginActivity, the path for an openid with no phone, and launches it
     * with the captured intent so that its extras arrive.
     */
    private WxLoginActivity bindPhoneScreen(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(code)).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        assertTrue(waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null));
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(WxLoginActivity.class.getName(), bind.getComponent().getClassName());
        return Robolectric.buildActivity(WxLoginActivity.class, bind).setup().get();
    }

    private void sendCode(WxLoginActivity a, String phone) {
        type(a, R.id.et_reg_phone, phone);
        click(a, R.id.tv_register_code);
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndEntersTheMainScreenLoggedIn() throws Exception {
        WorkerLoginActivity login = Robolectric.buildActivity(WorkerLoginActivity.class).setup().get();
        click(login, R.id.iv_login_wx);
        // The scope extra snsapi_userinfo shows that the request asks for the user's profile, not
        // just the openid.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        WxLoginActivity a = bindPhoneScreen("newuser");
        // The openid is already set by WXEntryActivity before any phone is bound.
        assertEquals("oWxnewuser", App.mUserInfo.getOpenid());
        sendCode(a, "13900000009");
        // This toast is the screen's sign that the code request succeeded.
        assertTrue(waitFor(() -> "验证码已发送，请注意查收~".equals(ShadowToast.getTextOfLatestToast())));
        // server.codes maps each phone to the SMS code the backend issued, so the test can type
        // the right one.
        type(a, R.id.et_reg_code, server.codes.get("13900000009"));
        // The bind button only becomes visible once this check box is ticked, as the next line
        // asserts.
        click(a, R.id.rb_check);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reg_login).getVisibility());
        click(a, R.id.btn_reg_login);

        // A finishing bind screen is the sign of success. Then both the local user and the backend
        // must agree on the phone, the token, the saved "userInfo" object and the openid-to-phone
        // binding.
        assertTrue(waitFor(a::isFinishing));
        assertEquals(WorkerMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", App.mUserInfo.getMobileno());
        assertEquals(server.tokens.get("13900000009"), App.mUserInfo.getTocken());
        assertEquals("13900000009", ((UserInfo) IUtils.getObject(app, "userInfo")).getMobileno());
        assertEquals("13900000009", server.data.getJSONObject("wxbindings").getString("oWxnewuser"));
    }

    @Test
    public void aBoundWeChatUserGoesStraightToTheMainScreen() {
        // "zhang" is already bound to 13800000001, so the answer must skip the bind screen
        // entirely.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers("zhang")).setup().get();
        assertTrue(waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null));
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(WorkerMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13800000001", App.mUserInfo.getMobileno());
        assertEquals(server.tokens.get("13800000001"), App.mUserInfo.getTocken());
    }

    @Test
    public void aRegisteredPhoneOrAWrongCodeIsRefusedAndTheLoadingDialogCloses() {
        WxLoginActivity a = bindPhoneScreen("newuser");
        // 13800000001 already belongs to a worker, so asking a code for it must be refused with a
        // toast.
        sendCode(a, "13800000001");
        assertTrue(waitFor(() -> "此号码已注册~".equals(ShadowToast.getTextOfLatestToast())));

        sendCode(a, "13900000009");
        assertTrue(waitFor(() -> server.codes.containsKey("13900000009")));
        // Picks a code that must differ from the issued one: if the backend issued 000000 the test
        // types 111111, otherwise it types 000000.
        String wrong = server.codes.get("13900000009").equals("000000") ? "111111" : "000000";
        type(a, R.id.et_reg_code, wrong);
        click(a, R.id.rb_check);
        click(a, R.id.btn_reg_login);
        // Waits until the backend has logged the bind request and the loading dialog is closed, so
        // the refusal has been fully handled before the checks below.
        assertTrue(waitFor(() -> server.served.contains("thirdparty/completeinfo2 16") && !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(a.isFinishing());
        assertNotEquals("13900000009", App.mUserInfo.getMobileno());
        // A refused bind must leave no worker behind on the backend.
        assertFalse(server.workers.containsKey("13900000009"));
    }

    @Test
    public void aBindTapRightAfterTheCodeButtonLeavesNoSpinner() {
        WxLoginActivity a = bindPhoneScreen("newuser");
        type(a, R.id.et_reg_phone, "13800000001");
        type(a, R.id.et_reg_code, "123456");
        click(a, R.id.rb_check);
        // Both taps are made back to back, with nothing waited for between them, so the bind
        // request is sent before the code request's answer has been handled.
        a.findViewById(R.id.tv_register_code).performClick();
        a.findViewById(R.id.btn_reg_login).performClick();
        assertTrue(waitFor(() -> "此号码已注册~".equals(ShadowToast.getTextOfLatestToast())));
        // Passes when no dialog was ever shown, or when the latest one has been closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
