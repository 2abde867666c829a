/*
 * Drives the app-update check from an AboutActivity against a fresh backend for each test. The
 * first test follows one path through it. The update dialog appears, and a first tap without
 * permissions raises the permission request. A second tap, once permissions are granted, starts
 * UpdateService with the package address, and the service then writes the package to external
 * storage. The second test makes the backend report the same version and expects no dialog.
 * Because answers and downloads arrive later, both tests poll with waitFor rather than asserting
 * at once.
 */
package com.obviro.worker.updateapp;

import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.AboutActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppUtilTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Marks external storage mounted before anything runs, since the download is expected
        // under getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() takes the activity through create, start and resume, so it can show dialogs and
        // start intents.
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UpdateAppUtil(host).checkUpdateInfo();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本已准备好", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("优化抢单体验"));

        // WRITE_EXTERNAL_STORAGE is not granted yet, so this first tap is expected to open the
        // system permission request and start no service.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the intents it causes are recorded
        // before they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedService());
        // Granting both permissions and clicking the same dialog again lets the second tap reach
        // the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // The dialog is shown again so that its positive button can be clicked a second time.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent download = shadowOf(host).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://www.worker-images.example:9090/download/worker.apk", download.getStringExtra(UpdateService.APK_URL));

        // Robolectric only records started services, so the captured intent is handed to
        // UpdateService by hand; startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // Expected path: the external storage root, then a folder named after app_name, then
        // ehome.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/ehome.apk");
        // Polls until the file reaches 14 bytes, the length of "worker apk 1.1", so the content
        // check below does not read a partial file.
        assertTrue(waitFor(() -> apk.length() == "worker apk 1.1".length()));
        assertEquals("worker apk 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The package is not signed like the app, so the installer is not opened for it.
        assertTrue(waitFor(() -> server.served.contains("version 0")));
        // Neither the application nor the host may start an activity, so no installer intent was
        // sent.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theSameVersionAsksNothing() {
        // The backend's Version is set to 1.0 before the check runs, so the version request is
        // answered with it.
        server.data.getJSONObject("version").put("Version", "1.0");
        new UpdateAppUtil(host).checkUpdateInfo();
        // The served entry "version 0" shows that the version request was answered; there is no
        // later event to wait for.
        assertTrue(waitFor(() -> server.served.contains("version 0")));
        // The test then lets 300 ms pass, so that a dialog shown late would still be caught by the
        // null check.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
