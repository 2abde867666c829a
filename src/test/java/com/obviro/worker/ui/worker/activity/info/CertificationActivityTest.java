/*
 * Exercises real-name certification. A head photo chosen from the gallery and an ID card front
 * taken with the OCR camera are each uploaded, the OCR reading fills the confirmation text, and
 * submitting sends both to masterreg/certify. takePhotos drives both photo steps and waits on the
 * count of successful image/upload replies, so every test starts with two uploads done. Because
 * the OCR result is tied to the capture file in advance, a test can choose between a readable card
 * and no reading.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.waitFor;
import static com.obviro.worker.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.utils.FileUtil;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    private BackendServer server;
    private CertificationActivity a;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        login("13800000001", "123456");
        // The activity is built after login so that it starts with the logged-in user.
        a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
    }

    /** A head photo from the gallery, then the ID card front through the OCR camera. */
    private void takePhotos(IDCardResult read) throws Exception {
        click(a, R.id.iv_upload_pic);
        // The head-photo button opens a choice dialog, and its gallery entry must fire
        // ACTION_PICK.
        clickInDialog("从相册选取");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("head.jpg"))));
        assertTrue(waitForReplies(server, "image/upload 0", 1));

        // The capture file is filled with the test picture and paired with the wanted reading
        // before the camera is opened.
        File card = FileUtil.getSaveFile(a.getApplication());
        Files.copy(picture("card.jpg").toPath(), card.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        OCR.setResultForFile(card, read);
        click(a, R.id.iv_upload_pic_zheng);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The launch must ask for the front of an ID card.
        assertEquals(CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));
        // The card image makes the second successful upload.
        assertTrue(waitForReplies(server, "image/upload 0", 2));
    }

    @Test
    public void certifiesWithTheReadIdCardAndOpensTheProfileForm() throws Exception {
        takePhotos(new IDCardResult(new Word("李四"), new Word("11010519491231002X")));
        // The reading text appears only after OCR succeeds, and it must contain the name read from
        // the card.
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_content).getVisibility() == View.VISIBLE));
        assertTrue(((TextView) a.findViewById(R.id.tv_content)).getText().toString().contains("李四"));

        click(a, R.id.btn_certificate);
        assertTrue(waitFor(() -> server.served.contains("masterreg/certify 0")));
        // After the certify reply, the activity opens DataFillActivity for a result.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        assertEquals(DataFillActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("李四", server.workers.get("13800000001").getString("Name"));
        // The server keeps the recognised name and the two uploaded image ids joined by a comma.
        assertEquals("101,102", server.workers.get("13800000001").getString("Idcardimage"));
    }

    @Test
    public void anUnreadableCardAndARefusedCertificationAreToldAndLeaveNoSpinner() throws Exception {
        // A null reading stands for a card OCR cannot read. The image still uploads, but the
        // not-an-ID toast appears.
        takePhotos(null);
        assertTrue(waitFor(() -> "不是身份证哦~".equals(ShadowToast.getTextOfLatestToast())));

        OCR.setResultForFile(FileUtil.getSaveFile(a.getApplication()), new IDCardResult(new Word("李四"), new Word("11010519491231002X")));
        // Delivers a camera result again without a click, now with a readable card, which causes
        // the third upload.
        shadowOf(a).receiveResult(new Intent(a, CameraActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));
        assertTrue(waitForReplies(server, "image/upload 0", 3));
        // With a token the server does not accept, the certify reply is recorded as NOT_LOGGED_IN.
        App.mUserInfo.setTocken("expired");
        click(a, R.id.btn_certificate);

        assertTrue(waitFor(() -> server.served.contains("masterreg/certify " + BackendServer.NOT_LOGGED_IN)));
        // The progress dialog opened for the submit must close on failure instead of staying on
        // screen.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("提交认证失败~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
