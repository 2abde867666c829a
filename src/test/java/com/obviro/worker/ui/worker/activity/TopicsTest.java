/*
 * Checks the hot-topic pages, a topic's web page and its bridge, the share dialog, and the
 * red-packet screen against a fresh BackendServer for each test. The topic categories come from
 * the server's data, are parsed into WorkerHomeBean and passed to the pager as a Serializable
 * extra. Lists that refresh after a delay are polled through `settle`, with `visibleList` choosing
 * among the pager's live pages. Shadows expose the WebView's loaded URL and script interface, and
 * OnekeyShare records the last share it showed. The red-packet tests steer their outcome through
 * the worker's Chances and login token on the server.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.clickRow;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.WorkerHomeBean;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.youth.banner.Banner;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

/** Hot topics, a topic's page and sharing it, and red packets. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    /**
     * Each poll first moves the main looper's clock on by 300 ms, so delayed list refreshes run
     * between checks.
     */
    private static boolean settle(java.util.function.BooleanSupplier condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void hotTopicsPageThroughCategoriesAndLoadMoreUnderABanner() {
        // Copied into an ArrayList so that the list can be cast to Serializable and put into the
        // extra.
        ArrayList<WorkerHomeBean> categories = new ArrayList<>(JSON.parseArray(server.data.getJSONArray("categories").toJSONString(), WorkerHomeBean.class));
        // Index 5 opens the sixth category's page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class).putExtra("data", (Serializable) categories).putExtra("index", 5);
        HotTopicActivity a = Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(5, pager.getCurrentItem());
        // The pager keeps neighbouring pages alive, so the shown list is found by its row count;
        // the current page reaches 11 rows.
        assertTrue(settle(() -> {
            RecyclerView topics = visibleList(pager);
            return topics != null && topics.getAdapter().getItemCount() == 11;
        }));
        RecyclerView topics = visibleList(pager);
        assertTrue(a.findViewById(R.id.banner) instanceof Banner);

        // The list's direct parent is its refresh layout.
        BGARefreshLayout refresh = (BGARefreshLayout) ((View) topics.getParent());
        refresh.beginLoadingMore();
        // Loading more adds two rows, from 11 to 13.
        assertTrue(settle(() -> topics.getAdapter().getItemCount() == 13));

        clickRow(topics, 1);
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonDetailsActivity.class.getName(), topic.getComponent().getClassName());
        // The row at position 1 opens the topic with id 600.
        assertEquals(600, topic.getIntExtra("id", 0));
    }

    /**
     * Scans the pager's live child pages and returns the first list bound with more than three
     * rows. It returns null while none qualifies, which keeps `settle` polling; pages with three
     * or fewer rows are passed over.
     */
    private static RecyclerView visibleList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.hottopics_gridview_recycler);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 3) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aTopicPageLoadsAndItsBridgeOpensTheLoginScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDetailsActivity.class).putExtra("id", 600).putExtra("Title", "话题6-1");
        CommonDetailsActivity a = Robolectric.buildActivity(CommonDetailsActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        // The page loads the hot-topic page with the topic's id as its query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.homerepair.example:9090/html/hottopic/index.html?id=600"));

        // The script interface is registered under the name "text", and goLogin is called by
        // reflection, as page script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("text");
        Method goLogin = bridge.getClass().getMethod("goLogin");
        goLogin.invoke(bridge);
        assertEquals(WorkerLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a, R.id.rightIv_in_default_title);
        // The share icon opens the share dialog and passes on the topic's Title.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonShareDialogActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("话题6-1", share.getStringExtra("Title"));
    }

    @Test
    public void sharingRecordsTheShareOnTheChosenPlatform() {
        // Clears shares recorded by earlier tests, so getLastShown refers to this one.
        OnekeyShare.clearShownShares();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareDialogActivity.class).putExtra("isSource", 1003);
        CommonShareDialogActivity a = Robolectric.buildActivity(CommonShareDialogActivity.class, intent).setup().get();
        // The moments button shares to the WechatMoments platform and then closes the dialog.
        click(a, R.id.sharePengyouquan);
        assertTrue(a.isFinishing());
        OnekeyShare shown = OnekeyShare.getLastShown();
        assertEquals("WechatMoments", shown.getPlatform());
        assertEquals("http://www.homerepair.example:9090/v1/web/download", shown.getUrl());
    }

    @Test
    public void redPacketsSpendChancesAndRefuseWhenNoneAreLeft() throws Exception {
        login("13800000001", "123456");
        // Gives the worker two chances before the screen loads them.
        server.workers.get("13800000001").put("Chances", 2);
        RushRedBagActivity a = Robolectric.buildActivity(RushRedBagActivity.class).setup().get();
        // Grabbing is tapped only after the chances reply has arrived.
        assertTrue(waitFor(() -> server.served.contains("redpackage/chance 0")));
        click(a, R.id.btn_red_gard);
        assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.tv_context)).getText().toString().contains("5")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_happy).getVisibility());
        // The five points won are added to the worker's stored Bonuspoint total.
        assertEquals(125, server.workers.get("13800000001").getIntValue("Bonuspoint"));

        // The second grab uses up the last chance, so the third is refused with a toast.
        click(a, R.id.btn_red_gard);
        assertTrue(waitFor(() -> server.served.stream().filter(s -> s.equals("redpackage/grad 0")).count() == 2));
        click(a, R.id.btn_red_gard);
        assertTrue(waitFor(() -> "抱歉，你抢红包的机会用完啦~".equals(ShadowToast.getTextOfLatestToast())));

        click(a, R.id.btn_share);
        Intent share = shadowOf(a).getNextStartedActivityForResult().intent;
        // The share dialog is opened for a result with isSource 1003, and sharing gives the worker
        // one chance back on the server.
        assertEquals(1003, share.getIntExtra("isSource", 0));
        assertTrue(waitFor(() -> server.workers.get("13800000001").getIntValue("Chances") == 1));

        click(a, R.id.btn_rule);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rules dialog closes through its iv_shut view.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_shut).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGrabAfterTheChancesFailedToLoadShowsThePointsWon() throws Exception {
        login("13800000001", "123456");
        server.workers.get("13800000001").put("Chances", 2);
        String token = App.mUserInfo.getTocken();
        // An invalid token makes the chances request fail, which is logged as "redpackage/chance
        // 2".
        App.mUserInfo.setTocken("expired");
        RushRedBagActivity a = Robolectric.buildActivity(RushRedBagActivity.class).setup().get();
        assertTrue(waitFor(() -> server.served.contains("redpackage/chance 2")));

        // With the real token back, a grab still works and shows the points won, even though the
        // chances never loaded.
        App.mUserInfo.setTocken(token);
        click(a, R.id.btn_red_gard);
        assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.tv_context)).getText().toString().equals("抢到5积分")));
    }
}
