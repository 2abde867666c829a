/*
 * Lets the worker withdraw part of the balance to a bank card, with an option to spend bonus
 * points for a 5% top-up. The balance and the point total arrive as intent extras, and the card
 * comes back from MyBankCardActivity as account, bank and branch in onActivityResult. Ticking the
 * check box previews the top-up. Pressing submit validates the form, shows a progress dialog and
 * posts message 1 to mHandler, which works out the points to spend in initBonus and then sends the
 * request. A reply with status 0 sets RESULT_OK and closes the screen.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCashActivity extends BaseActivity {


    @BindView(R.id.et_cash_num)
    TextView etCashNum;//银行卡
    @BindView(R.id.et_cash_money)
    EditText etCashMoney;//提现金额
    @BindView(R.id.tv_balance)
    TextView tvBalance;//可用余额
    @BindView(R.id.tv_balance_cash)//全部提现
    TextView tvBalanceCash;
    @BindView(R.id.btn_submit_appointment)
    Button btnSubmitAppointment;
    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.cb_check_bonus)
    CheckBox cbCheckBonus;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    /**
     * Available balance from the "banlance" extra, 0 when the extra is absent.
     */
    private double mUseMoney;
    private String mCashNum;
    private String mCashMoney;
    /**
     * mBank and mBranch are filled only by the card picker's result and stay null until a card is
     * chosen.
     */
    private String mBank;
    private String mBranch;
    private String mAccount;
    /**
     * Points available, from the "Bonuspoint" extra; each point counts as 0.1 in the preview
     * maths.
     */
    private int mBonuspoint;
    private int mUsedBonuspoint;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_balance_cash;
    }

    @Override
    protected void init() {
        setDefaultTitle("余额提现");
        initData();
    }

    private void initData() {
        mUseMoney = getIntent().getDoubleExtra("banlance", 0.00);
        mBonuspoint = getIntent().getIntExtra("Bonuspoint", 0);
        tvBalance.setText("可用余额" + IUtils.formatDouble2(mUseMoney) + "元");
        if (mBonuspoint == 0) {
            tvBonus.setText("积分为0");
        } else {
            // Example: 60 points show a return of 60 × 0.1 = 6.
            tvBonus.setText("可用" + mBonuspoint + "积分返回平台管理费￥" + IUtils.formatDouble2(mBonuspoint * 0.1) + "元");
        }
        initCheck();
    }

    /**
     * Sets mUsedBonuspoint from the amount field: 5% of the amount times 10 points per unit,
     * truncated by the int cast. Example: 200 gives 200 × 0.05 × 10 = 100 points; with 60 points
     * available and the box ticked the value is capped at 60, and with the box unticked it is 0.
     * The field must already hold a number, which the submit checks make sure of before the
     * handler calls this.
     */
    void initBonus() {
        mCashMoney = etCashMoney.getText().toString().trim();
        mUsedBonuspoint = (int) ((Double.parseDouble(mCashMoney) * 0.05) * 10);
        if (cbCheckBonus.isChecked()) {
            // The points sent go in mUsedBonuspoint, so mBonuspoint keeps the available total from
            // the intent for a later submit.
            if (mUsedBonuspoint > mBonuspoint) {
                mUsedBonuspoint = mBonuspoint;
            }
            cbCheckBonus.setChecked(true);
        } else {
            mUsedBonuspoint = 0;
            cbCheckBonus.setChecked(false);
        }

    }


    private void initCheck() {
        cbCheckBonus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The preview uses the same 5% rate: the return is 5% of the amount, capped at
                // points × 0.1.
                if (cbCheckBonus.isChecked()) {
                    cbCheckBonus.setChecked(true);
                    mCashMoney = etCashMoney.getText().toString().trim();
                    // An empty field or a lone dot cannot be parsed, so the preview stops with a
                    // prompt and the box stays ticked.
                    if (mCashMoney.equals("") || mCashMoney.equals(".")) {
                        MToast.showToast("请输入提现金额~");
                        return;
                    }
                    double cashMoney = Double.parseDouble(mCashMoney);
                    // Example: amount 200 with 60 points gives 5% = 10, which is above the cap of
                    // 6, so the preview shows 6 back and 206 in total; with 150 points the cap is
                    // 15, so it shows 10 back and 210.
                    if (IUtils.formatDouble2(cashMoney) > IUtils.formatDouble2(mUseMoney))
                        tvBackMoney.setText("提现金额不能大于可用余额");
                    else if (IUtils.formatDouble2(cashMoney * 0.05) > mBonuspoint * 0.1) {
                        tvBackMoney.setText("本次可返" + IUtils.formatDouble2(mBonuspoint * 0.1) + "" + "最终到账金额" + IUtils.formatDouble2(cashMoney + mBonuspoint * 0.1) + "元");
                    } else {
                        tvBackMoney.setText("本次可返" + IUtils.formatDouble2(cashMoney * 0.05) + "，最终到账金额" + IUtils.formatDouble2(cashMoney + cashMoney * 0.05) + "元");
                    }
                } else {
                    cbCheckBonus.setChecked(false);
                    tvBackMoney.setText("");
                }
            }
        });
    }


    @OnClick({R.id.tv_balance_cash, R.id.btn_submit_appointment, R.id.rl_cash_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_balance_cash:
                // Fills the amount with the whole available balance.
                etCashMoney.setText(IUtils.formatDouble2(mUseMoney) + "");
                break;
            case R.id.rl_cash_num:
                // The card picker answers under request code 1001; see onActivityResult.
                startActivityForResult(new Intent(this, MyBankCardActivity.class), 1001);
                break;
            case R.id.btn_submit_appointment:
                mCashNum = etCashNum.getText().toString().trim();
                mCashMoney = etCashMoney.getText().toString().trim();
                // The checks run in order and stop at the first failure: an account is chosen, an
                // amount is present, the amount is not above the balance, and the amount is at
                // least 100.
                if (mCashNum == null || mCashNum.equals("")) {
                    MToast.showToast("提现账号不能为空");
                    return;
                } else if (mCashMoney == null || mCashMoney.equals("") || mCashMoney.equals(".")) {
                    MToast.showToast("提现金额不能为空");
                    return;
                } else if (Double.parseDouble(mCashMoney) > IUtils.formatDouble2(mUseMoney)) {
                    MToast.showToast("提现金额不能大于可用余额");
                    return;
                } else if (Double.parseDouble(mCashMoney) < 100) {
                    MToast.showToast("提现金额不能小于100元");
                    return;
                } else if (mCashMoney.equals("0")) {
                    MToast.showToast("提现金额不能为0");
                    return;
                }
                showreotateDialog();
                // The work is posted to the handler, so the bonus maths and the request run on a
                // later turn of the main loop, after the dialog has been shown.
                mHandler.sendEmptyMessage(1);

                break;

        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; onDestroy drops any message still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initBonus();
                HttpApiImpl.getInstance().workerCash(mBank, mBranch, mCashNum, mCashMoney, mUsedBonuspoint, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onFailure() {
                        MToast.showToast("亲，网络不给力哦~");
                        dismissreotateDialog();
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // Any non-zero status only closes the progress dialog and leaves the
                            // form for another try.
                            if (object.getInt("status") == 0) {
                                MToast.showToast("提现成功~");
                                mActivity.setResult(RESULT_OK);
                                finish();
                            } else
                                dismissreotateDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // A picker closed without a choice returns no data, and the previous card stays.
            if (data == null) {
                return;
            }
            mAccount = data.getStringExtra("Account");
            mBank = data.getStringExtra("Bank");
            mBranch = data.getStringExtra("Branch");
            etCashNum.setText(mAccount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
