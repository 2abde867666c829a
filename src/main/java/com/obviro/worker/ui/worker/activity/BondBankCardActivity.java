/*
 * Lets a worker bind a bank card to their account. On start it sends message 1 so the handler
 * loads the bank list into the spinner, and it requests the OCR access token. The camera icon
 * opens a capture screen, and its photo is passed to bank-card OCR, which fills in the card
 * number. Save reads the selected bank, the branch text and the card number, stops with a toast on
 * the first empty one, then shows a progress dialog and sends message 2 so the handler posts the
 * binding. bankName, branch and mAccount are fields so the handler's request can read what the
 * click stored.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.obviro.worker.R;
import com.obviro.worker.adapter.AddBankAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.AddBankBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.FileUtil;
import com.obviro.worker.utils.MToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BondBankCardActivity extends BaseActivity {

    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_card_num)
    EditText etBankCardNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_save_info)
    Button btnSaveInfo;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    /**
     * Replaced wholesale by the parsed "records" array when the list loads, and the adapter is
     * built around whichever list is current at that moment.
     */
    private List<AddBankBean> addBankBeanList = new ArrayList<>();
    private AddBankAdapter addBankAdapter = null;
    /**
     * Written by the save click just before message 2 is sent and read by the handler's case 2;
     * they keep their last values until the next click.
     */
    private String bankName, branch, mAccount;
    /**
     * Matched in onActivityResult to pick out the camera result from any other returned result.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected void init() {
        setDefaultTitle("绑定银行卡");
        // The spinner stays empty until this asynchronous list request answers, so a save before
        // then fails the bank check.
        mHandler.sendEmptyMessage(1);
        initData();
        // Runs alongside the bank list request; its result is only logged, so nothing records
        // whether recognition is ready.
        initAccessToken();

    }

    private void initData() {
        // Both callbacks are empty; the chosen bank is read from getSelectedItem at save time
        // instead.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    @OnClick({R.id.btn_save_info, R.id.iv_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_info:
                // The cast depends on the adapter holding AddBankBean items, which the handler's
                // case 1 ensures.
                AddBankBean addBankBean = (AddBankBean) spinnerType.getSelectedItem();
                // No bank is selected while the list is not loaded; the empty check below refuses it.
                bankName = addBankBean == null ? null : addBankBean.getBank();
                branch = etBankName.getText().toString().trim();
                mAccount = etBankCardNum.getText().toString().trim();
                // Checks run in the order bank, branch, card number, and the first empty value
                // shows its toast and returns; trim() makes whitespace-only input count as empty.
                if (bankName == null || bankName.equals("")) {
                    MToast.showToast("开户行不能为空");
                    return;
                }
                if (branch == null || branch.equals("")) {
                    MToast.showToast("支行名称不能为空");
                    return;
                }
                if (mAccount == null || mAccount.equals("")) {
                    MToast.showToast("银行卡号不能为空");
                    return;
                }
                // The dialog is dismissed in the handler only on a non-zero status or a network
                // failure; on success the activity finishes instead.
                showreotateDialog();
                mHandler.sendEmptyMessage(2);
                break;
            case R.id.iv_camera:
                Intent intent = new Intent(BondBankCardActivity.this, CameraActivity.class);
                // The capture screen writes to the app's save file, and onActivityResult later
                // reads that same path rather than a path from the returned intent.
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
        }
    }

    // 1: load the bank list into the spinner, 2: submit the card binding
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Status 0 means success: "records" is parsed into AddBankBean objects and a
                    // new adapter replaces the old one; if parsing gives null, no adapter is set
                    // and the spinner keeps its previous contents.
                    HttpApiImpl.getInstance().workerBankList(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                if (response.getInt("status") == 0) {
                                    addBankBeanList = JsonUtil.getObjects(response.getJSONArray("records").toString(), AddBankBean.class);
                                    if (addBankBeanList != null) {
                                        addBankAdapter = new AddBankAdapter(mActivity, addBankBeanList);
                                        spinnerType.setAdapter(addBankAdapter);
                                    }
                                }
                                // Also runs when the status is non-zero, refreshing an adapter
                                // left from an earlier load.
                                if (addBankAdapter != null) {
                                    addBankAdapter.notifyDataSetChanged();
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
                    // Sends the three values stored by the save click; the server's status decides
                    // between finishing the screen and just closing the dialog.
                    HttpApiImpl.getInstance().workerBondBank(bankName, branch, mAccount, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                int status = response.getInt("status");
                                if (status == 0) {
                                    // RESULT_OK tells the launching screen that a card was added.
                                    mActivity.setResult(RESULT_OK);
                                    MToast.showToast("添加成功~");
                                    finish();
                                } else {
                                    dismissreotateDialog();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {
                            dismissreotateDialog();

                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_bond_bank_card;
    }

    private void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.e("BondBankCardActivity", "onResult: access token obtained");
            }

            @Override
            public void onError(OCRError error) {
                Log.e("BondBankCardActivity", "onResult: " + error.toString());
            }
        }, mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the camera request finishing with RESULT_OK; a cancelled capture leaves
        // the card number field unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                // Recognition runs only when the capture screen reports the "bankCard" content
                // type that onClick requested.
                if (!TextUtils.isEmpty(contentType) && "bankCard".equals(contentType)) {
                    recCreditCard(filePath);
                }
            }
        }
    }

    /**
     * Recognizes the saved photo with the OCR SDK; on success the field gets the recognized
     * number, or an empty string when none was read, and errors are only logged.
     */
    private void recCreditCard(String mFilePath) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(mFilePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if (result != null) {
                    etBankCardNum.setText(!TextUtils.isEmpty(result.getBankCardNumber()) ? result.getBankCardNumber() : "");
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("BondBankCardActivity", "onError: " + error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR instance and drops queued handler messages, so a pending message 1 or 2
        // does not run after the activity is gone.
        OCR.getInstance().release();
        mHandler.removeCallbacksAndMessages(null);
    }
}
