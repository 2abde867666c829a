/*
 * Reads the three password fields when the button is pressed, checks them in order, and sends the
 * old and new password through changePsw. Status 0 closes the screen; any other status is shown as
 * a wrong old password.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the logged-in worker's password: the old one, then the new one twice.
 */
public class ChangePswActivity extends BaseActivity {
    private EditText etOldPsw, etNewPsw, etNewPswOk;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void init() {
        setDefaultTitle("修改密码");
        etOldPsw = (EditText) findViewById(R.id.et_old_psw);
        etNewPsw = (EditText) findViewById(R.id.et_new_psw);
        etNewPswOk = (EditText) findViewById(R.id.et_new_psw_ok);
        findViewById(R.id.btn_change_psw_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePsw();
            }
        });
    }

    private void changePsw() {
        // Both values are trimmed, so spaces at either end are not part of the password.
        String oldPsw = etOldPsw.getText().toString().trim();
        String newPsw = etNewPsw.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            MToast.showToast("请输入原密码");
            return;
        }
        // Length is counted after trimming: "12345" fails, "123456" passes, and 18 characters is
        // the longest allowed.
        if (newPsw.length() < 6 || newPsw.length() > 18) {
            MToast.showToast("密码长度为6~18，请重新输入");
            return;
        }
        // The confirmation is trimmed the same way before it is compared.
        if (!newPsw.equals(etNewPswOk.getText().toString().trim())) {
            MToast.showToast("密码不一致，请重新输入");
            return;
        }
        // The double-click check comes after the checks above, so invalid input still gets its
        // toast on every tap.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The dialog covers the request; both callbacks dismiss it before anything else.
        showreotateDialog();
        HttpApiImpl.getInstance().changePsw(oldPsw, newPsw, new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissreotateDialog();
                try {
                    if (response.getInt("status") == 0) {
                        MToast.showToast("密码修改成功~");
                        finish();
                    } else {
                        MToast.showToast("原密码错误，请重新输入~");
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
    }
}
