/*
 * Lets the worker pay a fixed deposit by Alipay, WeChat Pay or account balance. The confirm button
 * picks the method from the checked radio button and posts a code to mHandler. Code 1 fetches
 * Alipay order parameters and runs PayTask on a new thread, whose result comes back as
 * SDK_PAY_FLAG. Code 2 fetches WeChat parameters and sends a PayReq through the IWXAPI set up in
 * init. Code 3 charges the balance, but only after a local check that the truncated balance is at
 * least 1000. Alipay and balance success both return RESULT_OK and finish.
 */
package com.obviro.worker.ui.worker.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.pay.alipay.PayResult;
import com.obviro.worker.pay.wxpay.WXPay;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBailActivity extends BaseActivity {

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.btn_sure_payment)
    Button btnSurePayment;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;

    // 微信pay
    private IWXAPI api;
    // 余额
    private double banlance;
    // 转int
    private int wholeBalance;

    // 支付宝
    private static final int SDK_PAY_FLAG = 1001;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_pay_bail;
    }

    @Override
    protected void init() {
        setDefaultTitle("支付保证金");
        // The balance comes from the launching Intent's "banlance" extra. If the extra is absent
        // it defaults to 0, which fails the balance check.
        banlance = getIntent().getDoubleExtra("banlance", 0.00);
        // The balance is truncated toward zero, so 999.99 becomes 999 and is rejected by the
        // wholeBalance < 1000 check.
        wholeBalance = new Double(banlance).intValue();
        initWxPay();
    }

    private void initWxPay() {
        // createWXAPI and registerApp use the same app id. Registration happens here in init,
        // before any sendReq in the code 2 callback.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.btn_sure_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_payment:
                // The radio buttons are tested in the order Alipay, WeChat, balance, and the first
                // checked one wins. If none is checked, only a toast is shown.
                if (rbAlipay.isChecked()) {
                    mHandler.sendEmptyMessage(1);
                } else if (rbWeixin.isChecked()) {
                    mHandler.sendEmptyMessage(2);
                } else if (rbBalance.isChecked()) {
                    // Example: a balance of 1500.0 becomes 1500 and passes, so code 3 is sent. A
                    // balance of 800 shows the shortage toast and sends nothing.
                    if (wholeBalance < 1000) {
                        MToast.showToast("亲，余额不足哦~");
                        return;
                    }
                    mHandler.sendEmptyMessage(3);
                } else {
                    MToast.showToast("请选择支付方式");
                }
                break;
        }
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //支付宝
                    HttpApiImpl.getInstance().guaranteeAligetparam("1000", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                int status = result.getInt("status");
                                if (status == 0) {
                                    // Payparam is the order string that is passed unchanged to
                                    // PayTask.pay.
                                    String payParam = result.getString("Payparam");
                                    if (payParam != null) {
                                        alipay(payParam);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
                // SDK_PAY_FLAG is 1001, which is distinct from the request codes 1 to 3, so the
                // Alipay result is never taken for a new request.
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string that PayTask.pay returned, and PayResult splits it
                    // into a status and a result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MToast.showToast("支付成功");
                        mActivity.setResult(RESULT_OK);
                        mActivity.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        MToast.showToast("支付结果确认中");
                    } else {
                        // Any status other than 9000 or 8000 is reported as cancelled, and the
                        // page stays open.
                        MToast.showToast("取消支付");
                    }
                    break;
                }
                case 2:
                    //微信支付
                    HttpApiImpl.getInstance().guaranteeWebchatgetparam("1000", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // The whole response is mapped onto WXPay. The request is sent only
                            // when it carries a non-empty prepay id; otherwise nothing happens.
                            WXPay wxPay = new Gson().fromJson(result.toString(), WXPay.class);
                            if (wxPay != null && !TextUtils.isEmpty(wxPay.getPayparam().getPrepayid())) {
                                PayReq req = new PayReq();
                                req.appId = wxPay.getPayparam().getAppid();
                                req.partnerId = wxPay.getPayparam().getPartnerid();
                                req.prepayId = wxPay.getPayparam().getPrepayid();
                                req.nonceStr = wxPay.getPayparam().getNoncestr();
                                req.timeStamp = wxPay.getPayparam().getTimestamp();
                                // This is a fixed value, not taken from the server response.
                                req.packageValue = "Sign=WXPay";
                                req.sign = wxPay.getPayparam().getSign();
                                api.sendReq(req);
                                // The activity finishes right after sendReq without setting a
                                // result, so the WeChat outcome is not reported back through this
                                // activity.
                                mActivity.finish();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });


                    break;
                case 3:
                    //余额支付
                    HttpApiImpl.getInstance().paybybalance("1000", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                // Balance success sets RESULT_OK like the Alipay branch. A
                                // non-zero status shows a failure toast and keeps the page open.
                                int status = result.getInt("status");
                                if (status == 0) {
                                    MToast.showToast("支付成功~");
                                    mActivity.setResult(RESULT_OK);
                                    mActivity.finish();
                                } else {
                                    MToast.showToast("支付失败~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
            }
        }
    };

    private void alipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The
                // true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(PayBailActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is passed back through mHandler so that the toast and finish run on
                // the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages, including an SDK_PAY_FLAG result that has not been handled yet.
        mHandler.removeCallbacksAndMessages(null);
    }
}
