/*
 * Runs the worker's personal-center screen. It sends taps on its rows to other screens, lets a
 * logged-in user pick, crop and upload a new avatar, and fills in the name, points, certification
 * banner and update hint from server replies. Most work goes through mHandler message codes: init
 * posts 3 (version check), and isLogin posts 2 (profile) on each start when App.mUserInfo is set.
 * The profile reply then posts 4 (certification status), so the banner logic can read the mAudited
 * value that reply stored. Avatar results go through onActivityResult request codes 1 or 2, then
 * SYS_CROP_REQUEST, then message 1, which uploads the saved file.
 */
package com.obviro.worker.ui.worker.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.AboutActivity;
import com.obviro.worker.ui.worker.activity.BailActivity;
import com.obviro.worker.ui.worker.activity.FeedBackActivity;
import com.obviro.worker.ui.worker.activity.MyWalletActivity;
import com.obviro.worker.ui.worker.activity.PayCodeActivity;
import com.obviro.worker.ui.worker.activity.info.CertificationActivity;
import com.obviro.worker.ui.worker.activity.info.MyHomePageActivity;
import com.obviro.worker.ui.worker.activity.info.MyInformationActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.obviro.worker.updateapp.UpdateAppUtil;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.GlideImgManager;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.utils.SelectPic;
import com.obviro.worker.utils.VersionManagementUtil;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *  处理：图片裁剪与本地缓存，版本检测更新
 */
public class WorkerMyFragment extends BaseFragment {
    /**
     * Request code passed to the crop screen, so onActivityResult can tell the cropped image apart
     * from request codes 1, 2 and 4, which it handles separately.
     */
    public static final int SYS_CROP_REQUEST = 3;

    @BindView(R.id.tv_in_my_of_tx)
    CircleImageView tvInMyOfTx;
    @BindView(R.id.btn_my_login)
    Button btnMyLogin;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_number)
    TextView tvMyNumber;
    @BindView(R.id.tv_my_point)
    TextView tvMyPoint;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.tv_new_update)
    TextView tvNewUpdate;
    @BindView(R.id.rl_certification)
    RelativeLayout rlCertification;
    @BindView(R.id.tv_order_confirm)
    TextView tvOrderConfirm;
    /**
     * Stored by the certification-status reply (message 4); together with mAudited they choose
     * which banner text is shown.
     */
    private int mCertify;
    private int mCompletedata;
    /**
     * Written only by the profile reply (message 2) and read by the status reply, so it keeps its
     * default 0 until a profile reply succeeds.
     */
    private int mAudited;
    private int mBonuspoint;
    /**
     * Null until the profile reply stores it; the information row passes it on as the "name"
     * extra.
     */
    private String mUserName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * The raw notice text from the version reply, kept only to be split into updateMsgs.
     */
    private String updateMsg = "";
    /**
     * Replaced by the version reply with the notice split at each dot; until then it is a ten-slot
     * array whose entries are all null, and that array is what the update row hands to
     * UpdateAppUtil.
     */
    private String[] updateMsgs = new String[10];
    /**
     * Download link and server version from the version reply; if that reply never arrives, the
     * update row compares against "0.0.0" and passes an empty link.
     */
    private String apkUrl = "";
    private String appVersion = "0.0.0";
    /**
     * Reused for both steps: first the picked or captured image, then the cropped result.
     */
    private String mPicPath;
    /**
     * Created lazily on the first dialog item tap and reused by onActivityResult to resolve the
     * returned image paths.
     */
    private SelectPic selectPic;
    private NormalSelectionDialog selectionDialog;

    /**
     * Stores the argument under the "args" key of the arguments bundle before returning the new
     * fragment.
     */
    public static WorkerMyFragment newInstance(String param) {
        WorkerMyFragment fragment = new WorkerMyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Most rows are guarded by ButtonUtils.isFastDoubleClick so a rapid second tap opens nothing.
     * The avatar, name and certification taps skip that guard. Rows that need an account send the
     * user to login when App.mUserInfo is null.
     */
    @OnClick({R.id.btn_my_login, R.id.rl_my_infor, R.id.rl_my_wallet,
            R.id.rl_my_bail, R.id.rl_my_service, R.id.rl_my_view,
            R.id.rl_my_about, R.id.rl_my_update, R.id.tv_in_my_of_tx,
            R.id.rl_my_pay_code, R.id.tv_my_name, R.id.rl_certification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_login:
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(WorkerLoginActivity.class);
                }
                break;
            case R.id.rl_my_infor:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (App.mUserInfo == null) {
                        startActivity(WorkerLoginActivity.class);
                    } else if (App.mUserInfo != null) {
                        startActivity(new Intent(mActivity, MyInformationActivity.class).putExtra("name", mUserName));
                    }
                }
                break;
            case R.id.rl_my_wallet:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (App.mUserInfo == null) {
                        startActivity(WorkerLoginActivity.class);
                    } else {//跳转我的钱包
                        startActivity(new Intent(mActivity, MyWalletActivity.class));
                    }
                }
                break;
            case R.id.rl_my_bail:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (App.mUserInfo == null) {
                        startActivity(WorkerLoginActivity.class);
                    } else {
                        startActivity(new Intent(mActivity, BailActivity.class));
                    }
                }
                break;
            case R.id.rl_my_service://拨打客服电话
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Opens the dialer through IUtils with the fixed service number.
                    IUtils.dialTelephone(mActivity, "4000000000");
                }
                break;
            case R.id.rl_my_view:
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(FeedBackActivity.class);
                }
                break;
            case R.id.rl_my_about:
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(AboutActivity.class);
                }
                break;
            case R.id.rl_my_update:
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Uses the values stored by case 3; if the version request failed they keep
                    // their initial defaults. The same version as installed counts as the latest.
                    if (VersionManagementUtil.VersionComparison(appVersion, IUtils.getVersion(mActivity)) == 1) {
                        UpdateAppUtil updateAppUtil = new UpdateAppUtil(mActivity, apkUrl, appVersion, updateMsgs);
                        updateAppUtil.checkUpdateInfo();
                    } else if (VersionManagementUtil.VersionComparison(appVersion, IUtils.getVersion(mActivity)) <= 0) {
                        MToast.showToast("已是最新版本啦~");
                    }
                }
                break;
            // Opens the dialog built in init, or goes to login first if there is no user.
            case R.id.tv_in_my_of_tx:
                if (App.mUserInfo == null) {
                    startActivity(WorkerLoginActivity.class);
                } else {
                    selectionDialog.show();
                }
                break;
            case R.id.rl_my_pay_code:
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mActivity, PayCodeActivity.class));
                }
                break;
            case R.id.tv_my_name:
                startActivity(MyHomePageActivity.class);
                break;
            case R.id.rl_certification:
                // Started through the host activity with request code 4, so the result reaches the
                // activity's onActivityResult rather than this fragment directly.
                mActivity.startActivityForResult(new Intent(mActivity, CertificationActivity.class), 4);
                break;
        }
    }

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_worker_my;
    }

    @Override
    protected void init() {
        // The dialog is built first so the avatar tap always has one to show. The version check is
        // posted here, so it runs once per init, not on every start.
        initPhotoDialog();
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the login screen refreshes the header and
        // reloads the profile.
        isLogin();
    }

    /**
     * Switches the header between the login button and the name/number pair. When logged in, it
     * posts message 2, whose reply posts message 4, so each visible start reloads profile, points
     * and certification status.
     */
    private void isLogin() {
        if (App.mUserInfo == null) {
            btnMyLogin.setVisibility(View.VISIBLE);
            tvMyName.setVisibility(View.GONE);
            tvMyNumber.setVisibility(View.GONE);
        } else {
            mHandler.sendEmptyMessage(2);
            btnMyLogin.setVisibility(View.GONE);
            tvMyNumber.setVisibility(View.VISIBLE);
            tvMyName.setVisibility(View.VISIBLE);
            // The phone number comes straight from the local user info. The name waits for the
            // server reply and stays as it was until then.
            tvMyNumber.setText(App.mUserInfo.getMobileno());
        }
    }

    /**
     * The dialog's item positions follow the list order: position 0 is the first entry (camera)
     * and position 1 the second (album).
     */
    private void initPhotoDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选取");
        selectionDialog = new NormalSelectionDialog.Builder(mActivity)
                .setlTitleVisible(true)//是否显示标题
                .setTitleHeight(55)//标题高度
                .setTitleText("请选择上传方式")//标题文字
                .setTitleTextSize(14)//标题字体大小
                .setTitleTextColor(R.color.colorPrimary)//标题字体颜色
                .setItemHeight(45)//条目高度
                .setItemWidth(1.0f)//条目宽度
                .setItemTextColor(R.color.colorPrimaryDark)//条目字体颜色
                .setItemTextSize(14)//条目字体大小
                .setCancleButtonText("取消")//取消按钮显示文字
                .setOnItemListener(new DialogOnItemClickListener() {//列表点击事件
                    @Override
                    public void onItemClick(Button button, int position) {
                        if (selectPic == null) {
                            selectPic = new SelectPic(mActivity);
                        }
                        // Only positions 0 and 1 start an action; the dialog is dismissed
                        // afterwards in either case.
                        switch (position) {
                            case 0:
                                selectPic.takePhoto();//相机拍照
                                break;
                            case 1:
                                selectPic.pickPhoto();//本地相册选取
                                break;
                        }
                        selectionDialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true).build();
        // The list is attached after build; its order fixes which position each item reports to
        // onItemClick.
        selectionDialog.setDataList(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 are the camera and album returns. SelectPic resolves the image path, and a
        // null or empty path (for example a cancelled pick) ends the flow before cropping.
        if (requestCode == 1 || requestCode == 2) {
            mPicPath = selectPic.doPhoto(requestCode, data);
            if (mPicPath != null && !mPicPath.equals("")) {
                BitmapUtils.cropImageUri(mActivity, mPicPath, SYS_CROP_REQUEST);
            }
        }
        // The cropped file is loaded through getSmallBitmap and saved under the "yjlz" name. The
        // saved path is sent as message 1, where handleMessage reads it back from msg.obj.
        if (requestCode == SYS_CROP_REQUEST) {
            mPicPath = selectPic.doPhoto(requestCode, data);
            if (mPicPath != null && !mPicPath.equals("")) {
                Bitmap bitmap = BitmapUtils.getSmallBitmap(mPicPath);
                String path = BitmapUtils.saveMyBitmap("yjlz", bitmap);
                if (path != null && !path.equals("")) {
                    mHandler.sendMessage(IUtils.getMessage(1, path));
                }else {
                    // A failed save sends no upload message, so dismissreotateDialog is the only
                    // step taken on this path.
                    dismissreotateDialog();
                }
            }
        }
        // On return from the certification screen, the status is fetched again so the banner
        // reflects what was just submitted.
        if (requestCode == 4) {
            mHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. Codes: 1 uploads the avatar, 2 loads the profile, 3 checks the version, 4
     * loads the certification status.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://上传头像
                    String path = (String) msg.obj;
                    // The progress dialog opens before the request, and every outcome below closes
                    // it again.
                    showreotateDialog();
                    HttpApiImpl.getInstance().uploadImage(new File(path), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                            try {
                                String json = new String(bytes, "UTF-8");
                                // A reply that is not a JSON object fails the cast and lands in
                                // the generic catch below. Status 0 means success, and the
                                // returned url is relative, so it is prefixed with
                                // App.mHttpImageIP.
                                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                                if (jsonObject.getInt("status") == 0) {
                                    String url = jsonObject.getString("url");
                                    GlideImgManager.loadCirclePic(mActivity, App.mHttpImageIP + url, tvInMyOfTx);
                                } else {
                                    MToast.showToast("头像上传失败~");
                                    dismissreotateDialog();
                                }
                            } catch (Exception e) {
                                // Errors are only printed; the statement after the try still
                                // closes the dialog.
                                e.printStackTrace();
                            }

                            // Placed after the try so the dialog closes whether the upload
                            // succeeded, was rejected or could not be parsed.
                            dismissreotateDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                            MToast.showToast("亲，网络不给力哦~");
                            dismissreotateDialog();
                        }
                    });
                    break;
                case 2://获取个人信息
                    HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // Any status other than 0 leaves the header unchanged and does not
                                // post message 4, so the banner is not refreshed either.
                                if (response.getInt("status") == 0) {
                                    mAudited = response.getInt("Audited");
                                    mUserName = response.getString("Name");
                                    mBonuspoint = response.getInt("Bonuspoint");
                                    String photo = response.getString("Headimage");
                                    // The head image path is relative, like the upload url, and is
                                    // prefixed the same way.
                                    GlideImgManager.loadRoundImage(mActivity, App.mHttpImageIP + photo, tvInMyOfTx);
                                    // An empty or null name falls back to a fixed default label.
                                    if (TextUtils.isEmpty(mUserName)) {
                                        tvMyName.setText("e家修师傅");
                                    } else {
                                        tvMyName.setText(mUserName);
                                    }
                                    tvMyPoint.setText(mBonuspoint + "");
                                    // The status check is posted only after mAudited has been
                                    // stored, so the banner logic below reads this reply's value.
                                    mHandler.sendEmptyMessage(4);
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
                case 3://版本更新
                    // Every field is read without checking a status, so a missing key throws
                    // before the remaining fields are stored.
                    HttpApiImpl.getInstance().getVersion("0", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                appVersion = response.getString("Version");
                                apkUrl = response.getString("Download");
                                updateMsg = response.getString("Notice");
                                // String.split takes a regex, so the dot must be escaped; an
                                // unescaped "." would match every character and leave an empty
                                // array. For example, "Fix crash.Faster load" gives two entries.
                                updateMsgs = updateMsg.split("\\.");
                                // A result of 1 means the server version is newer than the
                                // installed one; -1 means it is older and 0 the same, and both
                                // show the installed one as the latest.
                                if (VersionManagementUtil.VersionComparison(appVersion, IUtils.getVersion(mActivity)) == 1) {
                                    ivDot.setVisibility(View.VISIBLE);
                                    tvNewUpdate.setVisibility(View.GONE);
                                } else if (VersionManagementUtil.VersionComparison(appVersion, IUtils.getVersion(mActivity)) <= 0) {
                                    tvNewUpdate.setText("已是最新版本");
                                    ivDot.setVisibility(View.GONE);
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
                case 4://获取审核状态
                    HttpApiImpl.getInstance().getStatus(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                if (response.getInt("status") == 0) {
                                    mCertify = response.getInt("Certify");
                                    mCompletedata = response.getInt("Completedata");
                                    // Both flags at 0 means nothing has been submitted yet, so the
                                    // banner prompts for certification. For example, Certify 0
                                    // with Completedata 0 shows the prompt, while Certify 1 falls
                                    // through to the review flag.
                                    if (mCertify == 0 && mCompletedata == 0) {
                                        rlCertification.setVisibility(View.VISIBLE);
                                        tvOrderConfirm.setText("亲，为了顺利接单，请尽快实名认证!");
                                        tvConfirm.setText("点我实名认证>>>");
                                    } else {
                                        // Otherwise the review flag decides: 0 shows the failed
                                        // message, 2 shows pending and makes the banner
                                        // unclickable so the certification screen can't be
                                        // reopened while under review; any other value hides the
                                        // banner.
                                        if (mAudited == 0) {
                                            rlCertification.setVisibility(View.VISIBLE);
                                            // Clickability is restored here because an earlier
                                            // pending reply may have turned it off.
                                            rlCertification.setClickable(true);
                                            tvOrderConfirm.setText("审核失败，请重新填写正确的资料信息!");
                                            tvConfirm.setVisibility(View.GONE);
                                        } else if (mAudited == 2) {
                                            rlCertification.setVisibility(View.VISIBLE);
                                            tvOrderConfirm.setText("审核中，我们将尽快处理，请耐心等待!");
                                            tvConfirm.setVisibility(View.GONE);
                                            rlCertification.setClickable(false);
                                        } else {
                                            rlCertification.setVisibility(View.GONE);
                                        }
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
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every queued message, so no request that is still waiting in the queue starts
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
