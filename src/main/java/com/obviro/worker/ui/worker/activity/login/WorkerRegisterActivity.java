/*
 * Collects a worker's sign-up form, uploads the pictures the user picks, and submits the
 * registration through HttpApiImpl. Clicks go to onClick, which checks the input or opens a
 * picker. Network work is routed through mHandler by message code: 1 asks for an SMS code, 2
 * uploads a picture, 3 loads the service types when the screen starts, and 4 sends the
 * registration. Picture results come back through onActivityResult, which shrinks the image and
 * posts message 2; isType, set before the picture dialog opens, decides which upload branch runs.
 * Uploaded ids, chosen service ids and the region from AddressActivity are stored in fields that
 * message 4 reads.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.GridViewAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.JobsBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.AddressActivity;
import com.obviro.worker.ui.worker.activity.AgreementActivity;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.utils.GlideImgManager;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.IdCard;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.utils.SelectPic;
import com.obviro.worker.view.OtherGridView;
import com.obviro.worker.view.dialog.JobsDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类别：注册用户
 */
public class WorkerRegisterActivity extends BaseActivity implements JobsDialog.JobsOnclickIf {

    @BindView(R.id.iv_in_head)
    ImageView ivInHead;
    @BindView(R.id.et_reg_number)
    ClearEditText etRegNumber;
    @BindView(R.id.et_reg_code)
    ClearEditText etRegCode;
    @BindView(R.id.et_reg_psw)
    ClearEditText etRegPsw;
    @BindView(R.id.et_reg_name)
    ClearEditText etRegName;
    @BindView(R.id.et_reg_id_card)
    ClearEditText etRegIdCard;
    @BindView(R.id.et_reg_type)
    ClearEditText etRegType;
    @BindView(R.id.et_reg_city)
    ClearEditText etRegCity;
    @BindView(R.id.et_reg_address)
    ClearEditText etRegAddress;
    @BindView(R.id.ogv_id_card)
    OtherGridView ogvIdCard;
    @BindView(R.id.ogv_doc)
    OtherGridView ogvDoc;
    @BindView(R.id.btn_rge_ok)
    Button btnRgeOk;
    @BindView(R.id.tv_rge_login)
    TextView tvRgeLogin;
    /**
     * Serves both as the button that requests a code and as the countdown label that TimeCount
     * rewrites and locks.
     */
    @BindView(R.id.tv_register_code)
    TextView tvRegisterCode;

    /**
     * The form strings are read from the text fields when the user submits. mNumber is also
     * refreshed when a code is requested, because message 1 sends it. mImageUrl is overwritten by
     * every upload, and mCity is only shown in the city field.
     */
    private String mNumber, mCode, mPsw, mName, mIdCardNum, mAddress, mImageUrl, mCity;
    private GridViewAdapter gridViewAdapter;//证件
    private GridViewAdapter docGridViewAdapter;//从业证书
    /**
     * The upload handler reads this when message 2 runs, so the last of the head, id-card or
     * certificate areas tapped decides where the picture goes.
     */
    private String isType;//判断上传图片的类型：头像、证件、从业证书等
    private JobsDialog jobsDialog;//选择服务类型
    private TimeCount timeCount;//验证码倒计时
    /**
     * Replaced by the parsed server list in message 3 and then handed to jobsDialog.
     */
    private List<JobsBean> jobsBeanList = new ArrayList<>();
    /**
     * Starting at "" lets the += appends and the equals("") checks work without null tests.
     * mHeadId holds a single id that each head upload replaces, while mIDCardID and mDocId grow as
     * "id," lists. mTosTitles and tosId are rebuilt by onDataIf.
     */
    private String mHeadId = "", mIDCardID = "", mDocId = "", mTosTitles = "", tosId = "";
    /**
     * 0 means no city has been chosen yet; submitting is refused while it stays 0.
     */
    private int regionId;
    /**
     * Holds the text returned by IdCard.IDCardValidate; only the exact string "身份证合法" counts as
     * valid, and any other text is shown to the user as the error.
     */
    private String isEffective = null;//判断身份证是否有效
    /**
     * Created lazily on the first choice in the picture dialog; onActivityResult later uses the
     * same instance to resolve the picked file.
     */
    private SelectPic selectPic;//图片选择
    private NormalSelectionDialog photoDialog;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_worker_register;
    }

    @Override
    protected void init() {

        // The title bar's right-hand action opens AgreementActivity with an isSource extra of
        // 1001.
        setDefaultTitle("注册会员", "平台协议", View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("isSource", 1001));
            }
        });
        initPhotoDialog();
        initIdCard();//限制身份证号输入字符
        // A 60000 ms countdown that ticks every 1000 ms, so the code button stays locked for about
        // 60 seconds after a code is sent.
        timeCount = new TimeCount(60000, 1000);
        jobsDialog = new JobsDialog(mActivity, this);
        // jobsDialog is created on the line above, before this request is queued, because the
        // response calls addData or dismiss on it.
        mHandler.sendEmptyMessage(3);

    }

    /**
     * @Description: 限制身份证号只能输入数字和X
     */
    private void initIdCard() {
        etRegIdCard.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                // Reports a phone input type so the soft keyboard offers a number-style keypad.
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                // Only digits and an upper-case X are accepted; a lower-case x is filtered out as
                // it is typed.
                char[] numberChars = {
                        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'
                };
                return numberChars;
            }

        });
    }

    @Override
    public void onDataIf(List<JobsBean> jobsBeenList) {
        // Titles are joined with a tab and ids with a comma, each after every checked item. Both
        // strings are built afresh from the dialog's list on each confirm.
        mTosTitles = "";
        tosId = "";
        for (int i = 0; i < jobsBeenList.size(); i++) {
            if (jobsBeenList.get(i).isCheck()) {
                mTosTitles += jobsBeenList.get(i).getTitle() + "\t";
            }
        }
        // Shows the tab-joined titles; with nothing checked the field is cleared, and submitting
        // then fails on the empty mTosTitles.
        etRegType.setText(mTosTitles);
        // Walks the list again with the same isCheck() test, so tosId gets one id for each title
        // added above. With ids 3 and 7 checked it becomes "3,7,".
        for (int i = 0; i < jobsBeenList.size(); i++) {
            if (jobsBeenList.get(i).isCheck()) {
                tosId += String.valueOf(jobsBeenList.get(i).getId()) + ",";
            }
        }

    }

    /**
     * @Description: 选择图片上传方式
     */
    private void initPhotoDialog() {
        // The order of these two entries must match positions 0 and 1 in the item listener below.
        final ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("拍照");
        arrayList.add("从相册取");

        photoDialog = new NormalSelectionDialog.Builder(mActivity)
                .setlTitleVisible(true)
                .setTitleHeight(55)
                .setTitleText("请选择上传方式")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(45)
                .setItemWidth(1.0f).setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        if (selectPic == null) {
                            selectPic = new SelectPic(mActivity);
                        }
                        // Position 0 opens the camera and position 1 the gallery; the dialog is
                        // dismissed after either choice.
                        switch (position) {
                            case 0:
                                selectPic.takePhoto();
                                break;
                            case 1:
                                selectPic.pickPhoto();
                                break;
                        }
                        photoDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        // The option texts are attached after build(), so they are in place before the first
        // show().
        photoDialog.setDataList(arrayList);
    }

    @OnClick({R.id.btn_rge_ok, R.id.tv_register_code, R.id.tv_rge_login, R.id.ll_id_card, R.id.ll_doc, R.id
            .iv_in_head, R.id.iv_in_rge_of_type, R.id.iv_in_rge_of_city})
    public void onClick(View view) {
        // One handler serves all eight clickable views bound in the annotation and branches on the
        // view id.
        switch (view.getId()) {
            case R.id.btn_rge_ok:
                // Every field is read again on each submit, so edits made after a failed attempt
                // are picked up.
                mNumber = etRegNumber.getText().toString().trim();
                mCode = etRegCode.getText().toString().trim();
                mPsw = etRegPsw.getText().toString().trim();
                mName = etRegName.getText().toString().trim();
                mIdCardNum = etRegIdCard.getText().toString().trim();
                mAddress = etRegAddress.getText().toString().trim();

                // The checks run in order and only the first failing one is reported, so the user
                // fixes one problem per attempt.
                if (mNumber == null || mNumber.equals("")) {
                    MToast.showToast("手机号码不能为空，请输入手机号");
                } else if (!mNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                    MToast.showToast("手机号码格式错误，请重新输入");
                } else if (mCode == null || mCode.equals("")) {
                    MToast.showToast("验证码不能为空，请输入验证码");
                } else if (mPsw == null || mPsw.equals("")) {
                    MToast.showToast("密码不能为空，请输入密码");
                } else if (mPsw.length() < 6) {
                    MToast.showToast("密码长度错误，请重新输入");
                } else if (mName == null || mName.equals("")) {
                    MToast.showToast("姓名不能为空");
                } else if (mTosTitles == null || mTosTitles.equals("")) {
                    MToast.showToast("服务类型不能为空");
                } else if (regionId == 0) {
                    MToast.showToast("所在城市不能为空");
                } else if (mAddress == null || mAddress.equals("")) {
                    MToast.showToast("联系地址不能为空");
                } else if (mIDCardID == null || mIDCardID.equals("")) {
                    MToast.showToast("身份证证件不能为空");
                } else if (mIdCardNum == null) {
                    MToast.showToast("身份证号不能为空");
                } else {//身份证号合法性验证
                    isEffective = IdCard.IDCardValidate(mIdCardNum);
                    if (!isEffective.equals("身份证合法")) {
                        MToast.showToast(isEffective);
                    } else {
                        // The progress dialog opened here is closed by the callbacks of message 4.
                        showreotateDialog();
                        mHandler.sendEmptyMessage(4);
                    }
                }
                break;
            case R.id.tv_register_code:
                // The phone field is read here as well, because a code can be requested before any
                // submit has filled mNumber.
                mNumber = etRegNumber.getText().toString().trim();
                if (mNumber != null && !mNumber.equals("")) {
                    if (mNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|16[0-9]|17[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$")) {
                        // Message 1 sends mNumber, which was set just above.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        MToast.showToast("手机号码格式错误，请重新输入");
                    }
                } else {
                    MToast.showToast("手机号不能为空，请输入手机号");
                }
                break;
            case R.id.tv_rge_login://登录
                finish();
                break;
            case R.id.iv_in_head://上传头像
                // Each picture entry point only records the target and opens the chooser; the
                // upload starts later from onActivityResult.
                isType = "header";
                photoDialog.show();
                break;
            case R.id.ll_id_card://图片添加 证件
                isType = "idcard";
                photoDialog.show();
                break;
            case R.id.ll_doc://图片添加 从业证书
                isType = "doc";
                photoDialog.show();
                break;
            case R.id.iv_in_rge_of_type://服务类型
                jobsDialog.show();
                break;
            case R.id.iv_in_rge_of_city://所在城市
                // The result comes back under request code 1001 and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(mActivity, AddressActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are the picture results; selectPic resolves them to a file path,
        // and an empty or null path means nothing is uploaded.
        if (requestCode == 1 || requestCode == 2) {
            String path = selectPic.doPhoto(requestCode, data);
            if (path != null && !path.equals("")) {
                // The picture is scaled down and saved under the name "yjlz"; if saving gives no
                // path, the original file is uploaded instead.
                Bitmap bitmap = BitmapUtils.getSmallBitmap(path);
                String imagePath = BitmapUtils.saveMyBitmap("yjlz", bitmap);
                if (imagePath == null || imagePath.equals("")) {
                    imagePath = path;
                }
                // The path travels as the message object, and case 2 reads it back from msg.obj.
                mHandler.sendMessage(IUtils.getMessage(2, imagePath));
            }
        }
        if (requestCode == 1001) {
            // A city pick that returns no data leaves the previous region and city unchanged.
            if (data == null) {
                return;
            }
            // Missing the "Regionid" extra gives 0, which keeps submitting blocked.
            regionId = data.getIntExtra("Regionid", 0);
            mCity = data.getStringExtra("address");
            etRegCity.setText(mCity);
        }
    }


    /**
     * @Description: 发送网络请求与更新UI操作
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 获取验证码
                    // Status 0 starts the countdown, 12 and 14 have their own messages, and any
                    // other status shows nothing.
                    HttpApiImpl.getInstance().workerGetCode(mNumber, new HttpApi.HttpJsonHandler() {

                        @Override
                        public void onFailure() {
                            MToast.showToast("访问网络失败");
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                if (result.getInt("status") == 0) {
                                    timeCount.start();
                                    MToast.showToast("验证码已发送，请注意查收");
                                } else if (result.getInt("status") == 12) {
                                    MToast.showToast("此号码已注册");
                                } else if (result.getInt("status") == 14) {
                                    MToast.showToast("抱歉，您今天的短信验证码已用完~");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                case 2:// 上传图片
                    // Each upload branch dismisses this dialog on both success and failure.
                    showreotateDialog();
                    final String imagePath = (String) msg.obj;
                    if (isType.equals("header")) {// 上传头像
                        // A head upload replaces mHeadId, so only the most recent head picture's
                        // id is sent at registration.
                        HttpApiImpl.getInstance().workerImageUpload(new File(imagePath), new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                try {
                                    // The body is decoded as UTF-8 and parsed as one JSON object.
                                    // These upload replies use capitalised keys ("Status", "Id",
                                    // "Url"), unlike the lower-case "status" in the other calls.
                                    JSONObject data = (JSONObject) new JSONTokener(new String(responseBody, "UTF-8")).nextValue();
                                    if (data.getInt("Status") == 0) {
                                        mHeadId = String.valueOf(data.getInt("Id"));
                                        mImageUrl = data.getString("Url");
                                        // The server returns a relative Url, which is prefixed
                                        // with App.mHttpImageIP before loading.
                                        GlideImgManager.loadRoundImage(mActivity, App.mHttpImageIP + mImageUrl, ivInHead);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dismissreotateDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                MToast.showToast("访问网络失败");
                                dismissreotateDialog();
                            }
                        });
                    } else if (isType.equals("idcard")) {
                        HttpApiImpl.getInstance().workerImageUpload(new File(imagePath), new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                try {
                                    JSONObject data = (JSONObject) new JSONTokener(new String(responseBody, "UTF-8")).nextValue();
                                    // The adapter is created and attached on the first reply, so
                                    // the grid stays empty until an id-card upload has answered.
                                    if (gridViewAdapter == null) {
                                        gridViewAdapter = new GridViewAdapter(mActivity);
                                        ogvIdCard.setAdapter(gridViewAdapter);
                                    }
                                    if (data.getInt("Status") == 0) {
                                        // Each accepted upload appends its id and a comma. Ids 12
                                        // then 15 give "12,15,", which message 4 trims to "12,15".
                                        mIDCardID += String.valueOf(data.getInt("Id")) + ",";
                                        mImageUrl = data.getString("Url");
                                        // Only an accepted picture is added to the grid.
                                        gridViewAdapter.addData(App.mHttpImageIP + mImageUrl);
                                        gridViewAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dismissreotateDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                MToast.showToast("访问网络失败");
                                dismissreotateDialog();
                            }
                        });
                    } else if (isType.equals("doc")) {
                        HttpApiImpl.getInstance().workerImageUpload(new File(imagePath), new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                try {
                                    JSONObject data = (JSONObject) new JSONTokener(new String(responseBody, "UTF-8")).nextValue();
                                    // Created lazily like the id-card adapter, but for the
                                    // certificate grid.
                                    if (docGridViewAdapter == null) {
                                        docGridViewAdapter = new GridViewAdapter(mActivity);
                                        ogvDoc.setAdapter(docGridViewAdapter);
                                    }
                                    if (data.getInt("Status") == 0) {
                                        // Certificate ids build up the same way, but message 4
                                        // sends this list untrimmed.
                                        mDocId += String.valueOf(data.getInt("Id")) + ",";
                                        mImageUrl = data.getString("Url");
                                        docGridViewAdapter.addData(App.mHttpImageIP + mImageUrl);
                                        docGridViewAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dismissreotateDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                MToast.showToast("访问网络失败");
                                dismissreotateDialog();
                            }
                        });
                    }
                    break;


                case 3://获取服务类型（列表）
                    // Runs once from init. Each later opening of jobsDialog shows whatever list
                    // this reply delivered.
                    HttpApiImpl.getInstance().workerGetTos(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("访问网络失败");
                            jobsDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                if (result.getInt("status") == 0) {
                                    // The "records" array is re-serialised and parsed into
                                    // JobsBean objects; a null result leaves the dialog unchanged.
                                    jobsBeanList = JsonUtil.getObjects(result.getJSONArray("records").toString(), JobsBean.class);
                                    if (jobsBeanList == null) {
                                        return;
                                    }
                                    jobsDialog.addData(jobsBeanList);
                                } else {
                                    // A non-zero status or a malformed reply closes the
                                    // service-type dialog instead of leaving it empty.
                                    jobsDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jobsDialog.dismiss();
                            }
                        }
                    });
                    break;

                case 4: //注册
                    // The trailing comma on each id list is cut off here. tosId cannot be empty at
                    // this point, because the same isCheck() test that fills mTosTitles also fills
                    // tosId, and mTosTitles was checked before message 4 is sent. mIDCardID was also
                    // checked to be non-empty. For example, "3,7," becomes "3,7". mDocId is sent
                    // with its trailing comma.
                    HttpApiImpl.getInstance().workerReg(mNumber, mPsw, mName, mIdCardNum, tosId.substring(0, tosId
                                    .length()
                                    - 1),
                            regionId, mAddress, mIDCardID.substring(0, mIDCardID.length() - 1), mDocId, mCode, mHeadId,
                            new HttpApi.HttpJsonHandler() {

                                @Override
                                public void onFailure() {
                                    dismissreotateDialog();
                                }

                                @Override
                                public void onSuccess(JSONObject result) {
                                    try {
                                        // On status 0 the screen closes; any other status keeps
                                        // the form so the user can correct it.
                                        if (result.getInt("status") == 0) {
                                            MToast.showToast("注册成功");
                                            finish();
                                        } else {
                                            MToast.showToast("注册失败,请查看是否有信息填写错误");
                                            dismissreotateDialog();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dismissreotateDialog();
                                }
                            });
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // gone.
        timeCount.cancel();
    }

    /**
     * Runs the countdown on the code button, locking it while running and unlocking it when done.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates the seconds, so 59400 ms remaining shows as "59s".
            tvRegisterCode.setText(millisUntilFinished / 1000 + "s");
            // Keeping the label unclickable on every tick blocks repeat code requests until
            // onFinish.
            tvRegisterCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the resend text and makes the label clickable again once the 60 seconds are
            // up.
            tvRegisterCode.setText("重新发送");
            tvRegisterCode.setClickable(true);
        }

    }
}
