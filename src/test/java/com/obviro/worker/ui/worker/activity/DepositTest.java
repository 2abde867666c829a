/*
 * Tests the deposit screens against BackendServer. setUp keeps the server's own JSON record for
 * the worker, so a test can seed values before a screen runs and read the server's changes
 * afterwards. Screens are started through TestSupport.start, and replies are awaited with waitFor.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.start;
import static com.obviro.worker.TestSupport.clickInDialog;
import static com.obviro.worker.TestSupport.login;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.view.EmptyLayout;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The deposit: paying it, returning it and its terms; the pay code; an order's part payments. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    private BackendServer server;
    /**
     * This is the same object the server reads and writes, not a copy taken from a reply.
     */
    private JSONObject worker;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        worker = server.workers.get("13800000001");
        login("13800000001", "123456");
    }


    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theDepositScreenShowsItAndOpensPaymentReturnAndTerms() {
        BailActivity a = start(BailActivity.class, null);
        // The balance text appears only after the server's reply has been handled.
        assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.tv_my_balance)).getText().toString().equals("￥1000")));

        click(a, R.id.btn_bail);
        // The pay screen is started for a result and must receive 350.5 under "banlance", within a
        // tolerance of 0.001.
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PayBailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(350.5, pay.getDoubleExtra("banlance", 0), 0.001);
        click(a, R.id.btn_bail_return);
        // The return button first asks for confirmation in a dialog. Only after it is confirmed
        // does ReturnBailActivity start, with Guarantee "1000".
        clickInDialog("确定");
        Intent back = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReturnBailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1000", back.getStringExtra("Guarantee"));
        click(a, R.id.rightBtn_in_default_title);
        Intent terms = shadowOf(a).getNextStartedActivity();
        // The title bar's right button opens the terms page with source 1004.
        assertEquals(1004, terms.getIntExtra("isSource", 0));
    }

    @Test
    public void theDepositIsPaidFromTheBalance() {
        // The worker is seeded with a balance of 1500 and no deposit paid, using fastjson's
        // chaining fluentPut.
        worker.fluentPut("Balance", 1500).fluentPut("Guarantee", "0").put("Paidguarantee", 0);
        PayBailActivity a = start(PayBailActivity.class, new Intent().putExtra("banlance", 1500.0));
        ((RadioButton) a.findViewById(R.id.rb_balance)).setChecked(true);
        click(a, R.id.btn_sure_payment);

        assertTrue(waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The deposit of 1000 comes out of the balance: 1500 - 1000 = 500, and Guarantee becomes
        // "1000".
        assertEquals(500, worker.getIntValue("Balance"));
        assertEquals("1000", worker.getString("Guarantee"));
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestPays() {
        PayBailActivity a = start(PayBailActivity.class, new Intent().putExtra("banlance", 0.0));
        ((RadioButton) a.findViewById(R.id.rb_alipay)).setChecked(true);
        click(a, R.id.btn_sure_payment);
        // By default PayTask reports the payment as not made, and the screen shows the cancel
        // toast. The order string it was given carries total_amount=1000.
        assertTrue(waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(PayTask.getLastOrderInfo().contains("total_amount=1000"));

        // Status 9000 on the next call is taken as paid, so the screen finishes with RESULT_OK.
        PayTask.setNextResult("resultStatus={9000};memo={};result={paid}");
        click(a, R.id.btn_sure_payment);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        PayBailActivity b = start(PayBailActivity.class, new Intent().putExtra("banlance", 0.0));
        ((RadioButton) b.findViewById(R.id.rb_balance)).setChecked(true);
        click(b, R.id.btn_sure_payment);
        // With "banlance" 0.0 and balance chosen, the toast is checked straight after the click,
        // without waitFor.
        assertEquals("亲，余额不足哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayGetsTheServersOrderAndHandsItToWeChat() {
        PayBailActivity a = start(PayBailActivity.class, new Intent().putExtra("banlance", 0.0));
        ((RadioButton) a.findViewById(R.id.rb_weixin)).setChecked(true);
        click(a, R.id.btn_sure_payment);
        assertTrue(waitFor(a::isFinishing));
        // The server keeps a log of the requests it answered, and the WeChat order request must
        // appear in it.
        assertTrue(server.served.contains("guarantee/webchatgetparam 0"));
    }

    @Test
    public void theDepositIsReturnedToAChosenCard() {
        ReturnBailActivity a = start(ReturnBailActivity.class, new Intent().putExtra("Guarantee", "1000"));
        assertEquals("可退回：￥1000", ((TextView) a.findViewById(R.id.tv_cash_money)).getText().toString());
        click(a, R.id.rl_cash_num);
        Intent cards = shadowOf(a).getNextStartedActivityForResult().intent;
        // Acts as the card picker returning the account, bank and branch that the submit request
        // then uses.
        shadowOf(a).receiveResult(cards, Activity.RESULT_OK, new Intent().putExtra("Account", "6225880212345678")
                .putExtra("Bank", "招商银行").putExtra("Branch", "广州天河支行"));
        click(a, R.id.btn_submit_appointment);

        assertTrue(waitFor(a::isFinishing));
        // Returning the deposit sets the server's Guarantee back to "0" and Paidguarantee back to
        // 0.
        assertEquals("0", worker.getString("Guarantee"));
        assertEquals(0, worker.getIntValue("Paidguarantee"));
    }

    @Test
    public void thePayCodeScreenOpensTheChosenCode() {
        PayCodeActivity a = start(PayCodeActivity.class, null);
        click(a, R.id.btn_weixin);
        Intent code = shadowOf(a).getNextStartedActivity();
        assertEquals(PayCodeImageActivity.class.getName(), code.getComponent().getClassName());
        // The WeChat button opens the image screen with image 1002. Building that screen only
        // checks that it starts without error.
        assertEquals(1002, code.getIntExtra("image", 0));
        Robolectric.buildActivity(PayCodeImageActivity.class, code).setup();
    }

    @Test
    public void anOrdersPartPaymentsAreListedAndARefusalEndsTheRefreshWithTheErrorView() {
        PaymentHistoryActivity a = start(PaymentHistoryActivity.class, new Intent().putExtra("Orderno", "E20261201001"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.pay_history_refresh_recycler);
        assertTrue(waitFor(() -> {
            // idleFor moves the looper clock on by 200 ms each round, so delayed posts also run,
            // not only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return list.getAdapter().getItemCount() == 2;
        }));

        // An invalid token makes the server refuse the next request.
        App.mUserInfo.setTocken("expired");
        BGARefreshLayout refresh = (BGARefreshLayout) a.findViewById(R.id.pay_history_refresh_bga);
        refresh.beginRefreshing();
        assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, refresh.getCurrentRefreshStatus());
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE;
        }));
        // After a refusal the two rows already shown stay in place, and the empty layout switches
        // to its error type.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(EmptyLayout.ERROR, ((EmptyLayout) a.findViewById(R.id.payHistoryEmptyLayout)).getEmptyType());
    }
}
