/*
 * Lets the user grab point red envelopes, share for more chances and read the rules. Clicks and
 * lifecycle events post numbered messages to mHandler, which sends the HTTP calls. The replies
 * store mChance and mValue and switch the result views. Sharing, from either the title icon or the
 * button, reports the share and opens CommonShareDialogActivity with request code 1004. Returning
 * from that screen reloads the chance count, and the grab result is judged against the last loaded
 * count. The rule sheet is a bottom dialog built fresh on each tap.
 */
package com.obviro.worker.ui.worker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Red-envelope screen. Handler message 1 reports a share, 2 loads the remaining chance count into
 * mChance, and 3 grabs an envelope and shows the result.
 */
public class RushRedBagActivity extends BaseActivity {

    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.iv_sad)
    ImageView ivSad;
    @BindView(R.id.btn_red_gard)
    Button btnRedGard;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_rule)
    Button btnRule;
    @BindView(R.id.ll_reb)
    LinearLayout llReb;
    @BindView(R.id.iv_happy)
    ImageView ivHappy;
    private Dialog mRuleDialog;
    /** The chance count last loaded; -1 until a count has loaded. */
    private int mChance = -1;
    private int mMoney;
    private int mValue;

    @Override
    protected void init() {
        // The title-bar share icon does the same as btn_share. Message 1 reports the share as the
        // share screen opens, not after it returns.
        setDefaultTitle("抢红包", null, R.mipmap.public_icon_share_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendEmptyMessage(1);
                startActivityForResult(new Intent(RushRedBagActivity.this, CommonShareDialogActivity.class).putExtra("isSource", 1003), 1004);
            }
        });
        // Loads the chance count on entry; mChance stays -1 until a status-0 reply arrives.
        mHandler.sendEmptyMessage(2);
    }

    private void initRule() {
        // A new Dialog is created on every tap and replaces the old reference, so the close icon
        // dismisses only the newest one.
        mRuleDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout llInflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_rule, null);
        llInflate.findViewById(R.id.iv_shut).setOnClickListener(btnlistener);
        mRuleDialog.setContentView(llInflate);
        Window dialogWindow = mRuleDialog.getWindow();
        // The sheet sits at the bottom with a -20 y offset, spans the full display width and wraps
        // its content in height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        llInflate.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mRuleDialog.show();
    }

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_red_bag;
    }


    /**
     * Attached only to the rule dialog's close icon. Clicks from any other id are ignored.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_shut) {
                if (mRuleDialog != null) {
                    mRuleDialog.dismiss();
                }
            }
        }
    };


    @OnClick({R.id.btn_red_gard, R.id.btn_rule, R.id.btn_continue, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_red_gard:
                mHandler.sendEmptyMessage(3);
                break;
            // Both messages are handled in order, but each one only starts its request. The grab
            // reply can therefore be judged against the mChance value from before this count
            // request returns.
            case R.id.btn_continue:
                mHandler.sendEmptyMessage(2);
                mHandler.sendEmptyMessage(3);
                break;
            case R.id.btn_share:
                mHandler.sendEmptyMessage(1);
                startActivityForResult(new Intent(RushRedBagActivity.this, CommonShareDialogActivity.class).putExtra("isSource", 1003), 1004);
                break;
            case R.id.btn_rule:
                initRule();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 matches the share screen's request code. Any result code reloads the chance count,
        // whether or not the share finished.
        if (requestCode == 1004) {
            mHandler.sendEmptyMessage(2);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Reports a share on the "weixin" channel. The reply and any failure change no
                    // state on this screen.
                    HttpApiImpl
                            .getInstance()
                            .redPackageShare("weixin", new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    try {
                                        int status = jsonObject.getInt("status");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                    break;
                case 2:
                    HttpApiImpl
                            .getInstance()
                            .redPackageChange(new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    try {
                                        if (jsonObject.getInt("status") == 0) {
                                            // mChance is only updated on status 0; otherwise it
                                            // keeps its previous value, which starts at -1.
                                            mChance = jsonObject.getInt("Chance");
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
                case 3:
                    HttpApiImpl
                            .getInstance()
                            .redPackageGrad(new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    try {
                                        if (jsonObject.getInt("status") == 0) {
                                            // mValue is the number of points won. It is read only
                                            // by the result text below.
                                            mValue = jsonObject.getInt("Value");
                                            // With a loaded count of 0 the "all grabbed" text is
                                            // shown whatever Value the server returned.
                                            if (mChance == 0) {
                                                tvContext.setVisibility(View.VISIBLE);
                                                llReb.setVisibility(View.VISIBLE);
                                                btnRedGard.setVisibility(View.GONE);
                                                tvContext.setText("红包抢完啦");
                                                ivSad.setVisibility(View.VISIBLE);
                                            } else {
                                                // Any count other than 0, including -1 when no count
                                                // has loaded yet, lets Value decide the result. For
                                                // example, Value 15 shows the happy icon and the
                                                // "抢到15积分" text.
                                                tvContext.setVisibility(View.VISIBLE);
                                                llReb.setVisibility(View.VISIBLE);
                                                btnRedGard.setVisibility(View.GONE);
                                                // A Value of 0 means the grab went through but won
                                                // nothing, so the sad icon is shown instead of the
                                                // happy one.
                                                if (mValue == 0) {
                                                    tvContext.setText("啥都没有...");
                                                    ivSad.setVisibility(View.VISIBLE);
                                                    ivHappy.setVisibility(View.GONE);

                                                } else {
                                                    tvContext.setText("抢到" + mValue + "积分");
                                                    ivHappy.setVisibility(View.VISIBLE);
                                                    ivSad.setVisibility(View.GONE);
                                                }
                                            }
                                        } else if (jsonObject.getInt("status") == 19) {
                                            MToast.showToast("抱歉，你抢红包的机会用完啦~");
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages so no request starts after destroy. Callbacks of requests already
        // sent can still run.
        mHandler.removeCallbacksAndMessages(null);
    }
}
