/*
 * Checks that the profile page shows the logged-in worker's record and stays empty when the server
 * refuses the token. Two tests also call HttpApiImpl directly through call, which returns the
 * reply JSONObject, to check the server's answers to a bad token and a bad password apart from any
 * screen.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.call;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.http.HttpApiImpl;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHomePageActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    private static String text(MyHomePageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoggedInWorkersProfile() throws Exception {
        login("13800000001", "123456");
        MyHomePageActivity a = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();

        assertTrue(waitFor(() -> text(a, R.id.tv_info_name).equals("张师傅")));
        assertEquals("13800000001", text(a, R.id.tv_info_number));
        // Counts and scores are wrapped in display text: 12 orders become "接单量(12单)" and a score
        // of 4.0 becomes "4.0分".
        assertEquals("接单量(12单)", text(a, R.id.tv_order_amount));
        assertEquals("4.0分", text(a, R.id.tv_grade));
        // Each tag label and its count are separated by two tab characters.
        assertEquals("工作整洁卫生\t\t8", text(a, R.id.tv_info_clean));
        assertEquals("巧夺天工\t\t6", text(a, R.id.tv_info_wonderful));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_info_yes_auth).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_info_no_cash).getVisibility());
    }

    @Test
    public void showsAFractionalScoreAsItIs() throws Exception {
        server.workers.get("13800000001").put("OverallScore", 4.7);
        login("13800000001", "123456");
        MyHomePageActivity a = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        // 4.7 keeps its decimal, so the score is not rounded to a whole number.
        assertTrue(waitFor(() -> text(a, R.id.tv_grade).equals("4.7分")));
    }

    @Test
    public void aWrongTokenIsRefusedAndTheScreenStaysEmpty() throws Exception {
        login("13800000001", "123456");
        // The token is replaced after login, so the app still has a session but the server rejects
        // it.
        App.mUserInfo.setTocken("not-a-token");
        JSONObject refused = call(h -> HttpApiImpl.getInstance().workerInfo(h));
        assertEquals(BackendServer.NOT_LOGGED_IN, refused.getInt("status"));

        // Cleared so that the wait below sees only requests made by this activity.
        server.served.clear();
        MyHomePageActivity a = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        assertTrue(waitFor(() -> server.served.contains("master/user/info 2")));
        // waitFor serves only as a delay here and its result is ignored; it gives a late reply
        // about 300 ms to reach the screen before the checks.
        long delivered = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > delivered);

        // The number still shows because it does not come from the refused reply, while the name
        // and the certified icon stay at their empty defaults.
        assertEquals("13800000001", text(a, R.id.tv_info_number));
        assertEquals("", text(a, R.id.tv_info_name));
        assertEquals(View.GONE, a.findViewById(R.id.iv_info_yes_auth).getVisibility());
    }

    @Test
    public void aWrongPasswordIssuesNoToken() {
        JSONObject reply = call(h -> HttpApiImpl.getInstance().workerLogin("13800000001", App.Usertype, "wrong", h));
        assertEquals(BackendServer.WRONG, reply.optInt("status"));
        // isNull holds both for a missing Token and for an explicit JSON null.
        assertTrue(reply.isNull("Token"));
    }
}
