/*
 * Binds a phone number to the user's account: the user enters a number, requests an SMS code,
 * types the code and submits it, and on success the app stores the new user info and opens the
 * main worker screen. onClick validates the input, writes it to the static mPhone and mCode, and
 * posts message 1 or 2 to a static WxHandler, which reads those same statics when it makes the
 * HTTP calls. The submit button becomes visible and wired only after the agreement radio button is
 * checked. A 60-second TimeCount locks the resend label after a successful send, and onDestroy
 * drops queued handler messages and cancels the timer.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.AgreementActivity;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.utils.MToast;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_register_code)
    TextView tvRegisterCode;
    @BindView(R.id.et_reg_phone)
    ClearEditText etRegPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_reg_code)
    ClearEditText etRegCode;
    @BindView(R.id.rb_check)
    RadioButton rbCheck;
    @BindView(R.id.rg_check)
    RadioGroup rgCheck;
    @BindView(R.id.pl_agreement)
    PercentLinearLayout plAgreement;
    @BindView(R.id.btn_reg_login)
    Button btnRegLogin;
    @BindView(R.id.btn_reg_no_login)
    Button btnRegNoLogin;

    /**
     * These are static so the static WxHandler can read them without holding the activity; each
     * init replaces the handler, and the phone and code stay set until the next click overwrites
     * them.
     */
    private static WxHandler mWxHanlder;
    private static String mPhone;
    private static String mCode;

    /**
     * Runs for 60000 ms with 1000 ms ticks, and each tick shows whole seconds left: for example,
     * 45000 ms remaining shows "45s".
     */
    private TimeCount timeCount;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void init() {
        setDefaultTitle("绑定手机号");
        // The handler is recreated for every instance so its weak reference points at the current
        // activity.
        mWxHanlder = new WxHandler(this);
        // Moves focus to the code field once the phone field holds 11 characters.
        etRegPhone.addTextChangedListener(phoneTextWatcher);
        timeCount = new TimeCount(60000, 1000);
        initAgreement();
    }

    private void initAgreement() {
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only reacts when rbCheck becomes checked, and nothing here hides the submit
                // button again.
                if (checkedId == rbCheck.getId()) {
                    rbCheck.setChecked(true);
                    tvAgreement.setTextColor(mActivity.getResources().getColor(R.color.text_red));
                    // This replaces the click listener the generated binding installed on this
                    // button, so later taps reach onClick directly instead of through the
                    // binding's debouncing listener.
                    btnRegLogin.setOnClickListener(WxLoginActivity.this);
                    btnRegLogin.setVisibility(View.VISIBLE);
                    btnRegNoLogin.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.pl_agreement, R.id.tv_register_code, R.id.btn_reg_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg_login:
                mPhone = etRegPhone.getText().toString().trim();
                mCode = etRegCode.getText().toString().trim();
                if (mPhone == null || mPhone.equals("")) {
                    MToast.showToast("手机号码不能为空，请输入手机号~");
                    return;
                }
                // Accepts exactly 11 digits: a three-character prefix from the listed sets
                // followed by 8 digits. For example, "13812345678" passes and "12812345678" fails.
                if (!mPhone.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                    MToast.showToast("手机号码格式错误，请重新输入~");
                    return;
                }
                if (mCode == null || mCode.equals("")) {
                    MToast.showToast("验证码不能为空，请输入验证码~");
                    return;
                }
                // Requests go through the handler by message id: 1 sends the SMS, 2 submits the
                // code. The dialog is shown only with a request, so a fast second tap shows
                // nothing.
                if (!ButtonUtils.isFastDoubleClick()) {
                    showreotateDialog();
                    mWxHanlder.sendEmptyMessage(2);
                }
                break;
            case R.id.pl_agreement:
                // Opens the agreement screen and passes isSource as 1001.
                startActivity(new Intent(this, AgreementActivity.class)
                        .putExtra("isSource", 1001));
                break;
            // Requesting a code checks only the phone number; the code field is not read.
            case R.id.tv_register_code:
                mPhone = etRegPhone.getText().toString().trim();
                if (mPhone == null || mPhone.equals("")) {
                    MToast.showToast("手机号不能为空，请输入手机号~");
                    return;
                }
                if (!mPhone.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                    MToast.showToast("手机号码格式错误，请重新输入~");
                    return;
                }
                // No progress dialog is shown for the SMS request, because the handler shows no
                // response until its toast.
                if (!ButtonUtils.isFastDoubleClick()) {
                    mWxHanlder.sendEmptyMessage(1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages that are still queued so no request starts after the screen is gone; HTTP
        // calls already in flight still call back.
        mWxHanlder.removeCallbacksAndMessages(null);
        // Stops ticks from updating tvRegisterCode after the activity is destroyed.
        timeCount.cancel();
    }

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 11 is the length the regex requires. The focus check means the focus only moves
            // while the user is typing in the phone field.
            if (editable.toString().length() == 11 && etRegPhone.isFocused()) {
                etRegPhone.clearFocus();
                etRegCode.requestFocus();
            }
        }
    };

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The label becomes clickable again only here, when the full 60 seconds have run.
            tvRegisterCode.setText("重新发送");
            tvRegisterCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvRegisterCode.setText((millisUntilFinished / 1000) + "s");
            tvRegisterCode.setClickable(false);
        }
    }

    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep a
     * destroyed activity alive; a message that arrives after the activity is collected is ignored.
     */
    private static class WxHandler extends Handler {
        private final WeakReference<WxLoginActivity> mWxActivity;

        private WxHandler(WxLoginActivity wxLoginActivity) {
            mWxActivity = new WeakReference<WxLoginActivity>(wxLoginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WxLoginActivity wXLoginActivity = mWxActivity.get();
            if (wXLoginActivity != null) {
                switch (msg.what) {
                    case 1:
                        // Sends the number stored in mPhone at the moment the message is handled,
                        // not at the moment of the click.
                        HttpApiImpl.getInstance().sendSms(mPhone, new HttpApi.HttpJsonHandler() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                try {
                                    // Status 0 starts the countdown, and statuses 12 and 14 show
                                    // their own toasts; any other status shows nothing. A response
                                    // without "status" only prints the JSONException.
                                    if (data.getInt("status") == 0) {
                                        wXLoginActivity.timeCount.start();
                                        MToast.showToast("验证码已发送，请注意查收~");
                                    } else if (data.getInt("status") == 12) {
                                        MToast.showToast("此号码已注册~");
                                    } else if (data.getInt("status") == 14) {
                                        MToast.showToast("抱歉，您今天的短信验证码已用完~");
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
                    case 2:
                        // Passes the code first and the phone second.
                        HttpApiImpl.getInstance().completeinfo2(mCode, mPhone, new HttpApi.HttpJsonHandler() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The dialog is dismissed before the status is checked, so it
                                // closes for every response, including one that fails to parse.
                                wXLoginActivity.dismissreotateDialog();
                                try {
                                    // If the status is not 0, the user stays on this screen with
                                    // no message.
                                    if (data.getInt("status") == 0) {
                                        MToast.showToast("绑定成功~");
                                        // Replaces the global user info with a new object that
                                        // holds only the phone number and the "Token" value, then
                                        // asks App to reinitialize from it.
                                        App.mUserInfo = new UserInfo();
                                        App.mUserInfo.setMobileno(mPhone);
                                        App.mUserInfo.setTocken(data.getString("Token"));
                                        App.getInstance().initUserInfo();

                                        Intent intent = new Intent();
                                        intent.setClass(wXLoginActivity, WorkerMainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭其它activity
                                        wXLoginActivity.startActivity(intent);
                                        // Finishing here keeps the Back button from returning to
                                        // the binding screen.
                                        wXLoginActivity.finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure() {
                                wXLoginActivity.dismissreotateDialog();
                                MToast.showToast("亲，网络不给力哦~");
                            }
                        });
                        break;
                }
            }
        }
    }
}
