/*
 * Shows the signed-in worker's profile and handles account actions. init fills the phone number
 * from App.mUserInfo, builds the exit dialog and posts message 1 to mHandler, which fetches worker
 * info and writes the name, avatar, audit and deposit badges, order count, score and praise counts
 * into the bound views. Taps on the four bound rows arrive in onClick: two open other screens, one
 * clears the cache and shows the new size, and the exit button opens the dialog whose confirm
 * button posts message 2, which logs out and returns to WorkerMainActivity. Both network steps run
 * through mHandler, whose queued messages are dropped in onDestroy.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.common.DataCleanManager;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.utils.GlideImgManager;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInformationActivity extends BaseActivity {

    @BindView(R.id.iv_in_my_info_tx)
    ImageView mIvInMyInfoTx;
    @BindView(R.id.tv_info_name)
    TextView mTvInfoName;
    @BindView(R.id.tv_in_information_of_number)
    TextView mTvInInformationOfNumber;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_in_my_info_auth)
    ImageView mTvInMyInfoAuth;
    @BindView(R.id.tv_info_auth)
    TextView mTvInfoAuth;
    @BindView(R.id.iv_info_no_auth)
    ImageView mIvInfoNoAuth;
    @BindView(R.id.iv_info_yes_auth)
    ImageView mIvInfoYesAuth;
    @BindView(R.id.tv_info_content)
    TextView mTvInfoContent;
    @BindView(R.id.iv_in_my_info_cash)
    ImageView mIvInMyInfoCash;
    @BindView(R.id.tv_info_cash)
    TextView mTvInfoCash;
    @BindView(R.id.iv_info_no_cash)
    ImageView mIvInfoNoCash;
    @BindView(R.id.iv_info_yes_cash)
    ImageView mIvInfoYesCash;
    @BindView(R.id.rb_grade)
    RatingBar mRbGrade;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_info_clean)
    TextView mTvInfoClean;
    @BindView(R.id.tv_info_arrive)
    TextView mTvInfoArrive;
    @BindView(R.id.tv_info_good)
    TextView mTvInfoGood;
    @BindView(R.id.tv_info_wonderful)
    TextView mTvInfoWonderful;
    @BindView(R.id.tv_clear)
    TextView mTvClear;

    /**
     * Built once in init, before any click can reach onClick; the exit branch and the logout
     * success path both rely on it being non-null.
     */
    private NormalAlertDialog normalAlertDialog;

    private String mName;

    /**
     * Only the value 1 counts as audited or paid; any other value shows the "no" badge instead.
     */
    private int mIsAudited, mIsPaidguarantee;

    /**
     * Filled from getDouble, so the rating bar and the score text keep any fractional part the
     * server sends.
     */
    private float mOverallScore;

    private String mPhone;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_my_information;
    }

    /**
     * mHandler is already assigned here even though it is declared further down, because field
     * initializers run when the activity is constructed.
     */
    @Override
    protected void init() {
        setDefaultTitle("基本信息");
        // The phone number comes from the cached user object, not from the workerInfo reply; with
        // no cached user the view keeps its layout text.
        if (App.mUserInfo != null) {
            mTvInInformationOfNumber.setText(App.mUserInfo.getMobileno());
        }
        initNormalDialog();
        // Sending message 1 through the handler, rather than calling the request directly, lets
        // onDestroy cancel it if it has not run yet.
        mHandler.sendEmptyMessage(1);
    }

    @OnClick({R.id.rl_in_information_of_more, R.id.rl_in_information_of_psw, R.id.rl_in_information_of_clear, R.id.btn_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_in_information_of_more:
                this.startActivity(DataFillActivity.class);
                break;
            case R.id.rl_in_information_of_psw:
                this.startActivity(ChangePswActivity.class);
                break;
            // Clears first and then reads the size, so the label shows what remains after
            // clearing.
            case R.id.rl_in_information_of_clear:
                DataCleanManager.clearAllCache(MyInformationActivity.this);
                mTvClear.setText(DataCleanManager.getTotalCacheSize(MyInformationActivity.this));
                break;
            case R.id.btn_exit:
                normalAlertDialog.show();
                break;
        }
    }

    /**
     * The left button only dismisses; the right button posts message 2 and leaves the dialog open
     * until logout succeeds, where it is dismissed just before the screen finishes.
     */
    private void initNormalDialog() {
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否退出？")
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
                        mHandler.sendEmptyMessage(2);
                    }
                })
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes pending messages of every kind, so a queued profile or logout
        // request does not start after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during construction with the no-argument constructor, so it handles messages on the
     * looper of the thread that built the activity; case 1 loads the profile and case 2 logs out.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            try {
                                // Any non-zero status leaves every view unchanged; a missing key
                                // throws JSONException, which is only printed, so fields and views
                                // set before it keep their new values.
                                if (json.getInt("status") == 0) {// 判断接口通了没有
                                    mName = json.getString("Name");
                                    // The avatar path from the reply is appended to
                                    // App.mHttpImageIP to form the image URL.
                                    GlideImgManager.loadRoundImage(mActivity, App.mHttpImageIP + json.getString("Headimage"), mIvInMyInfoTx);
                                    mIsAudited = json.getInt("Audited");
                                    mIsPaidguarantee = json.getInt("Paidguarantee");
                                    mOverallScore = (float) json.getDouble("OverallScore");
                                    // An empty or null name falls back to a fixed default label.
                                    if (TextUtils.isEmpty(mName)) {
                                        mTvInfoName.setText("e家修师傅");
                                    } else {
                                        mTvInfoName.setText(mName);
                                    }
                                    if (mIsAudited == 1) {
                                        mIvInfoYesAuth.setVisibility(View.VISIBLE);
                                        mIvInfoNoAuth.setVisibility(View.GONE);
                                    } else {
                                        mIvInfoNoAuth.setVisibility(View.VISIBLE);
                                    }
                                    if (mIsPaidguarantee == 1) {
                                        mIvInfoYesCash.setVisibility(View.VISIBLE);
                                        mIvInfoNoCash.setVisibility(View.GONE);
                                    } else {
                                        mIvInfoNoCash.setVisibility(View.VISIBLE);
                                    }
                                    // For an OrderAmount of 12, the number 12 is placed inside the
                                    // label's parentheses.
                                    mTvOrderAmount.setText("接单量(" + json.getInt("OrderAmount") + "单)");
                                    // The score is rounded to two decimals, so 4.5 shows "4.5分"
                                    // and 4 shows "4.0分".
                                    mTvGrade.setText(String.format("%s分", Math.round(mOverallScore * 100) / 100.0));
                                    // Each of the four praise rows is its label, two tab
                                    // characters and the raw integer count from the reply.
                                    mTvInfoClean.setText("工作整洁卫生\t\t" + json.getInt("GoodAppearance"));
                                    mTvInfoArrive.setText("准时到达\t\t" + json.getInt("GoodPunctual"));
                                    mTvInfoGood.setText("中国好师傅\t\t" + json.getInt("GoodService"));
                                    mTvInfoWonderful.setText("巧夺天工\t\t" + json.getInt("GoodQuality"));
                                    mRbGrade.setmClickable(false); //评分条只展示，不可点击
                                    // Receives the unrounded float, so the stars can reflect a
                                    // value such as 4.567 while the text shows 4.57
                                    // (Math.round(456.7) = 457, divided by 100.0).
                                    mRbGrade.setStar(mOverallScore);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Only the profile request reports a failure; the logout failure
                            // handler below is empty, so the dialog simply stays open.
                            MToast.showToast("亲，网络不给力哦~");
                        }
                    });
                    break;
                case 2:
                    HttpApiImpl.getInstance().Logout(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            try {
                                if (json.getInt("status") == 0) {// 判断接口通了没有
                                    // Clears both the in-memory user and the stored copy under the
                                    // key "userInfo" before navigating away.
                                    App.mUserInfo = null;
                                    IUtils.setObject(MyInformationActivity.this.mActivity, "userInfo", null);
                                    Intent intent = new Intent();
                                    intent.setClass(MyInformationActivity.this, WorkerMainActivity.class);
                                    // CLEAR_TOP brings an existing WorkerMainActivity forward and
                                    // finishes the activities above it in the task; the finish()
                                    // below also ends this screen explicitly.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    MyInformationActivity.this.startActivity(intent);
                                    normalAlertDialog.dismiss();
                                    mActivity.finish();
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
}
