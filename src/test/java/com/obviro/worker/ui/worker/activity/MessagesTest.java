/*
 * Tests the message screens against BackendServer after a login, so App.mUserInfo carries a token.
 * Each screen is built directly, and where a click starts another screen, that screen is built
 * from the intent the click started.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickRow;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.row;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre, the order and system message lists, and a system message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        login("13800000001", "123456");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCentreShowsUnreadMarksUntilTheListsAreRead() {
        // This seeded unread timestamp leads the centre to show both previews, with an unread mark
        // on system messages only.
        App.mUserInfo.setUnreadtimestamp(1796461200);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(waitFor(() -> text(a, R.id.tv_order_in_message).equals("您有新的待抢订单")
                && text(a, R.id.tv_order_in_system_con).equals("平台公告")
                && a.findViewById(R.id.iv_order_in_system_num).getVisibility() == View.VISIBLE));
        // In this setup the order unread mark stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.iv_order_in_num).getVisibility());

        click(a, R.id.rl_order_in_system);
        // The list is started for a result, so the centre can refresh when it comes back.
        Intent list = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SystemMessageListActivity.class.getName(), list.getComponent().getClassName());
        SystemMessageListActivity read = Robolectric.buildActivity(SystemMessageListActivity.class, list).setup().get();
        // Opening the system list stores the newest system timestamp, 1796284800 here, in the
        // user.
        assertTrue(waitFor(() -> App.mUserInfo.getSystemtimestamp() == 1796284800));
        // Even a RESULT_CANCELED return with no data makes the centre refresh and drop the mark.
        shadowOf(a).receiveResult(list, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> a.findViewById(R.id.iv_order_in_system_num).getVisibility() == View.GONE));
    }

    @Test
    public void anOrderMessageOpensTheOrderToGrabOrTheAssignedOrder() {
        OrderMessageListActivity a = Robolectric.buildActivity(OrderMessageListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.messageListRecycler);
        // The adapter stays null until the reply arrives, so it is checked before its count.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals("新订单", ((TextView) row(list, 0).findViewById(R.id.tv_message_list_status)).getText().toString());
        assertEquals("系统分配订单成功", ((TextView) row(list, 1).findViewById(R.id.tv_message_list_status)).getText().toString());
        clickRow(list, 0);
        Intent grab = shadowOf(a).getNextStartedActivity();
        assertEquals(RushOrderDetailsActivity.class.getName(), grab.getComponent().getClassName());
        // The new-order row opens RushOrderDetailsActivity with Orderid 2, and that screen shows
        // its grab button.
        assertEquals(2, grab.getIntExtra("Orderid", 0));
        RushOrderDetailsActivity details = Robolectric.buildActivity(RushOrderDetailsActivity.class, grab).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_rush_order).getVisibility());
        // The system-assigned row opens OrderDetailsActivity by its order number instead.
        clickRow(list, 1);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("E20261201001", order.getStringExtra("Orderno"));
    }

    @Test
    public void aSystemMessageOpensWithItsText() {
        SystemMessageListActivity a = Robolectric.buildActivity(SystemMessageListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.systemMessageRecycler);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        clickRow(list, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The row's message id, 3, is passed to the detail screen as "id".
        assertEquals(3, detail.getIntExtra("id", 0));

        SystemMessageDetailActivity d = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        // The content is trimmed before comparing, so whitespace around the loaded text does not
        // fail the check.
        assertTrue(waitFor(() -> text(d, R.id.tv_message_detail_content).trim().equals("春节期间正常接单。")));
        assertEquals("平台公告", text(d, R.id.tv_in_default_title));
    }

    @Test
    public void theAboutPageShowsTheVersionAndOpensTheAgreements() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：1.0", text(a, R.id.tv_about_version));
        // The help link opens the agreement page with source 1002.
        click(a, R.id.tv_about_help);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1002, page.getIntExtra("isSource", 0));
    }

    @Test
    public void theVideoAndMemberRulesPagesOpen() {
        // VideoActivity gets an explicit intent, while MemberRulesActivity uses the default one.
        // Each is checked only by its title.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)).setup().get();
        assertEquals("视频分享", text(video, R.id.tv_in_default_title));
        MemberRulesActivity rules = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();
        assertEquals("会员条例", text(rules, R.id.tv_in_default_title));
    }
}
