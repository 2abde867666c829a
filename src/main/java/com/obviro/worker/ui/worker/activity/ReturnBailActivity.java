/*
 * Lets the worker ask for the guarantee deposit to be paid back. The amount arrives in the
 * "Guarantee" extra and is shown as it came. The payout card comes back from MyBankCardActivity
 * under request code 1001 as account, bank and branch extras. Submitting checks that an amount is
 * present and is not "0", and that an account has been chosen, before balancereturn is called. A
 * status of 0 sets RESULT_OK and closes the screen.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退还保证金
 */
public class ReturnBailActivity extends BaseActivity {

    @BindView(R.id.tv_cash_money)
    TextView tvCashMoney;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;


    private String mAccount;
    private String mBank;
    private String mBranch;
    /**
     * Kept as the string from the intent and sent unchanged to balancereturn.
     */
    private String Guarantee;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_return_bail;
    }

    @Override
    protected void init() {
        setDefaultTitle("退还保证金");
        Guarantee = getIntent().getStringExtra("Guarantee");
        // If the extra is missing or empty, the amount label keeps its layout text.
        if (!TextUtils.isEmpty(Guarantee)) {
            tvCashMoney.setText(String.format("可退回：￥%s", Guarantee));
        }
    }

    private void returnGuarantee() {
        // Account, bank and branch stay null until a card is picked; the submit waits for one.
        HttpApiImpl.getInstance().balancereturn(mAccount, Guarantee, mBank, mBranch, new HttpApi.HttpJsonHandler() {
            @Override
            public void onFailure() {
                MToast.showToast("亲，网络不给力哦~");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    // Nonzero status says the request failed and the screen stays open.
                    if (status == 0) {
                        MToast.showToast("申请成功，将在3个工作日内处理完成~");
                        // RESULT_OK tells the calling screen that the request was accepted.
                        mActivity.setResult(RESULT_OK);
                        mActivity.finish();
                    } else {
                        MToast.showToast("申请失败~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MToast.showToast("申请失败~");
                }
            }
        });
    }

    @OnClick({R.id.rl_cash_num, R.id.btn_submit_appointment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cash_num:
                // The request code 1001 must match the one onActivityResult checks, or the chosen
                // card is ignored.
                startActivityForResult(new Intent(this, MyBankCardActivity.class), 1001);
                break;
            case R.id.btn_submit_appointment:
                // The checks run in order and each one returns after its toast, so only the first
                // problem is reported.
                if(TextUtils.isEmpty(Guarantee)){
                    MToast.showToast("保证金额不能为空~");
                    return;
                }
                if(Guarantee.equals("0")){
                    MToast.showToast("还没交纳保证金哦~");
                    return;
                }
                if(TextUtils.isEmpty(mAccount)){
                    MToast.showToast("退还账号不能为空~");
                    return;
                }
                returnGuarantee();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // With no returned Intent, any card chosen earlier is kept.
            if (data == null) return;
            mAccount = data.getStringExtra("Account");
            mBank = data.getStringExtra("Bank");
            mBranch = data.getStringExtra("Branch");
            // Shows the chosen account number, which is also what the submit check looks for.
            tvCashNum.setText(mAccount);
        }
    }
}
