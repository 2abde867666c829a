/*
 * A profile form in which a worker enters sex, team, city, address, job types, working years,
 * leader performance, channel, some free text and photos, and then submits it. Startup queues
 * handler messages 1, 2, 3, 4 and 7. These fetch the saved profile and the option lists for the
 * job, years, performance and channel dialogs. Those dialogs report picks back through the
 * implemented callback interfaces, which store ids in fields. Picked photos are shrunk and queued
 * one by one as message 5 for upload, and each returned id is added to a comma list. Submit checks
 * the required fields, turns labels into 0/1 codes and queues message 8, which falls back to
 * saved-profile values for any unset id before the form is sent.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fcp.albumlibrary.activity.AlbumActivity;
import com.fcp.albumlibrary.bean.Image;
import com.fcp.browse.BrowseDeleteActivity;
import com.fcp.browse.view.PictureSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.ChannelBean;
import com.obviro.worker.bean.GetDataBean;
import com.obviro.worker.bean.JobsBean;
import com.obviro.worker.bean.LeaderRankBean;
import com.obviro.worker.bean.LifeBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.AddressActivity;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.dialog.ChannelDialog;
import com.obviro.worker.view.dialog.JobsDialog;
import com.obviro.worker.view.dialog.LeaderRankDialog;
import com.obviro.worker.view.dialog.LifeDialog;
import com.obviro.worker.view.dialog.SexDialog;
import com.obviro.worker.view.dialog.WhetherDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements the four picker callback interfaces so the job, years, performance and channel
 * dialogs can hand their selections back here. The sex and team dialogs report through callback()
 * instead, tagged with SEX_CODE or WHETHER_CODE.
 */
public class DataFillActivity extends BaseActivity implements JobsDialog.JobsOnclickIf, LifeDialog.LifeOnclickInterface, LeaderRankDialog.LeaderRankOnclickInterface, ChannelDialog.ChannelOnclickInterface {

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_ban)
    TextView tvBan;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_tol)
    TextView tvTol;
    @BindView(R.id.et_success)
    EditText etSuccess;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.et_join)
    EditText etJoin;
    @BindView(R.id.et_specialty)
    EditText etSpecialty;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_nian)
    RelativeLayout rlNian;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.rl_yeji)
    RelativeLayout rlYeji;
    @BindView(R.id.rl_banzu)
    RelativeLayout rlBanzu;
    @BindView(R.id.rl_channel)
    RelativeLayout rlChannel;

    /**
     * These strings are snapshots of trimmed view text. They are copied at initData, submit and
     * back-key time and do not follow later edits.
     */
    private String mSex = null;
    private String mLeader = null;
    private String mCity = null;
    private String mAddress = null;
    private String mAchivement = null;
    private String mOtherplatform = null;
    private String mSkill = null;

    /**
     * Numeric codes sent with the form. Submit sets sex to 1 for "男" and 0 otherwise, and whether
     * to 1 for "有" and 0 otherwise.
     */
    private int sex = 1;
    private int whether = 0;
    /**
     * Stays empty until AddressActivity returns a region. If it is still empty, message 8 takes
     * the saved profile's region.
     */
    private String regionid = "";

    /**
     * Passed into SexDialog and WhetherDialog and returned as args[0] in callback(), so one
     * callback can tell which label to update.
     */
    private final static int SEX_CODE = 0;
    private final static int WHETHER_CODE = 1;

    //工种dialog
    private JobsDialog jobsDialog;

    private NormalAlertDialog normalAlertDialog;
    private List<JobsBean> jobsBeanList = new ArrayList<>();

    /**
     * Starts empty because message 1 appends each saved job name plus a comma to it before
     * trimming the last character.
     */
    private String mTol = "";
    private String mTosTitles = "";
    /**
     * Comma-terminated ids of the checked job types, for example "3,7,". Submit drops the final
     * character before sending.
     */
    private String tosId = "";
    private String mChannel;

    //年限dialog
    private LifeDialog lifeDialog;
    //年限
    private List<LifeBean> lifeBeanList = new ArrayList<>();
    /**
     * Zero means nothing was picked in this session. Message 8 then sends the saved profile's
     * working-life id instead.
     */
    private int lifeId = 0;

    //业绩dialog
    private LeaderRankDialog leaderRankDialog;
    //业绩
    private List<LeaderRankBean> leaderRankBeanList = new ArrayList<>();
    /**
     * Zero means no pick, and the saved leader-rank id is used at submit.
     */
    private int leaderRankId = 0;

    //渠道dialog
    private ChannelDialog channelDialog;
    //渠道
    private List<ChannelBean> channelBeanList = new ArrayList<>();
    /**
     * Zero means no pick, and the saved channel id is used at submit.
     */
    private int channelId = 0;

    /**
     * Grows by one "id," entry for each successful upload. Deleting a picture from the view does
     * not remove its id here.
     */
    private String mImageId = "";
    private ArrayList<Image> images;
    private String path;
    private PictureSelectView<Image> mSelectView;
    /**
     * These two codes tell onActivityResult whether a result came from the album picker (0x10) or
     * from the browse-and-delete screen (0x11).
     */
    private static final int mRequestCode = 0x10;
    private static final int mRequestCode2 = 0x11;
    private ArrayList<Integer> mDeleteArrayList;
    private String url;
    private int Id;
    /**
     * Null until message 1 succeeds. initData and the fallbacks in message 8 read it.
     */
    private GetDataBean savedProfile;
    private String mLife;
    private String mLeaderRank;
    private String mImageIds = null;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_data_fill;
    }

    @Override
    protected void init() {
        setDefaultTitle("资料填写");
        // The photo view and the exit dialog are set up before any message is queued, so handlers
        // that run later find them ready.
        initPhoto();
        initNormalDialog();
        // Each dialog gets this activity as its listener and is filled later, when its list
        // request returns.
        jobsDialog = new JobsDialog(mActivity, this);
        lifeDialog = new LifeDialog(mActivity, this);
        leaderRankDialog = new LeaderRankDialog(mActivity, this);
        channelDialog = new ChannelDialog(mActivity, this);
        // These messages run on the handler only after init returns. The five requests are then in
        // flight together and may finish in any order.
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessage(3);
        mHandler.sendEmptyMessage(4);
        mHandler.sendEmptyMessage(7);
    }

    private void initPhoto() {
        mSelectView = (PictureSelectView) findViewById(R.id.picture_view);
        mSelectView.setOnPictureSelectClick(new PictureSelectView.OnPictureSelectClick() {
            /**
             * 点击添加图片
             */
            @Override
            public void clickAddPicture() {
                // Passes the view's remaining capacity so the album cannot return more images than
                // the picture view has room for. The result arrives with mRequestCode.
                AlbumActivity.startAlbumActivity(DataFillActivity.this, 1, true, mSelectView.remainSize(), mRequestCode);
            }

            /**
             * 普通图片的点击事件
             */
            @Override
            public void clickNormalItem(int position) {
                // Opens the current list at the tapped position with deletion enabled. Removed
                // positions come back under mRequestCode2 with result code 2100.
                BrowseDeleteActivity.startBrowsePhotoActivity(DataFillActivity.this, mSelectView.getArrayList(), position, true, mRequestCode2);
            }
        });
    }

    /**
     * Dispatches on msg.what. Codes 1 to 4 and 7 load data, 5 uploads the file path carried in
     * msg.obj, and 8 submits the form.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://获取信息
                    HttpApiImpl.getInstance().getData(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            try {
                                // A status of 0 is treated as success. Any other status silently
                                // leaves the form blank.
                                if (object.getInt("status") == 0) {
                                    JSONObject jsonObject = object.getJSONObject("records");
                                    savedProfile = JsonUtil.getObject(jsonObject.toString(), GetDataBean.class);
                                    // Joins the saved job names and cuts the trailing comma, so
                                    // ["Welder","Painter"] becomes "Welder,Painter," and then
                                    // "Welder,Painter".
                                    if (savedProfile.getToslist().size() != 0) {
                                        for (int i = 0; i < savedProfile.getToslist().size(); i++) {
                                            mTol += savedProfile.getToslist().get(i) + ",";
                                        }
                                        tvTol.setText(mTol.substring(0, mTol.length()-1));
                                    }
                                    // The fill-in happens only after savedProfile is set, since
                                    // initData reads it without a null check.
                                    initData();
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
                case 2://添加工种
                    HttpApiImpl.getInstance().workerGetTos(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲，网络不给力哦~");
                            jobsDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject object) {
                            try {
                                // On a non-zero status or a parse error the job dialog is
                                // dismissed. An empty list returns early and leaves the dialog
                                // with no entries.
                                if (object.getInt("status") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("records");
                                    jobsBeanList = JsonUtil.getObjects(jsonArray.toString(), JobsBean.class);
                                    if (jobsBeanList.size() == 0)
                                        return;
                                    jobsDialog.addData(jobsBeanList);
                                } else {
                                    jobsDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jobsDialog.dismiss();
                            }
                        }
                    });
                    break;
                case 3://工作年限
                    HttpApiImpl.getInstance().getWorkingLife(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            try {
                                // Same pattern as the job list: the dialog is fed on success and
                                // dismissed on a bad status, a parse error or a network failure.
                                if (object.getInt("status") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("records");
                                    lifeBeanList = JsonUtil.getObjects(jsonArray.toString(), LifeBean.class);
                                    if (lifeBeanList.size() == 0)
                                        return;
                                    lifeDialog.addData(lifeBeanList);
                                } else {
                                    lifeDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                lifeDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure() {
                            lifeDialog.dismiss();
                        }
                    });

                    break;
                case 4: //领队业绩
                    HttpApiImpl.getInstance().leaderRank(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            try {
                                // Same load-and-feed pattern as the other pickers, this time for
                                // the leader performance options.
                                if (object.getInt("status") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("records");
                                    leaderRankBeanList = JsonUtil.getObjects(jsonArray.toString(), LeaderRankBean.class);
                                    if (leaderRankBeanList.size() == 0)
                                        return;
                                    leaderRankDialog.addData(leaderRankBeanList);
                                } else {
                                    leaderRankDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                leaderRankDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure() {
                            leaderRankDialog.dismiss();
                        }
                    });
                    break;
                case 5: //图片上传
                    // A spinner is shown for each upload and hidden by that upload's success or
                    // failure callback.
                    showreotateDialog();
                    String filePath = (String) msg.obj;
                    HttpApiImpl.getInstance().imageUpload(new File(filePath), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                // Decodes the body as UTF-8 and reads its "Url" and "Id" keys. Any
                                // exception is caught, so a malformed reply adds no id and the
                                // spinner is still dismissed below.
                                JSONTokener jsonParser = new JSONTokener(new String(responseBody, "UTF-8"));
                                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                                url = jsonObject.getString("Url");
                                Id = jsonObject.getInt("Id");
                                // Uploaded image ids are collected as a comma-terminated list, for
                                // example "12,15,", which submit sends.
                                mImageId = mImageId + String.valueOf(Id) + ",";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissreotateDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            MToast.showToast("访问网络失败，请检测网络");
                            dismissreotateDialog();
                        }
                    });
                    break;
                case 7://渠道
                    HttpApiImpl.getInstance().getChannel(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            try {
                                // Same pattern again, for the channel options.
                                if (object.getInt("status") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("records");
                                    channelBeanList = JsonUtil.getObjects(jsonArray.toString(), ChannelBean.class);
                                    if (channelBeanList.size() == 0)
                                        return;
                                    channelDialog.addData(channelBeanList);
                                } else {
                                    channelDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                channelDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure() {
                            channelDialog.dismiss();
                        }
                    });
                    break;
                case 8:
                    // Each field the user did not set this session falls back to the saved
                    // profile. An empty string counts as unset for ids and regions, and 0 counts
                    // as unset for the numeric picks.
                    if (tosId == null || tosId.equals("")){
                        tosId = savedProfile.getTos();
                    }
                    if (regionid == null || regionid.equals("")){
                        regionid = savedProfile.getRegionid();
                    }
                    if (lifeId == 0 && savedProfile != null){
                        lifeId = savedProfile.getWorkinglife();
                    }
                    if (leaderRankId == 0 && savedProfile != null){
                        leaderRankId = savedProfile.getLeaderrank();
                    }
                    if (channelId == 0 && savedProfile != null){
                        channelId = savedProfile.getChannel();
                    }
                    //提交资料
                    HttpApiImpl.getInstance().fillData(tosId.substring(0, tosId.length() - 1), regionid, mAddress, mImageId, sex, whether, lifeId, leaderRankId, channelId,
                            mAchivement, mOtherplatform, mSkill, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject results) {
                                    try {
                                        // On success it shows a toast, returns RESULT_OK to the
                                        // caller and closes. On a non-zero status only the spinner
                                        // is hidden, so the user can try again.
                                        if (results.getInt("status") == 0) {
                                            MToast.showToast("提交成功~");
                                            mActivity.setResult(RESULT_OK);
                                            mActivity.finish();
                                        } else {
                                            dismissreotateDialog();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    MToast.showToast("亲，网络不给力哦~");
                                    dismissreotateDialog();
                                }
                            });
                    break;

            }
        }
    };

    /**
     * 基础信息回显
     */
    private void initData() {
        // Reads what the views show now, so that only fields still blank get the saved values.
        // Text typed before the response arrived is kept.
        mSex = tvSex.getText().toString().trim();
        mLeader = tvBan.getText().toString().trim();
        mCity = tvCity.getText().toString().trim();
        mAddress = etAddress.getText().toString().trim();
        mTol = tvTol.getText().toString().trim();
        mLife = tvYears.getText().toString().trim();
        mLeaderRank = tvAchievement.getText().toString().trim();
        mAchivement = etSuccess.getText().toString().trim();
        mOtherplatform = etJoin.getText().toString().trim();
        mSkill = etSpecialty.getText().toString().trim();
        mChannel = tvChannel.getText().toString().trim();
        // trim() returns a non-null string, so the saved code decides. 1 shows "男", 0 shows "女",
        // and any other value leaves the label as it is.
        if (mSex == null || savedProfile.getSex() == 1){
            tvSex.setText("男");
        } else if (mSex == null || savedProfile.getSex() == 0){
            tvSex.setText("女");
        }
        // Same rule for the team flag: a saved 1 shows "有", 0 shows "没有", and other values change
        // nothing.
        if (mLeader == null || savedProfile.getLeader() == 1){
            tvBan.setText("有");
        } else if (mLeader == null || savedProfile.getLeader() == 0){
            tvBan.setText("没有");
        }
        // Each remaining field is filled from the saved profile only when its view is empty.
        if (TextUtils.isEmpty(mCity)){
            tvCity.setText(savedProfile.getCity());
        }
        if (TextUtils.isEmpty(mAddress)){
            etAddress.setText(savedProfile.getAddress());
            // Moves the cursor to the end of the filled-in address so further typing adds to it.
            etAddress.setSelection(etAddress.getText().length());
        }
        if (TextUtils.isEmpty(mLife)){
            tvYears.setText(savedProfile.getWorkinglifename());
        }
        if (TextUtils.isEmpty(mLeaderRank)){
            tvAchievement.setText(savedProfile.getLeaderrankname());
        }
        if (TextUtils.isEmpty(mChannel)){
            tvChannel.setText(savedProfile.getChannelname());
        }
        if (TextUtils.isEmpty(mAchivement)){
            etSuccess.setText(savedProfile.getAchivement());
        }
        if (TextUtils.isEmpty(mOtherplatform)){
            etJoin.setText(savedProfile.getOtherplatform());
        }
        if (TextUtils.isEmpty(mSkill)){
            etSpecialty.setText(savedProfile.getSkill());
        }
    }

    /**
     * One handler serves the seven rows and the submit button, and switches on the clicked view's
     * id.
     */
    @OnClick({R.id.rl_work, R.id.btn_submit, R.id.rl_sex, R.id.rl_banzu, R.id.rl_city, R.id.rl_nian, R.id.rl_yeji, R.id.rl_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_work://工种
                // Clearing the label forces a fresh pick. onDataIf rebuilds mTosTitles and tosId from
                // the dialog's checked entries on each confirm.
                jobsDialog.show();
                tvTol.setText("");
                break;
            case R.id.btn_submit://提交资料

                // The views are read again because labels may have changed since initData through
                // dialogs or the city screen.
                mSex = tvSex.getText().toString().trim();
                mLeader = tvBan.getText().toString().trim();
                mCity = tvCity.getText().toString().trim();
                mAddress = etAddress.getText().toString().trim();
                mTol = tvTol.getText().toString().trim();
                mAchivement = etSuccess.getText().toString().trim();
                mOtherplatform = etJoin.getText().toString().trim();
                mSkill = etSpecialty.getText().toString().trim();

                // Only sex, city, address and job type are required. They are checked in this
                // order, and the first empty one shows a toast and stops the submit.
                if (TextUtils.isEmpty(mSex)) {
                    MToast.showToast("性别不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mCity)) {
                    MToast.showToast("工作城市不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mAddress)) {
                    MToast.showToast("详细地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mTol)) {
                    MToast.showToast("工种不能为空");
                    return;
                }
                // Turns the visible labels into the codes the request expects. Any label other
                // than "男" or "有" maps to 0.
                if (mSex.equals("男")) {
                    sex = 1;
                } else {
                    sex = 0;
                }
                if (mLeader.equals("有")) {
                    whether = 1;
                } else {
                    whether = 0;
                }
                // This spinner is hidden by message 8's failure paths, or it goes away when the
                // activity finishes on success.
                showreotateDialog();
                mHandler.sendEmptyMessage(8);
                break;
            case R.id.rl_sex://性别
                new SexDialog(this, SEX_CODE,this).show();
                break;
            case R.id.rl_banzu://班组
                new WhetherDialog(this, WHETHER_CODE,this).show();
                break;
            case R.id.rl_city://城市
                // Request code 1001 is matched in onActivityResult, which copies the returned
                // region id and address.
                startActivityForResult(new Intent(mActivity, AddressActivity.class), 1001);
                break;
            case R.id.rl_nian://工作年限
                lifeDialog.show();
                break;
            case R.id.rl_yeji://领队业绩
                leaderRankDialog.show();
                break;
            case R.id.rl_channel://渠道
                channelDialog.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts the city whenever data is present, whatever the result code. A missing
        // "Regionid" extra turns into "0".
        if (requestCode == 1001 && data != null) {
            regionid = String.valueOf(data.getIntExtra("Regionid", 0));
            mCity = data.getStringExtra("address");
            tvCity.setText(mCity);
        }

        // Each selected image is shrunk and saved under the name "yjlz" plus its index, and its
        // path is queued as message 5. So one upload runs per image. An empty path only hides the
        // spinner.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            images = data.getParcelableArrayListExtra("select_result");
            for (int i = 0; i < images.size(); i++) {
                url = images.get(i).getPath();
                path = BitmapUtils.saveMyBitmap("yjlz" + i, BitmapUtils.getSmallBitmap(url));

                if (path != null && !path.equals("")) {
                    mHandler.sendMessage(IUtils.getMessage(5, path));
                } else {
                    dismissreotateDialog();
                }
            }
            //刷新适配器
            mSelectView.addPicture(images);
        } else if (requestCode == mRequestCode2 && resultCode == 2100) {
            //获得删除的光标
            mDeleteArrayList = data.getIntegerArrayListExtra("picture_delete");
            // Deletes the returned positions one after another, in the order the browse screen
            // listed them.
            for (Integer index : mDeleteArrayList) {
                mSelectView.delete(index);
            }
        }
    }

    @Override
    public void callback(Object... args) {
        // args[0] carries the dialog's code and args[1] the chosen label text.
        super.callback(args);
        switch (Integer.parseInt(args[0].toString())) {
            case SEX_CODE:
                tvSex.setText(args[1].toString());
                MToast.showToast("性别：" + args[1].toString());
                break;
            case WHETHER_CODE:
                tvBan.setText(args[1].toString());
                break;
        }
    }

    @Override
    public void onDataIf(List<JobsBean> list) {
        // Both strings are reset so each confirm replaces the earlier choice. Two passes over the
        // same list keep titles and ids in the same order: checked A (id 3) and C (id 7) give the
        // label "A,C," and the ids "3,7,".
        mTosTitles = "";
        tosId = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()){
                mTosTitles += list.get(i).getTitle() + ",";
            }
        }
        tvTol.setText(mTosTitles);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck())
                tosId += list.get(i).getId() + ",";
        }
    }

    @Override
    public void onDataInterface(int lifeId, String lifeTitle) {
        // The id is kept for submit and the title is shown on the row.
        this.lifeId = lifeId;
        tvYears.setText(lifeTitle);
    }

    @Override
    public void onLeaderRankDataInterface(int leaderRankId, String leaderRankTitle) {
        // Stores the picked performance id for submit and shows its title.
        this.leaderRankId = leaderRankId;
        tvAchievement.setText(leaderRankTitle);
    }

    @Override
    public void onChannelDataInterface(int channelId, String channelTitle) {
        // Stores the picked channel id for submit and shows its title.
        this.channelId = channelId;
        tvChannel.setText(channelTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When both city and job type are set the screen closes at once. Otherwise a confirm
        // dialog asks before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            mCity = tvCity.getText().toString().trim();
            mTol = tvTol.getText().toString().trim();

            // When both fields are filled the activity finishes and the key still goes to the
            // superclass. Otherwise the confirm dialog opens and returning true consumes the key.
            if (!TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mTol)){
                mActivity.finish();
            } else {
                normalAlertDialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initNormalDialog() {
        // The dialog size is a fraction of the screen. The left button only closes the dialog, and
        // the right one closes the activity.
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否退出？你信息还没完善哦，完善后才能更好的抢单哦~")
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
                        mActivity.finish();
                    }
                })
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the picker dialogs, then removes every pending handler message, so any load,
        // upload or submit still queued does not run after the screen is destroyed.
        jobsDialog.dismiss();
        lifeDialog.dismiss();
        leaderRankDialog.dismiss();
        channelDialog.dismiss();
        mHandler.removeCallbacksAndMessages(null);
    }
}
