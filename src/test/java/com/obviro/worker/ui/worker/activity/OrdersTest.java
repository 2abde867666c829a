/*
 * Drives the worker app's order screens under Robolectric against a BackendServer that setUp
 * starts anew and logs one worker into before each test. Each test arranges its case by editing
 * the server's in-memory `data` (orders reached by their 1-based Orderid through `stored`), then
 * starts a screen with Orderid and Orderno extras. It waits on the UI, or on the server's `served`
 * log of handled requests, and then asserts on views, started intents, toasts and the stored JSON.
 * Album and photo-browser results are handed back through the shadow activity, as `pick` and
 * `delete` do, so chosen photos reach the upload endpoint without real pickers. `settle` advances
 * the main looper's clock for lists that refresh after a delay, while plain `waitFor` serves
 * screens that show replies directly.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.start;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.clickRow;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.picture;
import static com.obviro.worker.TestSupport.row;
import static com.obviro.worker.TestSupport.type;
import static com.obviro.worker.TestSupport.waitFor;
import static com.obviro.worker.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fcp.albumlibrary.bean.Image;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.WorkerTimeLineAdapter;
import com.obviro.worker.bean.TimeLineBean;
import com.obviro.worker.utils.pictrue.ImageCheckActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Orders: grabbing, received orders, an order's progress and details, quoting, starting work; feedback. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Replaced in setUp before each test. Tests write its `data` JSON to arrange cases and count
     * entries of its `served` list, such as "order/status 0", which are a path followed by a
     * number.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Every test here runs as this worker, so an order whose Master is set to this number
        // counts as the worker's own.
        login("13800000001", "123456");
    }


    /**
     * Builds the two extras each order screen reads: Orderid as an int and Orderno as a string.
     * Callers chain further extras onto the returned intent, such as Isrequested or price.
     */
    private static Intent order(int orderid, String orderno) {
        return new Intent().putExtra("Orderid", orderid).putExtra("Orderno", orderno);
    }

    /** Runs the main looper through the lists' one-second refresh delay until the condition holds. */
    private static boolean settle(java.util.function.BooleanSupplier condition) {
        return waitFor(() -> {
            // Each poll first moves the main looper's clock on by 300 ms so that delayed posts run
            // between checks; four polls, 1200 ms, pass a one-second refresh delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a condition such as count == 2 simply stays false
        // until the list is bound, rather than throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private JSONObject stored(int orderid) {
        // Maps an Orderid to index orderid - 1, so stored(2) is the element at index 1; this holds
        // only while the orders array is kept in id order from 1. Tests edit the order through the
        // returned object to change what the server serves next.
        return server.data.getJSONArray("orders").getJSONObject(orderid - 1);
    }

    /** Picks the picture in the screen's album; with uploads > 0, waits until the server has had that many. */
    private void pick(Activity a, String name, int uploads) throws Exception {
        // Tapping the "+" cell of the picture grid starts the album for a result.
        com.obviro.worker.TestSupport.clickText(a.findViewById(R.id.picture_view), "+");
        // The captured intent is the one that must be handed back, so the result is routed to the
        // same request.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(picture(name).getAbsolutePath(), name, 0));
        // The screen reads the chosen pictures from the "select_result" extra as a parcelable
        // ArrayList of Image.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", chosen));
        // The count is cumulative over the whole test, so a second pick passes 2 and not 1. With 0
        // it does not wait, which leaves that upload still running.
        assertTrue(uploads == 0 || waitForReplies(server, "image/upload 0", uploads));
    }

    /** Deletes the shown picture at the position in the photo browser. */
    private static void delete(Activity a, int position) {
        ((ViewGroup) a.findViewById(R.id.picture_view)).getChildAt(position).performClick();
        // Tapping a shown picture opens the photo browser for a result.
        Intent browse = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Integer> deleted = new ArrayList<>();
        deleted.add(position);
        // The screen takes result code 2100, together with the "picture_delete" list of positions,
        // as the pictures to drop.
        shadowOf(a).receiveResult(browse, 2100, new Intent().putIntegerArrayListExtra("picture_delete", deleted));
    }

    @Test
    public void grabbingAnOrderMovesItToTheReceivedOrdersAndTheListReloadsOnce() {
        // Kept as a controller so the list can later be paused, stopped and restarted, the way a
        // screen behaves while another is shown over it.
        ActivityController<RushOrderListActivity> screen = Robolectric.buildActivity(RushOrderListActivity.class).setup();
        RushOrderListActivity list = screen.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_rush_order);
        // Two orders are open for grabbing at first.
        assertTrue(settle(() -> count(rows) == 2));
        clickRow(rows, 0);
        // The details are started for a result, so the list can later be handed RESULT_OK for this
        // same request.
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(RushOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("Isrequested", 0));

        // The list is stopped before the details screen is built, as it would be beneath the
        // details in the app.
        screen.pause().stop();
        RushOrderDetailsActivity a = Robolectric.buildActivity(RushOrderDetailsActivity.class, details).setup().get();
        // The grab is tapped only after the details have loaded, once the second order's number is
        // shown.
        assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.tv_rush_order_no)).getText().toString().equals("E20261205002")));
        click(a, R.id.btn_rush_order);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // After a successful grab the server records this worker as the Master of order 2.
        assertEquals("13800000001", stored(2).getString("Master"));

        // The result is delivered and the list is brought back to the foreground; the grabbed
        // order must then drop out, leaving one row.
        shadowOf(list).receiveResult(details, Activity.RESULT_OK, null);
        screen.restart().start().resume();
        assertTrue(settle(() -> count(rows) == 1));
        // Three more virtual seconds pass and the count is checked again, so a repeated or late
        // reload that changed the rows would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(settle(() -> count(rows) == 1));

        ReceivedOrderActivity received = start(ReceivedOrderActivity.class, null);
        RecyclerView mine = (RecyclerView) received.findViewById(R.id.recycler_received_order);
        // The worker's received list now holds four orders; without the grab it shows three, as
        // aReceivedOrderOpensItsDetails expects.
        assertTrue(settle(() -> count(mine) == 4));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        JSONArray orders = server.data.getJSONArray("orders");
        // Adds nine copies of order 3 with ids 6 to 14, giving more orders than one page holds.
        for (int i = 6; i <= 14; i++) {
            orders.add(new JSONObject(stored(3)).fluentPut("Orderid", i).fluentPut("Orderno", "E202612060" + i));
        }
        RushOrderListActivity a = start(RushOrderListActivity.class, null);
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.recycler_rush_order);
        // The first page shows ten rows.
        assertTrue(settle(() -> count(rows) == 10));

        // Without its orders the stand-in drops the request, as a lost connection would.
        BGARefreshLayout refresh = (BGARefreshLayout) a.findViewById(R.id.refresh_bga_rush_order);
        // With the "orders" key removed, the next load-more request fails and the screen shows its
        // network-error toast.
        server.data.remove("orders");
        refresh.beginLoadingMore();
        assertTrue(settle(() -> "亲,网络不好请检查你的网络哦~".equals(ShadowToast.getTextOfLatestToast())));
        // The same array is put back. The second load more must reach eleven rows, which it only
        // does if the page that failed is requested again rather than skipped.
        server.data.put("orders", orders);
        refresh.beginLoadingMore();
        assertTrue(settle(() -> count(rows) == 11));
    }

    @Test
    public void anOrderTakenByAnotherIsRefused() {
        // Another worker already holds order 3, so the server refuses the grab.
        stored(3).put("Master", "13900009999");
        RushOrderDetailsActivity a = start(RushOrderDetailsActivity.class, order(3, "E20261206003").putExtra("Isrequested", 1));
        click(a, R.id.btn_rush_order);
        assertTrue(waitFor(() -> "手慢了，订单已被抢走~".equals(ShadowToast.getTextOfLatestToast())));
        // On refusal the screen stays open after showing the toast.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aReceivedOrderOpensItsDetails() {
        ReceivedOrderActivity a = start(ReceivedOrderActivity.class, null);
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.recycler_received_order);
        // This worker holds three orders at the start.
        assertTrue(settle(() -> count(rows) == 3));
        clickRow(rows, 0);
        // The details are opened with a plain start, not for a result, and carry the first order's
        // Orderid and Orderno.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("Orderid", 0));
        assertEquals("E20261201001", details.getStringExtra("Orderno"));
    }

    @Test
    public void theProgressTabConfirmsAnOrderAndShowsTheTimeline() {
        // Makes this worker the Master of order 2, so its progress tab shows the steps to act on.
        stored(2).put("Master", "13800000001");
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(2, "E20261205002"));
        RecyclerView timeline = (RecyclerView) a.findViewById(R.id.time_line_recycler);
        assertTrue(waitFor(() -> count(timeline) == 8));
        // A width above zero shows that the rows were laid out with their text measured.
        assertTrue(row(timeline, 0).findViewById(R.id.item_time_line_txt).getWidth() > 0);
        assertTrue(row(timeline, 3).findViewById(R.id.item_time_line_txt).getWidth() > 0);
        // Tapping step 1's go area asks for confirmation; confirming it moves the stored Done
        // value to 2.
        row(timeline, 1).findViewById(R.id.rl_go).performClick();
        clickInDialog("确认");
        assertTrue(waitFor(() -> stored(2).getIntValue("Done") == 2));
        // Waits for at least three successful status replies, so the refresh after confirming has
        // landed before the pay-code button is tapped.
        assertTrue(waitFor(() -> server.served.stream().filter(s -> s.equals("order/status 0")).count() >= 3));

        click(a, R.id.btn_pay_code);
        assertEquals(PayCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProgressTabOpensTheQuoteAndFinishesWork() {
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(1, "E20261201001"));
        RecyclerView timeline = (RecyclerView) a.findViewById(R.id.time_line_recycler);
        assertTrue(waitFor(() -> count(timeline) == 8));
        row(timeline, 2).findViewById(R.id.rl_go).performClick();
        Intent quote = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(HomeQuotationActivity.class.getName(), quote.getComponent().getClassName());
        // The quote screen receives the order's price as text in double form, "300.0".
        assertEquals("300.0", quote.getStringExtra("price"));

        // Before the quote returns, order 1 is advanced on the server to Done 5, with three more
        // Times entries, so that the reload triggered by RESULT_OK shows the later steps as
        // reachable.
        stored(1).fluentPut("Done", 5).getJSONArray("Times").addAll(java.util.Arrays.asList("t", "t", "t"));
        shadowOf(a).receiveResult(quote, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> server.served.stream().filter(s -> s.equals("order/status 0")).count() >= 3));
        assertTrue(waitFor(() -> count(timeline) == 8));
        // Confirming step 5 moves the stored Done value to 7.
        row(timeline, 5).findViewById(R.id.rl_go).performClick();
        clickInDialog("确认");
        assertTrue(waitFor(() -> stored(1).getIntValue("Done") == 7));
        // After that reload, step 6 shows text in its second line.
        assertTrue(waitFor(() -> ((TextView) row(timeline, 6).findViewById(R.id.item_time_line_txt2)).length() > 0));
        row(timeline, 7).findViewById(R.id.rl_go).performClick();
        clickInDialog("确认");
        // Confirming the last step, at position 7, moves Done to 8.
        assertTrue(waitFor(() -> stored(1).getIntValue("Done") == 8));
    }

    @Test
    public void theTimelineRebindsPendingStepsAndTakesANullTimeAsPending() {
        // Six steps: the first five carry a time of "t", and the last carries null.
        List<TimeLineBean> steps = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            steps.add(new TimeLineBean("步骤" + i, i < 5 ? "t" : null));
        }
        RecyclerView timeline = new RecyclerView(RuntimeEnvironment.getApplication());
        timeline.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Drives the adapter directly, with no activity, and a click listener that does nothing.
        timeline.setAdapter(new WorkerTimeLineAdapter(steps, position -> { }));
        // Position 4, the last step with a time, shows the clickable arrow; the null time at
        // position 5 is read as a pending step.
        assertEquals(View.VISIBLE, row(timeline, 4).findViewById(R.id.iv_click).getVisibility());

        // An empty time at position 0 is shown after a rebind; the same row must then take the
        // pending colour even though it was first bound as a finished step.
        steps.set(0, new TimeLineBean("步骤0", ""));
        timeline.getAdapter().notifyDataSetChanged();
        TextView first = (TextView) row(timeline, 0).findViewById(R.id.item_time_line_txt);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.black_light), first.getCurrentTextColor());
    }

    @Test
    public void aCancelledOrdersShortTimelineShowsAndHidesPayment() {
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(5, "E20261110005"));
        RecyclerView timeline = (RecyclerView) a.findViewById(R.id.time_line_recycler);
        // Cancelled order 5 shows only two steps.
        assertTrue(waitFor(() -> count(timeline) == 2));
        assertEquals(View.GONE, a.findViewById(R.id.ll_pay).getVisibility());
    }

    @Test
    public void tappingTheLastStepOfAnOrderCancelledBeforeWorkStartedOpensNothing() {
        // Order 5 is given Done 4 and three more times, which yields five steps.
        stored(5).fluentPut("Done", 4).getJSONArray("Times").addAll(java.util.Arrays.asList("t", "t", "t"));
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(5, "E20261110005"));
        RecyclerView timeline = (RecyclerView) a.findViewById(R.id.time_line_recycler);
        assertTrue(waitFor(() -> count(timeline) == 5));
        row(timeline, 4).findViewById(R.id.rl_go).performClick();
        // Tapping the last step of this order starts no activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theDetailsTabShowsTheOrderCopiesTheAddressAndOpensPhotosAndPayments() {
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(1, "E20261201001"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_in_order_of_name) != null
                && ((TextView) a.findViewById(R.id.tv_in_order_of_name)).getText().toString().contains("陈女士")));
        // The status line shows the label of the order's current step.
        assertEquals("师傅接单", ((TextView) a.findViewById(R.id.tv_static)).getText().toString());

        // A long press on the address copies it to the clipboard as the first clip item.
        a.findViewById(R.id.rl_detail_address).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("中山大道1号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        GridView photos = (GridView) a.findViewById(R.id.ogv_image);
        // The photo grid's first cell is built through its adapter and clicked, which opens the
        // image viewer.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.expression_grid_item_image).performClick();
        assertEquals(ImageCheckActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_pay_history);
        Intent pays = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentHistoryActivity.class.getName(), pays.getComponent().getClassName());
        // The payment history is opened for this order's number.
        assertEquals("E20261201001", pays.getStringExtra("Orderno"));
    }

    @Test
    public void theDetailsOfAnOrderWithNoFinishedStepShowItsFirstStep() {
        // Order 3 has no finished step.
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(3, "E20261206003"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With no step finished, the status shows the first step's label.
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_static) != null
                && ((TextView) a.findViewById(R.id.tv_static)).getText().toString().equals("用户下单")));
        assertEquals(View.GONE, a.findViewById(R.id.iv_ly).getVisibility());
    }

    @Test
    public void aLongPressOnTheAddressOfAnOrderThatDidNotLoadCopiesNothing() {
        // Another worker holds order 3, so the status requests fail and the details never load.
        stored(3).put("Master", "13900009999");
        OrderDetailsActivity a = start(OrderDetailsActivity.class, order(3, "E20261206003"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waits for two failed status replies before testing the long press.
        assertTrue(waitForReplies(server, "order/status 1", 2));
        // The long press is still consumed, returning true, but puts nothing on the clipboard.
        assertTrue(a.findViewById(R.id.rl_detail_address).performLongClick());
        assertFalse(((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void anOwnQuoteWithAReasonAndAPhotoIsSentAndTheSystemPriceCanBeAccepted() throws Exception {
        Intent extras = order(1, "E20261201001").putExtra("price", "300.0").putExtra("Rejectpricereason", "")
                .putStringArrayListExtra("Rejectpriceimage", new ArrayList<String>());
        HomeQuotationActivity a = start(HomeQuotationActivity.class, extras);
        // Submitting with no price entered is stopped by a toast and sends nothing.
        click(a, R.id.btn_submit_quotation);
        assertEquals("报价不能为空", ShadowToast.getTextOfLatestToast());

        com.obviro.worker.TestSupport.clickText(a.findViewById(R.id.picture_view), "+");
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(picture("site.jpg").getAbsolutePath(), "site.jpg", 0));
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", chosen));
        // This is the first upload of the test, and the server stores its id as 101.
        assertTrue(waitForReplies(server, "image/upload 0", 1));
        type(a, R.id.et_my_price, "350");
        type(a, R.id.et_my_reason, "需更换水管");
        click(a, R.id.btn_submit_quotation);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(350, stored(1).getIntValue("Masterprice"));
        // Masterimage holds the uploaded ids each followed by a comma, so a single photo gives
        // "101,".
        assertEquals("101,", stored(1).getString("Masterimage"));
        // Sending an own quote sets the order's Done value to 4.
        assertEquals(4, stored(1).getIntValue("Done"));

        // Rewinds order 4 to Done 2 so it can be quoted again.
        stored(4).put("Done", 2);
        // Index 3 is removed before index 2, so the second removal still finds its element at
        // index 2; two Times entries remain.
        stored(4).getJSONArray("Times").remove(3);
        stored(4).getJSONArray("Times").remove(2);
        HomeQuotationActivity b = start(HomeQuotationActivity.class, order(4, "E20261120004").putExtra("price", "1200.0")
                .putStringArrayListExtra("Rejectpriceimage", new ArrayList<String>()));
        // The title's right button accepts the system price, and the "1200.0" extra is stored as
        // 1200.
        click(b, R.id.rightBtn_in_default_title);
        assertTrue(waitFor(b::isFinishing));
        assertEquals(1200, stored(4).getIntValue("Masterprice"));
    }

    @Test
    public void startingWorkSendsTheNoteAndPhotos() throws Exception {
        SiteConstructionActivity a = start(SiteConstructionActivity.class, order(4, "E20261120004"));
        type(a, R.id.et_feedback, "已进场，开始刷墙");
        click(a, R.id.btn_feedback);
        // A note without a photo is refused with a toast.
        assertEquals("施工图片不能为空~", ShadowToast.getTextOfLatestToast());

        com.obviro.worker.TestSupport.clickText(a.findViewById(R.id.picture_view), "+");
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(picture("wall.jpg").getAbsolutePath(), "wall.jpg", 0));
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", chosen));
        assertTrue(waitForReplies(server, "image/upload 0", 1));
        click(a, R.id.btn_feedback);
        assertTrue(waitFor(a::isFinishing));
        // The note is stored under the key "Feeback", spelled as the server expects it.
        assertEquals("已进场，开始刷墙", stored(4).getString("Feeback"));
        // Starting work moves the stored Done value to 5.
        assertEquals(5, stored(4).getIntValue("Done"));
    }

    @Test
    public void workStartsOnceEveryShownPhotoIsUploadedAndWithoutDeletedOnes() throws Exception {
        SiteConstructionActivity a = start(SiteConstructionActivity.class, order(4, "E20261120004"));
        type(a, R.id.et_feedback, "已进场，开始刷墙");
        pick(a, "wall.jpg", 1);
        // The second photo's upload is not awaited, so submitting right after must still see it in
        // flight.
        pick(a, "door.jpg", 0);
        click(a, R.id.btn_feedback);
        // While an upload is unfinished, submitting is refused with a toast and the screen stays
        // open.
        assertEquals("施工图片未上传完成~", ShadowToast.getTextOfLatestToast());
        assertTrue(waitForReplies(server, "image/upload 0", 2));

        // Deleting position 0 drops the first photo, id 101, and leaves the door photo, id 102.
        delete(a, 0);
        click(a, R.id.btn_feedback);
        assertTrue(waitFor(a::isFinishing));
        // Siteimage holds the remaining ids without a trailing comma, unlike Masterimage.
        assertEquals("102", stored(4).getString("Siteimage"));
    }

    @Test
    public void deletedPhotosAreLeftOutOfAQuoteAndOfFeedback() throws Exception {
        HomeQuotationActivity a = start(HomeQuotationActivity.class, order(1, "E20261201001").putExtra("price", "300.0")
                .putStringArrayListExtra("Rejectpriceimage", new ArrayList<String>()));
        pick(a, "pipe.jpg", 1);
        pick(a, "tap.jpg", 2);
        // Both uploads finished, as ids 101 and 102; deleting position 0 leaves only 102 in the
        // quote.
        delete(a, 0);
        type(a, R.id.et_my_price, "350");
        type(a, R.id.et_my_reason, "需更换水管");
        click(a, R.id.btn_submit_quotation);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("102,", stored(1).getString("Masterimage"));

        FeedBackActivity b = start(FeedBackActivity.class, null);
        Spinner types = (Spinner) b.findViewById(R.id.spinner_type);
        // The feedback types are filled in asynchronously; three are offered.
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3));
        types.setSelection(1);
        type(b, R.id.et_feedback, "希望增加夜间订单");
        // Upload ids keep counting across both screens in this test, so these photos get 103 and
        // 104.
        pick(b, "a.jpg", 3);
        pick(b, "b.jpg", 4);
        // Deleting position 1 removes the second feedback photo, leaving 103.
        delete(b, 1);
        click(b, R.id.btn_feedback);
        assertTrue(waitFor(b::isFinishing));
        assertEquals("103", server.data.getJSONArray("feedbacks").getJSONObject(0).getString("Imageid"));
    }

    @Test
    public void aRefusedFeedbackSaysSoAndFreesTheScreen() {
        // Clearing the logged-in user makes the server refuse the feedback, which it logs as
        // "feedback 1".
        App.mUserInfo = null;
        FeedBackActivity a = start(FeedBackActivity.class, null);
        Spinner types = (Spinner) a.findViewById(R.id.spinner_type);
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3));
        types.setSelection(1);
        type(a, R.id.et_feedback, "希望增加夜间订单");
        click(a, R.id.btn_feedback);
        assertTrue(waitForReplies(server, "feedback 1", 1));
        assertEquals("提交反馈失败~", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open so the feedback can be sent again.
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndIsSentWithItsType() {
        FeedBackActivity a = start(FeedBackActivity.class, null);
        Spinner types = (Spinner) a.findViewById(R.id.spinner_type);
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3));
        click(a, R.id.btn_feedback);
        // Sending with empty text is refused with a toast and sends nothing.
        assertEquals("意见反馈不能为空~", ShadowToast.getTextOfLatestToast());

        types.setSelection(1);
        type(a, R.id.et_feedback, "希望增加夜间订单");
        click(a, R.id.btn_feedback);
        assertTrue(waitFor(a::isFinishing));
        JSONObject sent = server.data.getJSONArray("feedbacks").getJSONObject(0);
        // Spinner selection 1 is sent as the Type text shown here, not as an index.
        assertEquals("订单问题", sent.getString("Type"));
        assertEquals("希望增加夜间订单", sent.getString("Feedback"));
    }
}
