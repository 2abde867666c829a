/*
 * Checks the profile form. The saved record is loaded into its rows, dialogs change sex, team
 * lead, working years and trades, and a certificate picture is chosen from the album and uploaded.
 * Submitting writes coded values back to the worker record. Each test starts its own server and
 * logs in before building the activity, because the first test edits the record before login.
 * pickTrade wraps the jobs dialog so picks can be repeated, and the second test shows that
 * pressing Back after editing trades asks for confirmation before leaving.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.clickRow;
import static com.obviro.worker.TestSupport.clickText;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.waitFor;
import static com.obviro.worker.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fcp.albumlibrary.activity.AlbumActivity;
import com.fcp.albumlibrary.bean.Image;
import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataFillActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSavedProfileAndSubmitsTheChanges() throws Exception {
        BackendServer server = BackendServer.start();
        JSONObject worker = server.workers.get("13800000001");
        // With this record the achievement row is expected to show "5-10人", and Leaderrank is
        // expected back unchanged on submit.
        worker.fluentPut("Leader", 1).put("Leaderrank", 2);
        login("13800000001", "123456");
        DataFillActivity a = Robolectric.buildActivity(DataFillActivity.class).setup().get();

        // Once the trades row is filled, the other rows are read without waiting.
        assertTrue(waitFor(() -> text(a, R.id.tv_tol).equals("水电维修,木工")));
        assertEquals("广州市", text(a, R.id.tv_city));
        assertEquals("3-5年", text(a, R.id.tv_years));
        assertEquals("5-10人", text(a, R.id.tv_achievement));

        click(a, R.id.rl_sex);
        // The woman option updates the row at once; on submit it is saved as "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_in_sex_dialog_of_woman).performClick();
        assertEquals("女", text(a, R.id.tv_sex));
        click(a, R.id.rl_banzu);
        Dialog whether = ShadowDialog.getLatestDialog();
        whether.findViewById(R.id.ll_in_sex_dialog_of_yes).performClick();
        // Choosing yes shows its mark and hides the no mark, so only one option is ticked at a
        // time.
        assertEquals(View.VISIBLE, whether.findViewById(R.id.iv_in_dialog_of_yes).getVisibility());
        assertEquals(View.GONE, whether.findViewById(R.id.iv_in_dialog_of_no).getVisibility());
        click(a, R.id.rl_nian);
        // Row 2 of the years list reads "5年以上" and is saved as "3", one more than its position.
        clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.lifeRecycler), 2);
        assertEquals("5年以上", text(a, R.id.tv_years));

        // The "+" cell in the picture grid opens the album.
        clickText(a.findViewById(R.id.picture_view), "+");
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(picture("cert.jpg").getAbsolutePath(), "cert.jpg", 0));
        // The album returns its choices under select_result, and the one chosen picture makes one
        // upload.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", chosen));
        assertTrue(waitForReplies(server, "image/upload 0", 1));

        click(a, R.id.btn_submit);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0", worker.getString("Sex"));
        assertEquals("3", worker.getString("Workinglife"));
        assertEquals("2", worker.getString("Leaderrank"));
        // Certificate ids are sent with a trailing comma.
        assertEquals("101,", worker.getString("Certificateimage"));
        // Trades are saved as their codes, separated by commas.
        assertEquals("1,3", worker.getString("Tos"));
    }

    /** Checks the trade in the row of the jobs dialog and confirms. */
    private static void pickTrade(DataFillActivity a, int row) {
        click(a, R.id.rl_work);
        GridView jobs = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.ogv_jobs);
        ((CheckBox) jobs.getAdapter().getView(row, null, jobs).findViewById(R.id.cb_check)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jobs_Confirm).performClick();
    }

    @Test
    public void pickingTradesAgainSendsEachOnceAndBackWithoutThemAsksFirst() throws Exception {
        BackendServer server = BackendServer.start();
        login("13800000001", "123456");
        DataFillActivity a = Robolectric.buildActivity(DataFillActivity.class).setup().get();
        assertTrue(waitFor(() -> text(a, R.id.tv_tol).equals("水电维修,木工")));

        pickTrade(a, 0);
        pickTrade(a, 1);
        // Picking row 0 and then row 1 leaves the row text with a trailing comma.
        assertEquals("水电维修,泥瓦工,", text(a, R.id.tv_tol));

        click(a, R.id.rl_work);
        GridView jobs = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.ogv_jobs);
        // Reopening the dialog shows row 1 still checked, so picks are kept between openings.
        assertTrue(((CheckBox) jobs.getAdapter().getView(1, null, jobs).findViewById(R.id.cb_check)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();
        // Back is sent as a down event and an up event. The confirm dialog must appear and the
        // activity stay open until Cancel is pressed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        clickInDialog("取消");

        pickTrade(a, 2);
        click(a, R.id.btn_submit);
        assertTrue(waitFor(a::isFinishing));
        // After a third pick, submitting sends each trade code once, in order: "1,2,3".
        assertEquals("1,2,3", server.workers.get("13800000001").getString("Tos"));
    }
}
