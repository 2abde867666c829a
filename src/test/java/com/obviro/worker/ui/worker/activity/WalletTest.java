/*
 * Drives the wallet screens against a BackendServer, whose per-worker JSONObject is both the data
 * the app reads and the record of what it writes. Each test logs in as 13800000001 and launches
 * one activity. It then either edits the worker record before a refresh or reads it after a submit
 * to see what the app sent. Hand-offs between activities are taken from Robolectric's
 * started-activity queue and answered with receiveResult, so the second activity is never actually
 * run. Toast text and view visibility show the outcome of each validation.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.start;
import static com.obviro.worker.TestSupport.login;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.obviro.worker.R;
import com.obviro.worker.utils.FileUtil;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The wallet: balance, cash out, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Started in setUp before each test; the tests read its served list and edit its data.
     */
    private BackendServer server;
    /**
     * The logged-in worker's live server record. Putting Balance or removing Cards changes what
     * the next request returns, and reading it after a submit shows what the app changed.
     */
    private JSONObject worker;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        worker = server.workers.get("13800000001");
        // Logs in only after the server is up, so requests made by the activities carry this
        // worker's login.
        login("13800000001", "123456");
    }

    /**
     * Reads a view's current text; the cast throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    @Test
    public void theWalletShowsTheBalanceAndRefreshesItAfterACashOut() {
        MyWalletActivity a = start(MyWalletActivity.class, null);
        // The balance arrives asynchronously, so the check polls with waitFor instead of reading
        // once.
        assertTrue(waitFor(() -> text(a, R.id.tv_my_balance).equals("￥350.5")));

        click(a, R.id.btn_balance);
        // Pops the intent that the click queued; the same intent is the request that receiveResult
        // answers later.
        Intent cash = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BalanceCashActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(350.5, cash.getDoubleExtra("banlance", 0), 0.001);
        assertEquals(120, cash.getIntExtra("Bonuspoint", 0));
        // The record is changed before RESULT_OK is delivered, so the screen can only show 150.5
        // if it fetches the balance again when the result arrives.
        worker.put("Balance", 150.5);
        shadowOf(a).receiveResult(cash, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> text(a, R.id.tv_my_balance).equals("￥150.5")));

        // Zero is the edge case: it must show as "￥0.00" with two decimals, while the values above
        // show as stored, e.g. "￥150.5".
        worker.put("Balance", 0);
        shadowOf(a).receiveResult(cash, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> text(a, R.id.tv_my_balance).equals("￥0.00")));
    }

    @Test
    public void cashOutTakesTheAmountToAChosenCard() {
        // Opens the cash-out screen directly with a 350.5 balance and no points, without going
        // through the wallet.
        BalanceCashActivity a = start(BalanceCashActivity.class, new Intent().putExtra("banlance", 350.5).putExtra("Bonuspoint", 0));
        click(a, R.id.rl_cash_num);
        Intent cards = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MyBankCardActivity.class.getName(), cards.getComponent().getClassName());
        // The card result carries the same Account, Bank and Branch extras that MyBankCardActivity
        // is shown returning further down.
        shadowOf(a).receiveResult(cards, Activity.RESULT_OK, new Intent().putExtra("Account", "6225880212345678")
                .putExtra("Bank", "招商银行").putExtra("Branch", "广州天河支行"));
        type(a, R.id.et_cash_money, "200");
        click(a, R.id.btn_submit_appointment);

        // Success means the screen finishes with RESULT_OK and the server balance drops by the
        // amount: 350.5 minus 200 gives 150.5.
        assertTrue(waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(150.5, worker.getDoubleValue("Balance"), 0.001);
    }

    @Test
    public void cashOutRefusesAnEmptyOrTooLargeAmount() {
        BalanceCashActivity a = start(BalanceCashActivity.class, new Intent().putExtra("banlance", 350.5).putExtra("Bonuspoint", 0));
        ((TextView) a.findViewById(R.id.et_cash_num)).setText("6225880212345678");
        click(a, R.id.btn_submit_appointment);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // A lone "." counts as empty, just like an untouched field.
        type(a, R.id.et_cash_money, ".");
        click(a, R.id.btn_submit_appointment);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // 400 is more than the 350.5 available, so the too-large toast appears.
        type(a, R.id.et_cash_money, "400");
        click(a, R.id.btn_submit_appointment);
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        // None of the three refusals finishes the screen or touches the stored balance.
        assertFalse(a.isFinishing());
        assertEquals(350.5, worker.getDoubleValue("Balance"), 0.001);
    }

    @Test
    public void aCashOutRetriedAfterARefusalStillTakesThePoints() {
        BalanceCashActivity a = start(BalanceCashActivity.class, new Intent().putExtra("banlance", 350.5).putExtra("Bonuspoint", 120));
        ((TextView) a.findViewById(R.id.et_cash_num)).setText("6200000000000001");
        type(a, R.id.et_cash_money, "200");
        click(a, R.id.btn_submit_appointment);
        // This card number is expected to draw one master/bank/cash reply recorded with status 1,
        // which is the refusal in the test name; the screen must stay usable after it.
        assertTrue(waitForReplies(server, "master/bank/cash 1", 1));

        click(a, R.id.rl_cash_num);
        Intent cards = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(cards, Activity.RESULT_OK, new Intent().putExtra("Account", "6225880212345678")
                .putExtra("Bank", "招商银行").putExtra("Branch", "广州天河支行"));
        ((CheckBox) a.findViewById(R.id.cb_check_bonus)).setChecked(true);
        click(a, R.id.btn_submit_appointment);
        assertTrue(waitFor(a::isFinishing));
        // Points are checked on the server: 120 before the retry, 20 after it.
        assertEquals(20, worker.getIntValue("Bonuspoint"));
    }

    @Test
    public void bankCardsAreMaskedAndTheTappedOneIsReturned() {
        MyBankCardActivity a = start(MyBankCardActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.myBankRecycler);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // A RecyclerView creates no view holders until it is measured and laid out, so it is
        // forced to 480 by 800 before row 0 is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Of the 16-digit account 6225880212345678, only the last four digits stay; the other
        // twelve become asterisks.
        assertEquals("************5678", ((TextView) row.findViewById(R.id.tv_bank_num)).getText().toString());
        row.performClick();

        // The tap finishes the screen at once, with no wait, returning the full unmasked account
        // and the bank.
        assertTrue(a.isFinishing());
        assertEquals("6225880212345678", shadowOf(a).getResultIntent().getStringExtra("Account"));
        assertEquals("招商银行", shadowOf(a).getResultIntent().getStringExtra("Bank"));
    }

    @Test
    public void withoutCardsTheEmptyStateShows() {
        // With Cards removed, the list request returns no cards and the empty layout must appear.
        worker.remove("Cards");
        MyBankCardActivity a = start(MyBankCardActivity.class, null);
        assertTrue(waitFor(() -> a.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void savingACardWhenTheBankListFailedToLoadAsksForTheBank() {
        // Without its banks the stand-in answers with no list.
        server.data.remove("banks");
        BondBankCardActivity a = start(BondBankCardActivity.class, null);
        // Waits for the bank list reply so that the save is tried only after loading has ended
        // with no banks.
        assertTrue(waitFor(() -> server.served.contains("bank/list 0")));
        type(a, R.id.et_bank_name, "北京西城支行");
        type(a, R.id.et_bank_card_num, "6217000010001234567");
        click(a, R.id.btn_save_info);
        // A branch and a card number are not enough: with no bank to select, the save is refused
        // with the empty-bank toast.
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void bindsACardWhoseNumberTheCameraReads() throws Exception {
        BondBankCardActivity a = start(BondBankCardActivity.class, null);
        Spinner banks = (Spinner) a.findViewById(R.id.spinner_type);
        // Four banks must load before a selection is made; the card saved below is expected to
        // carry the bank at position 1.
        assertTrue(waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4));
        banks.setSelection(1);

        // The camera never runs. The picture is copied to the file the app reads after a capture,
        // and OCR.setResultForFile makes that file read as the given card number.
        Files.copy(picture("bank.jpg").toPath(), FileUtil.getSaveFile(a.getApplication()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        OCR.setResultForFile(FileUtil.getSaveFile(a.getApplication()), new BankCardResult("6217000010001234567"));
        click(a, R.id.iv_camera);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "bankCard"));
        // The field may group the digits with spaces, so spaces are removed before comparing.
        assertTrue(waitFor(() -> text(a, R.id.et_bank_card_num).replace(" ", "").equals("6217000010001234567")));

        type(a, R.id.et_name, "张师傅");
        type(a, R.id.et_bank_name, "北京西城支行");
        click(a, R.id.btn_save_info);
        assertTrue(waitFor(a::isFinishing));
        // Index 1 is the new card, placed after the one card the worker starts with.
        JSONObject card = worker.getJSONArray("Cards").getJSONObject(1);
        assertEquals("中国建设银行", card.getString("Bank"));
        assertEquals("6217000010001234567", card.getString("Account"));
    }
}
