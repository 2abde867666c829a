/*
 * Covers the My tab of the main screen against the backend stub. It checks the worker's details
 * after login, and the avatar flow from a gallery pick through a crop to an upload. It also checks
 * the entry rows, the update check and the logged-out state. setUp clears App.mUserInfo, so only
 * tests that call login before myTab see a worker.
 */
package com.obviro.worker.ui.worker.fragment;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.AboutActivity;
import com.obviro.worker.ui.worker.activity.BailActivity;
import com.obviro.worker.ui.worker.activity.FeedBackActivity;
import com.obviro.worker.ui.worker.activity.MyWalletActivity;
import com.obviro.worker.ui.worker.activity.PayCodeActivity;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.ui.worker.activity.info.MyHomePageActivity;
import com.obviro.worker.ui.worker.activity.info.MyInformationActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The My tab: the worker's name, number, points and avatar, and the entries to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkerMyFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        App.mUserInfo = null;
    }

    /**
     * Builds the main screen and switches to the My tab by clicking its button, since the screen
     * does not start on that tab.
     */
    private static WorkerMainActivity myTab() {
        WorkerMainActivity a = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        click(a, R.id.rb_my);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the class of the next started activity, removing that intent so
     * the next call reads its own.
     */
    private static String opened(WorkerMainActivity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMyTabShowsTheWorkerAndTakesANewAvatarFromTheGallery() throws Exception {
        login("13800000001", "123456");
        WorkerMainActivity a = myTab();
        // The name and points come from the profile fetch, so both are polled together. After that
        // the login button must be hidden.
        assertTrue(waitFor(() -> text(a, R.id.tv_my_name).equals("张师傅") && text(a, R.id.tv_my_point).equals("120")));
        assertEquals("13800000001", text(a, R.id.tv_my_number));
        assertEquals(View.GONE, a.findViewById(R.id.btn_my_login).getVisibility());

        // The avatar flow takes two results in order: the gallery pick, then a crop request
        // started for a result.
        click(a, R.id.tv_in_my_of_tx);
        clickInDialog("从相册选取");
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.jpg"))));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is expected to write to the file named in EXTRA_OUTPUT. The test copies its own
        // picture there before replying with an empty intent.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picture("cropped.jpg").toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The upload runs asynchronously. Once Headimage holds an upload/ path, the bytes the
        // server stored under that key must equal yjlz.jpg in the cache directory.
        assertTrue(waitFor(() -> server.workers.get("13800000001").getString("Headimage").startsWith("upload/")));
        String avatar = server.workers.get("13800000001").getString("Headimage");
        assertArrayEquals(Files.readAllBytes(new File(a.getCacheDir(), "yjlz.jpg").toPath()), server.files.get(avatar));
    }

    @Test
    public void theEntriesOpenTheirScreensAndTheUpdateRowOffersTheNewVersion() throws Exception {
        login("13800000001", "123456");
        WorkerMainActivity a = myTab();
        // The dot becomes visible asynchronously, so it is awaited before the rows are tapped.
        assertTrue(waitFor(() -> a.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE));
        assertEquals(MyInformationActivity.class.getName(), opened(a, R.id.rl_my_infor));
        assertEquals(MyWalletActivity.class.getName(), opened(a, R.id.rl_my_wallet));
        assertEquals(BailActivity.class.getName(), opened(a, R.id.rl_my_bail));
        assertEquals(PayCodeActivity.class.getName(), opened(a, R.id.rl_my_pay_code));
        assertEquals(FeedBackActivity.class.getName(), opened(a, R.id.rl_my_view));
        assertEquals(AboutActivity.class.getName(), opened(a, R.id.rl_my_about));
        // Tapping the name opens the home page rather than the information screen.
        assertEquals(MyHomePageActivity.class.getName(), opened(a, R.id.tv_my_name));
        // The service row must start an intent whose data is a tel: URI for the service number.
        click(a, R.id.rl_my_service);
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(a).getNextStartedActivity().getData());

        click(a, R.id.rl_my_update);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("新版本已准备好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void loggedOutTheTabOffersTheLoginScreen() {
        // Without login the login button shows and the name is hidden. The login button, the
        // wallet row and the avatar entry all lead to the login screen.
        WorkerMainActivity a = myTab();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_my_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_my_name).getVisibility());
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.btn_my_login));
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.rl_my_wallet));
        assertEquals(WorkerLoginActivity.class.getName(), opened(a, R.id.tv_in_my_of_tx));
    }
}
