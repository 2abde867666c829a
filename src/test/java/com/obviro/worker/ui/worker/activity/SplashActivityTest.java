/*
 * Starts the splash screen under Robolectric, with a fresh BackendServer for each test, and checks
 * which path it takes. It shows the guide pager on a first run, the welcome image once the stored
 * VERSION_CODE matches the app's version, and a network-settings dialog when no network is active.
 * It also starts RegisterService, which sends the device's push registration. The version check
 * goes through SystemUtil's shared preferences, and the looper clock is advanced to reach or rule
 * out the delayed jump to the main screen.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.obviro.worker.R;
import com.obviro.worker.service.RegisterService;
import com.se7en.utils.SystemUtil;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The start: guide pages on the first run, the welcome image later, the network prompt offline, the push registration. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // No login happens here, so only the test that logs in itself sends a mobile number with
        // the device.
        server = BackendServer.start();
    }

    @Test
    public void theFirstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        // No VERSION_CODE is stored by this test, so the screen takes it as a first run.
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(3, guide.getAdapter().getCount());
        // The experience button stays hidden until the last of the three guide pages, index 2, is
        // shown.
        assertEquals(View.GONE, a.findViewById(R.id.btn_experience).getVisibility());

        guide.setCurrentItem(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_experience).getVisibility());
        click(a, R.id.btn_experience);
        assertEquals(WorkerMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide stores the current version code, so the next start shows the welcome
        // image instead.
        assertEquals(SystemUtil.getSystemVersionCode(), SystemUtil.getSharedInt("VERSION_CODE", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLaterRunShowsTheWelcomeImageAndOpensTheMainScreenAfterThreeSeconds() {
        // With the current version already stored, the guide is skipped.
        SystemUtil.setSharedInt("VERSION_CODE", SystemUtil.getSystemVersionCode());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_welcome_bg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewpager).getVisibility());

        // Nothing is started before the three-second delay has passed.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(WorkerMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutANetworkItOffersTheNetworkSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how the screen detects that it is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_welcome_bg).getVisibility());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置提示", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button opens the wireless settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // Even five seconds later, no main screen has been started while offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void everyStartRegistersTheDeviceForPushesUnderJPushsId() throws Exception {
        login("13800000001", "123456");
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(a).getNextStartedService();
        assertEquals(RegisterService.class.getName(), started.getComponent().getClassName());

        // The started service is created and run by hand from the captured intent, with flags 0
        // and start id 1.
        ServiceController<RegisterService> service = Robolectric.buildService(RegisterService.class, started).create().startCommand(0, 1);
        // The service stops itself once the registration request has been answered.
        assertTrue(waitFor(() -> shadowOf(service.get()).isStoppedBySelf()));
        assertEquals(1, server.data.getJSONArray("devices").size());
        JSONObject device = server.data.getJSONArray("devices").getJSONObject(0);
        // The device is stored under JPush's registration id for this context, together with the
        // logged-in mobile number.
        assertEquals(JPushInterface.getRegistrationID(a), device.getString("Registrationid"));
        assertEquals("13800000001", device.getString("Mobileno"));
        assertTrue(server.served.contains("push/setdevice 0"));
    }
}
