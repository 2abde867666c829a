/*
 * Offers three ways in. The login button checks that phone and password are non-empty and drops a
 * tap within half a second of the last one; it then sends both with App.Usertype behind a progress
 * dialog. The register link starts its screen for a result and copies a returned phone number into
 * the field, while the member and forget links simply open their screens. The WeChat icon sends an
 * authorization request, but only once the WeChat app is known to be installed.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.info.ForgetPswActivity;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.utils.MToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a worker in with phone and password, or through WeChat. On success the user is set and
 * stored, and the screen closes; the screens that opened it check App.mUserInfo when they resume.
 */
public class WorkerLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the register screen; onActivityResult acts only on a result that comes back
     * with this code.
     */
    private static final int REQUEST_REGISTER = 1;

    private ClearEditText etLoginPhone;
    private ClearEditText etLoginPsw;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_worker_login;
    }

    @Override
    protected void init() {
        setDefaultTitle("登录");
        etLoginPhone = (ClearEditText) findViewById(R.id.et_login_phone);
        etLoginPsw = (ClearEditText) findViewById(R.id.et_login_psw);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_member).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Final because the response handler below reads it to store the phone on success.
                final String phone = etLoginPhone.getText().toString().trim();
                String psw = etLoginPsw.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MToast.showToast("手机号不能为空，请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    MToast.showToast("密码不能为空，请输入密码");
                    return;
                }
                // Checked after the field checks, so a tap refused for an empty field does not
                // start the half-second window.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                showreotateDialog();
                HttpApiImpl.getInstance().workerLogin(phone, App.Usertype, psw, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even when the reply lacks
                        // status or Token and the JSONException is only printed.
                        dismissreotateDialog();
                        try {
                            if (response.getInt("status") == 0) {
                                // A fresh UserInfo replaces any earlier one; only the phone typed
                                // here and the token from the reply are set on it before
                                // initUserInfo runs.
                                App.mUserInfo = new UserInfo();
                                App.mUserInfo.setMobileno(phone);
                                App.mUserInfo.setTocken(response.getString("Token"));
                                App.getInstance().initUserInfo();
                                MToast.showToast("登录成功~");
                                finish();
                            } else {
                                // Every nonzero status gets this same message.
                                MToast.showToast("手机号或密码错误，请重新输入~");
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
            case R.id.tv_login_register:
                startActivityForResult(new Intent(mActivity, WorkerRegistersActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_login_member:
                startActivity(WorkerRegisterActivity.class);
                break;
            case R.id.tv_login_forget:
                startActivity(ForgetPswActivity.class);
                break;
            case R.id.iv_login_wx:
                // App.mWxApi may be null, and then the install check is never called; both cases
                // show the not-installed message.
                if (App.mWxApi == null || !App.mWxApi.isWXAppInstalled()) {
                    MToast.showToast("您还未安装微信客户端~");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value travels with the request and comes back with the reply, so the
                // reply can be tied to this login.
                req.state = "worker_login";
                App.mWxApi.sendReq(req);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the register screen without RESULT_OK keeps the phone field as it was; data is
        // checked because a result can arrive without an intent.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            etLoginPhone.setText(data.getStringExtra("phone"));
        }
    }
}
