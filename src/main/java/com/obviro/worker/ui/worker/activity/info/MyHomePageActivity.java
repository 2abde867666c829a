/*
 * Shows the signed-in worker's profile page. init sets the title and fills in the phone number
 * from the stored user info, then asks the server for the worker's details. The JSON reply fills
 * in the name, the avatar, the audit and deposit badges, the order count and four praise counts.
 * The overall score is shown both as text and as rating-bar stars. Parsed values are also kept in
 * fields, and the success callback reads them back within the same run.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hedgehog.ratingbar.RatingBar;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.GlideImgManager;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHomePageActivity extends BaseActivity {

    @BindView(R.id.iv_in_my_info_tx)
    ImageView mIvInMyInfoTx;
    @BindView(R.id.tv_info_name)
    TextView mTvInfoName;
    @BindView(R.id.tv_info_number)
    TextView mTvInfoNumber;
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
    @BindView(R.id.tv_info_content1)
    TextView mTvInfoContent1;
    @BindView(R.id.rb_grade)
    RatingBar mRbGrade;
    @BindView(R.id.tv_info_clean)
    TextView mTvInfoClean;
    @BindView(R.id.tv_info_arrive)
    TextView mTvInfoArrive;
    @BindView(R.id.tv_info_good)
    TextView mTvInfoGood;
    @BindView(R.id.tv_info_wonderful)
    TextView mTvInfoWonderful;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;


    private String mName;
    private float mOverallScore;
    private int mIsAudited;
    private int mIsPaidguarantee;
    private String mPhone;


    @Override
    protected int setActivityContentView() {

        return R.layout.activity_my_home_page;
    }


    @Override
    protected void init() {
        setDefaultTitle("我的主页");
        // When mPhone is empty the number comes from App.mUserInfo, so that object must be set
        // before this screen opens.
        if (TextUtils.isEmpty(mPhone)) {
            mTvInfoNumber.setText(App.mUserInfo.getMobileno());
        }
        getInformation();

    }

    private void getInformation() {
        HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
            @Override
            public void onFailure() {
                MToast.showToast("亲，网络不给力哦~");
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // Only status 0 updates the screen. Any other status is ignored without a
                    // message.
                    if (data.getInt("status") == 0) {
                        mName = data.getString("Name");
                        // The avatar URL is App.mHttpImageIP followed by the Headimage path, and
                        // it is loaded as a round image.
                        GlideImgManager.loadRoundImage(mActivity, App.mHttpImageIP + data.getString("Headimage"), mIvInMyInfoTx);
                        mIsAudited = data.getInt("Audited");
                        mIsPaidguarantee = data.getInt("Paidguarantee");
                        mOverallScore = (float) data.getDouble("OverallScore");
                        // An empty name falls back to a fixed default label.
                        if (TextUtils.isEmpty(mName)) {
                            mTvInfoName.setText("e家修师傅");
                        } else {
                            mTvInfoName.setText(mName);
                        }
                        // Only the value 1 counts as audited and hides the not-audited icon. Any
                        // other value, 0 included, shows the not-audited icon.
                        if (mIsAudited == 1) {
                            mIvInfoYesAuth.setVisibility(View.VISIBLE);
                            mIvInfoNoAuth.setVisibility(View.GONE);
                        } else {
                            mIvInfoNoAuth.setVisibility(View.VISIBLE);
                        }

                        // The deposit badges follow the same rule, driven by Paidguarantee.
                        if (mIsPaidguarantee == 1) {
                            mIvInfoYesCash.setVisibility(View.VISIBLE);
                            mIvInfoNoCash.setVisibility(View.GONE);
                        } else {
                            mIvInfoNoCash.setVisibility(View.VISIBLE);
                        }

                        // An OrderAmount of 12 gives the label 接单量(12单).
                        mTvOrderAmount.setText("接单量(" + data.getInt("OrderAmount") + "单)");
                        // Rounded to two decimals: 4.7 shows "4.7分" and 4 shows "4.0分".
                        mTvGrade.setText(String.format("%s分", Math.round(mOverallScore * 100) / 100.0));
                        // Each praise label is followed by two tab characters and its count. For
                        // example, GoodAppearance 3 gives the label, two tabs, then 3.
                        mTvInfoClean.setText("工作整洁卫生\t\t"+data.getInt("GoodAppearance"));
                        mTvInfoArrive.setText("准时到达\t\t"+data.getInt("GoodPunctual"));
                        mTvInfoGood.setText("中国好师傅\t\t"+data.getInt("GoodService"));
                        mTvInfoWonderful.setText("巧夺天工\t\t"+data.getInt("GoodQuality"));

                        // Clicks are turned off so the bar only displays the score. Its stars then
                        // come from the same float used for the text above.
                        mRbGrade.setmClickable(false);
                        mRbGrade.setStar(mOverallScore);
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric key throws partway through, after earlier views
                    // were already updated. The screen can then be left partly filled, and the
                    // error is only printed.
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Adds nothing beyond the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
