/*
 * Shows the worker's deposit and lets them pay more or ask for it back. getInfo loads the worker
 * record from the server, keeping Balance for the pay screen and showing Guarantee on screen. The
 * pay screen and the return screen are both started with request code 1001, and any result for
 * that code reloads the record. The return path goes through a confirmation dialog that is built
 * once in init and dismissed in onDestroy, and the title's right-hand action opens the terms page
 * with code 1004.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class BailActivity extends BaseActivity {
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    /**
     * Worker balance from the last getInfo reply, passed to the pay screen under the extra key
     * "banlance"; it stays 0 until the first reply arrives.
     */
    private double banlance;
    /**
     * Deposit amount as a string from the last reply, sent to the return screen; it is null before
     * the first reply.
     */
    private String Guarantee;
    private NormalAlertDialog normalAlertDialog;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_my_bail;
    }

    @Override
    protected void init() {
        setDefaultTitle("保证金", "条款说明", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1004 matches none of AgreementActivity's named codes, so that screen shows the
                // guarantee terms.
                startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("isSource", 1004));
            }
        });
        getInfo();
        initNormalDialog();
    }

    private void initNormalDialog() {
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("退回保证金将会影响你的保障，是否退回？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Uses the same request code as the pay screen, so returning from either
                        // one refreshes the figures.
                        startActivityForResult(new Intent(mActivity, ReturnBailActivity.class)
                                .putExtra("Guarantee", Guarantee), 1001);
                        normalAlertDialog.dismiss();
                    }
                })
                .build();

    }

    @OnClick({R.id.btn_bail_return,R.id.btn_bail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bail_return:
                // 退回保证金
                normalAlertDialog.show();
                break;
            case R.id.btn_bail:
                // 缴保证金
                startActivityForResult(new Intent(mActivity, PayBailActivity.class).putExtra("banlance", banlance), 1001);
                break;
        }
    }

    private void getInfo() {
        HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
            @Override
            public void onFailure() {
                MToast.showToast("亲，网络不给力哦~");
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    banlance = object.getDouble("Balance");
                    Guarantee = object.getString("Guarantee");
                    // An empty Guarantee leaves the previous text in place. A missing key throws
                    // JSONException and stops the update part-way, possibly after banlance has
                    // already been set.
                    if (!TextUtils.isEmpty(Guarantee))
                        tvMyBalance.setText(String.format("￥%s", Guarantee));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from either screen, even after a cancel,
        // reloads the info.
        if (requestCode == 1001) {
            getInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        normalAlertDialog.dismiss();
    }


}
