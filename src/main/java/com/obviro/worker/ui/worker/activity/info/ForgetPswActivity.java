/*
 * Runs a password reset through two taps that share one click handler. The handler first requires
 * a phone number, then drops any tap that comes within half a second of the last accepted one. The
 * code label asks the server for an SMS code and, on status 0, starts a 60-second countdown that
 * keeps the label unclickable until it ends. The confirm button checks the code, the 6 to 18
 * character length and the repeated password, then submits all three with the phone; status 0
 * closes the screen. The countdown is cancelled when the screen is destroyed.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resets a forgotten password: phone, SMS code, then the new password twice.
 */
public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.et_forget_psw_number)
    ClearEditText etForgetPswNumber;
    @BindView(R.id.tv_forget_psw_code)
    TextView tvForgetPswCode;
    @BindView(R.id.et_reg_code)
    ClearEditText etRegCode;
    @BindView(R.id.et_forget_new_psw)
    ClearEditText etForgetNewPsw;
    @BindView(R.id.et_forget_new_psw_ok)
    ClearEditText etForgetNewPswOk;
    @BindView(R.id.btn_forget_psw_ok)
    Button btnForgetPswOk;

    private TimeCount timeCount;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void init() {
        setDefaultTitle("找回密码");
        // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down once a
        // second; created once here and restarted by each successful code request.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.tv_forget_psw_code, R.id.btn_forget_psw_ok})
    public void onClick(View v) {
        // The phone is read and checked for both taps before the double-tap check, so a tap with
        // an empty number shows its message without starting the half-second window.
        String number = etForgetPswNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            MToast.showToast("手机号不能为空，请输入手机号");
            return;
        }
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_forget_psw_code:
                HttpApiImpl.getInstance().getForgetPswCode(number, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Only status 0 starts the countdown; any other status leaves the
                            // label clickable for another try.
                            if (response.getInt("status") == 0) {
                                timeCount.start();
                                MToast.showToast("验证码已发送，请注意查收~");
                            } else if (response.getInt("status") == 14) {
                                MToast.showToast("抱歉，您今天的短信验证码已用完~");
                            } else {
                                MToast.showToast("此号码尚未注册~");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        MToast.showToast("亲，网络不给力哦~");
                    }
                });
                break;
            case R.id.btn_forget_psw_ok:
                String code = etRegCode.getText().toString().trim();
                String psw = etForgetNewPsw.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MToast.showToast("验证码不能为空，请输入验证码");
                    return;
                }
                // Length is counted after trim, so surrounding spaces do not count: "  abc12  " is
                // 5 characters and is refused.
                if (psw.length() < 6 || psw.length() > 18) {
                    MToast.showToast("密码长度为6~18，请重新输入");
                    return;
                }
                // The repeated password is trimmed the same way before comparing, so it may differ
                // only in leading or trailing spaces.
                if (!psw.equals(etForgetNewPswOk.getText().toString().trim())) {
                    MToast.showToast("密码不一致，请重新输入");
                    return;
                }
                // Shown only after every check passes, and both callbacks dismiss it before
                // anything else, so a reply that fails to parse still leaves the dialog closed.
                showreotateDialog();
                HttpApiImpl.getInstance().forgetPsw(number, psw, code, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissreotateDialog();
                        try {
                            if (response.getInt("status") == 0) {
                                MToast.showToast("密码已重置，请重新登录~");
                                finish();
                            } else if (response.getInt("status") == 16) {
                                MToast.showToast("验证码错误，请重新输入~");
                            } else {
                                MToast.showToast("此号码尚未注册~");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismissreotateDialog();
                        MToast.showToast("亲，网络不给力哦~");
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep setting text on this screen's label
        // after it is gone.
        timeCount.cancel();
    }

    /**
     * 倒计时工具类
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59987 ms left shows "59s".
            tvForgetPswCode.setText((millisUntilFinished / 1000) + "s");
            // Keeps the label from sending another request while the countdown runs; onFinish
            // makes it clickable again.
            tvForgetPswCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvForgetPswCode.setText("重新发送");
            tvForgetPswCode.setClickable(true);
        }
    }
}
