/*
 * Lets a worker register with a phone number, an SMS code and a password, and returns the phone
 * number to the caller on success. Clicks are validated on the UI thread; valid input is copied
 * into static fields and a message is posted to a static handler, which reads those fields to send
 * the code request or the registration request. The handler holds the activity only weakly, and
 * onDestroy drops its queued messages and stops the countdown. The register button appears and
 * gets its listener only after the agreement radio button is checked.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.AgreementActivity;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.utils.MToast;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerRegistersActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.et_reg_psw)
    ClearEditText etRegPsw;
    @BindView(R.id.et_reg_confirm)
    ClearEditText etRegConfirm;
    @BindView(R.id.rg_check)
    RadioGroup rgCheck;
    @BindView(R.id.rb_check)
    RadioButton rbCheck;
    @BindView(R.id.btn_reg_no_register)
    Button btnRegNoRegister;
    @BindView(R.id.btn_reg_register)
    Button btnRegRegister;
    @BindView(R.id.tv_in_register_of_num)
    TextView tvInRegisterOfNum;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * These are static so the static WRHandler can read them. onClick writes them just before
     * posting a message, so the handler uses whatever the latest click stored, and the values
     * outlive the activity.
     */
    private static String mNumber, mCode, mPsw, mConfirmPsw;
    /**
     * Assigned only in init, so it refers to the handler of the most recently initialised
     * instance.
     */
    private static WRHandler wrHandler;

    /**
     * Created in init before any click can arrive; it is started only from a successful code
     * response.
     */
    private TimeCount timeCount;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_emaster_register;
    }


    @Override
    protected void init() {
        //设置标题
        setDefaultTitle("注册");
        wrHandler = new WRHandler(this);

        // tw is a field initializer, so it already exists when init attaches it.
        etRegPhone.addTextChangedListener(tw);


        // 60,000 ms in total with a tick every 1,000 ms; onTick shows the whole seconds left.
        timeCount = new TimeCount(60 * 1000, 1000);

        initAgreement();
    }

    private void initAgreement() {
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the checked case does anything, and nothing hides the button again, so once
                // the box is checked registration stays enabled. Setting this activity as the
                // listener replaces the debouncing listener the view binding put on this button,
                // so later taps call onClick directly and rely on isFastDoubleClick alone.
                if (checkedId == rbCheck.getId()) {
                    rbCheck.setChecked(true);
                    tvAgreement.setTextColor(mActivity.getResources().getColor(R.color.text_red));
                    btnRegRegister.setOnClickListener(WorkerRegistersActivity.this);
                    btnRegRegister.setVisibility(View.VISIBLE);
                    btnRegNoRegister.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * All four ids are routed here by the view binding; the register button is also pointed at
     * this method directly in initAgreement.
     */
    @OnClick({R.id.btn_reg_register, R.id.tv_register_code,R.id.pl_agreement,R.id.tv_in_register_of_num})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both agreement links open the same activity and differ only in the isSource extra,
            // 1001 or 1002.
            case R.id.pl_agreement:
                startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("isSource",1001));
            break;
            case R.id.tv_in_register_of_num:
                startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("isSource",1002));
                break;
            case R.id.btn_reg_register:
                // The trimmed values go into the static fields the handler reads. They are written
                // before validation, so they change even when a check below fails.
                mNumber = etRegPhone.getText().toString().trim();
                mCode = etRegCode.getText().toString().trim();
                mPsw = etRegPsw.getText().toString().trim();
                mConfirmPsw = etRegConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(mNumber)) {
                    MToast.showToast("手机号码不能为空，请输入手机号");
                    return;
                }
                // The pattern requires exactly 11 digits: one of the listed three-digit prefixes
                // plus eight more. For example, "13812345678" matches as 138 followed by 12345678,
                // while a 10-digit input fails.
                if (!mNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                    MToast.showToast("手机号码格式错误，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    MToast.showToast("验证码不能为空，请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mPsw)) {
                    MToast.showToast("密码不能为空，请输入密码");
                    return;
                }
                // Length is counted after trimming, so 6 to 18 characters pass; "12345" (5) fails
                // and "123456" (6) passes.
                if (mPsw.length() < 6 || mPsw.length() > 18) {
                    MToast.showToast("密码长度为6~18，请重新输入");
                    return;
                }
                // The comparison is exact. Because it must match, the handler can send mConfirmPsw
                // as the password.
                if (!mConfirmPsw.equals(mPsw)) {
                    MToast.showToast("密码不一致，请重新输入");
                    return;
                }
                // Message 2 starts the registration request. The dialog is shown only with it, so a
                // fast repeat click shows nothing.
                if (!ButtonUtils.isFastDoubleClick()) {
                    showreotateDialog();
                    wrHandler.sendEmptyMessage(2);
                }

                break;
            case R.id.tv_register_code:
                // Only the number is read here, and it is checked with the same empty and pattern
                // tests used for registration.
                mNumber = etRegPhone.getText().toString().trim();

                if (TextUtils.isEmpty(mNumber)) {
                    MToast.showToast("手机号不能为空，请输入手机号");
                    return;
                }
                if (!mNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                    MToast.showToast("手机号码格式错误，请重新输入");
                    return;
                }
                // No dialog is shown for the code request; success is signalled by the countdown
                // starting.
                if (!ButtonUtils.isFastDoubleClick())
                    wrHandler.sendEmptyMessage(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only messages not yet handled are dropped. A request the handler already started keeps
        // its own strong reference to the activity inside its callback.
        wrHandler.removeCallbacksAndMessages(null);
        // Stops the timer so onTick and onFinish no longer touch the view after destruction.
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
            // Integer division truncates, so 59,400 ms left shows "59s". The view stays
            // unclickable for the whole countdown.
            tvRegisterCode.setText((millisUntilFinished / 1000) + "s");
            tvRegisterCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Makes the view clickable again so another code can be requested.
            tvRegisterCode.setText("重新发送");
            tvRegisterCode.setClickable(true);
        }
    }


    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep the
     * activity alive; if the activity has been collected, the message is ignored.
     */
    private static class WRHandler extends Handler {
        private final WeakReference<WorkerRegistersActivity> mWRActivity;

        private WRHandler(WorkerRegistersActivity wrActivity) {
            mWRActivity = new WeakReference<>(wrActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WorkerRegistersActivity workerRegistersActivity = mWRActivity.get();
            if (workerRegistersActivity != null) {
                switch (msg.what) {
                    case 1://获取验证码
                        // Reads the static mNumber when the message is handled, not when it was
                        // posted.
                        HttpApiImpl.getInstance().workerGetCode(mNumber, new HttpApi.HttpJsonHandler() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                try {
                                    // Only status 0 starts the countdown. Statuses 12 and 14 show
                                    // their own toasts, any other status shows nothing, and a
                                    // parse error is only printed.
                                    if (response.getInt("status") == 0) {
                                        workerRegistersActivity.timeCount.start();
                                        MToast.showToast("验证码已发送，请注意查收~");
                                    } else if (response.getInt("status") == 12) {
                                        MToast.showToast("此号码已注册~");
                                        return;
                                    } else if (response.getInt("status") == 14) {
                                        MToast.showToast("抱歉，您今天的短信验证码已用完~");
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure() {
                                // On network failure the countdown is not started, so the view
                                // stays clickable for a retry.
                                MToast.showToast("亲，网络不给力哦~");
                            }
                        });
                        break;
                    case 2://注册
                        // mConfirmPsw equals mPsw here because onClick checked them; the remaining
                        // positional arguments are fixed values.
                        HttpApiImpl.getInstance().workerReg(mNumber, mConfirmPsw, null , null , null,
                                0, null, null, null, mCode, null, new HttpApi.HttpJsonHandler() {
                                    @Override
                                    public void onFailure() {

                                        // Failure only closes the dialog, with no toast.
                                        workerRegistersActivity.dismissreotateDialog();
                                    }

                                    @Override
                                    public void onSuccess(JSONObject response) {

                                        try {
                                            // On status 0 the result carries the number under
                                            // "phone", the activity finishes, and execution still
                                            // falls through to the dismiss below. Status 16
                                            // dismisses and returns early; any other status, or a
                                            // JSONException, reaches that dismiss with no message.
                                            if (response.getInt("status") == 0) {
                                                MToast.showToast("注册成功~");
                                                workerRegistersActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("phone", mNumber));
                                                workerRegistersActivity.finish();
                                            } else if (response.getInt("status") == 16) {
                                                MToast.showToast("验证码错误，请重新输入~");
                                                workerRegistersActivity.dismissreotateDialog();
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        workerRegistersActivity.dismissreotateDialog();
                                    }
                                });
                        break;
                }
            }
        }
    }

    /**
     * Moves focus from the phone field to the code field when the text reaches exactly 11
     * characters while the phone field is focused, so pasting 11 characters triggers it and typing
     * a 12th does not.
     */
    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (editable.toString().length() == 11 && etRegPhone.isFocused()) {

                etRegPhone.clearFocus();
                etRegCode.requestFocus();

            }
        }
    };

}
