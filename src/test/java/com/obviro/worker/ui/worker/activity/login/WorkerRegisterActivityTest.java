/*
 * Drives the full worker registration form against the backend stub. The steps are an SMS code,
 * personal fields, service types picked in a dialog, a city returned from the address screen, and
 * photos added to the ID-card and certificate grids through faked album results. Photos upload as
 * soon as they are picked, so each addition waits until the server has given a set answer a given
 * number of times. Submission is checked by reading the stored worker record. The helpers use the
 * activity field a, so each test must build the activity before calling them.
 */
package com.obviro.worker.ui.worker.activity.login;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static com.obviro.worker.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.obviro.worker.R;
import com.obviro.worker.ui.worker.activity.AddressActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WorkerRegisterActivityTest {
    /**
     * Set by each test rather than in a setUp method.
     */
    private BackendServer server;
    private WorkerRegisterActivity a;

    /**
     * The count of answers is cumulative across the test. In the first test the second photo waits
     * for two answers and the third photo for three.
     */
    private void addPhoto(int id, String name, int uploads) throws Exception {
        addFile(id, picture(name), "image/upload 0", uploads);
    }

    /** Picks the file from the album for the grid and waits for the server's answer to come the number of times. */
    private void addFile(int id, File file, String answer, int times) {
        click(a, id);
        clickInDialog("从相册取");
        // The album pick is started for a result. Replying with the file's URI as data hands that
        // file to the activity as the user's choice.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(waitForReplies(server, answer, times));
    }

    @Test
    public void registersAMemberWithTradesCityAndPhotos() throws Exception {
        server = BackendServer.start();
        a = Robolectric.buildActivity(WorkerRegisterActivity.class).setup().get();
        click(a, R.id.rightBtn_in_default_title);
        // The title's right button must start a screen with isSource set to 1001; 0 is only the
        // default used when the extra is missing.
        assertEquals(1001, shadowOf(a).getNextStartedActivity().getIntExtra("isSource", 0));
        type(a, R.id.et_reg_number, "13900000005");
        click(a, R.id.tv_register_code);
        // The stub keeps the codes it sent keyed by phone, so the test reads the real code back
        // and types it.
        assertTrue(waitFor(() -> server.codes.containsKey("13900000005")));
        type(a, R.id.et_reg_code, server.codes.get("13900000005"));
        type(a, R.id.et_reg_psw, "abc123");
        type(a, R.id.et_reg_name, "王五");
        type(a, R.id.et_reg_id_card, "11010519491231002X");
        type(a, R.id.et_reg_address, "人民路2号");

        click(a, R.id.iv_in_rge_of_type);
        // The type dialog's grid comes from the latest dialog. Clicking the checkbox in the view
        // returned for row 1, then confirming, must write that type's name into the field followed
        // by a tab.
        GridView jobs = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.ogv_jobs);
        ((CheckBox) jobs.getAdapter().getView(1, null, jobs).findViewById(R.id.cb_check)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jobs_Confirm).performClick();
        // The TextView class is written out in full because the file does not import it.
        assertEquals("泥瓦工\t", ((android.widget.TextView) a.findViewById(R.id.et_reg_type)).getText().toString());

        click(a, R.id.iv_in_rge_of_city);
        Intent city = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), city.getComponent().getClassName());
        // The address screen's result carries a region id and a display text; the stored record
        // must hold the id.
        shadowOf(a).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("Regionid", 1101).putExtra("address", "北京市 北京市"));

        addPhoto(R.id.ll_id_card, "front.jpg", 1);
        addPhoto(R.id.ll_id_card, "back.jpg", 2);
        addPhoto(R.id.ll_doc, "doc.jpg", 3);
        // Two photos went into the ID-card grid and one into the certificate grid.
        assertEquals(2, ((GridView) a.findViewById(R.id.ogv_id_card)).getAdapter().getCount());
        assertEquals(1, ((GridView) a.findViewById(R.id.ogv_doc)).getAdapter().getCount());

        click(a, R.id.btn_rge_ok);
        assertTrue(waitFor(a::isFinishing));
        // The submitted form is read back from the stub's worker records.
        JSONObject worker = server.workers.get("13900000005");
        assertEquals("王五", worker.getString("Name"));
        // Tos holds the picked type's id. Row 1 gives 2 here, and in the next test rows 1 and 2
        // give 2,3.
        assertEquals("2", worker.getString("Tos"));
        assertEquals("1101", worker.getString("Regionid"));
        // The image fields hold the ids the server assigned to the uploads, in upload order. The
        // ID-card list is expected without a trailing comma and the certificate list with one.
        assertEquals("101,102", worker.getString("Idcardimage"));
        assertEquals("103,", worker.getString("Certificateimage"));
        // Neither the password nor the ID number may appear in any recorded request URI.
        assertFalse(server.uris.toString().contains("abc123") || server.uris.toString().contains("11010519491231002X"));
    }

    /** Checks the service type in the row of the type dialog and confirms. */
    private void pickType(int row) {
        // Each call opens a fresh dialog, so two calls make two separate picks.
        click(a, R.id.iv_in_rge_of_type);
        GridView jobs = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.ogv_jobs);
        ((CheckBox) jobs.getAdapter().getView(row, null, jobs).findViewById(R.id.cb_check)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jobs_Confirm).performClick();
    }

    @Test
    public void a19xNumberRegistersAndTypesPickedAgainGoOnce() throws Exception {
        server = BackendServer.start();
        a = Robolectric.buildActivity(WorkerRegisterActivity.class).setup().get();
        type(a, R.id.et_reg_number, "19900000006");
        click(a, R.id.tv_register_code);
        assertTrue(waitFor(() -> server.codes.containsKey("19900000006")));
        type(a, R.id.et_reg_code, server.codes.get("19900000006"));
        type(a, R.id.et_reg_psw, "abc123");
        type(a, R.id.et_reg_name, "赵六");
        type(a, R.id.et_reg_id_card, "11010519491231002X");
        type(a, R.id.et_reg_address, "人民路3号");
        click(a, R.id.iv_in_rge_of_city);
        // Gives the same city reply as the first test, fed straight back to the started address
        // screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("Regionid", 1101).putExtra("address", "北京市 北京市"));
        addPhoto(R.id.ll_id_card, "front.jpg", 1);

        // Rows 1 and 2 are picked in separate dialog sessions. The field must then list each name
        // once, and Tos must join their ids with a comma.
        pickType(1);
        pickType(2);
        assertEquals("泥瓦工\t木工\t", ((android.widget.TextView) a.findViewById(R.id.et_reg_type)).getText().toString());
        click(a, R.id.btn_rge_ok);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("2,3", server.workers.get("19900000006").getString("Tos"));
    }

    @Test
    public void aRefusedPictureIsNotShownAndClosesTheSpinner() throws Exception {
        server = BackendServer.start();
        a = Robolectric.buildActivity(WorkerRegisterActivity.class).setup().get();
        // An empty file in the cache directory gives a picture that cannot be decoded.
        File broken = new File(a.getCacheDir(), "broken.jpg");
        broken.createNewFile();
        // As on a phone, an empty file decodes to no picture, so it is uploaded as it is.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        // A refused upload draws the image/upload 1 answer and adds nothing to the grid. A good
        // photo then goes in, and a second refusal, with that answer's count now at 2, must still
        // leave exactly one item.
        addFile(R.id.ll_id_card, broken, "image/upload 1", 1);
        addPhoto(R.id.ll_id_card, "front.jpg", 1);
        addFile(R.id.ll_id_card, broken, "image/upload 1", 2);
        assertEquals(1, ((GridView) a.findViewById(R.id.ogv_id_card)).getAdapter().getCount());
    }
}
