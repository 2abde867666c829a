/*
 * Real-name verification screen. The user picks or takes a portrait and photographs the front and
 * back of an ID card; each image is uploaded and the id the server returns is appended to
 * mImageId. The card photos also go to the OCR SDK, which fills mName and mIdCardNum. onClick and
 * onActivityResult only post messages to mHandler: 1 for an upload and 2 for submit. The handler
 * then makes the network calls, and a successful certify opens DataFillActivity, whose return
 * finishes this screen with RESULT_OK.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.FileUtil;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.IdCard;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.utils.SelectPic;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CertificationActivity extends BaseActivity{
    @BindView(R.id.rl_idcard_people)
    RelativeLayout rlIdcardPeople;
    @BindView(R.id.rl_idcard_zheng)
    RelativeLayout rlIdcardZheng;
    @BindView(R.id.btn_certificate)
    Button btnCertificate;
    @BindView(R.id.iv_upload_pic)
    ImageView ivUploadPic;
    @BindView(R.id.iv_upload_pic_zheng)
    ImageView ivUploadPicZheng;
    @BindView(R.id.iv_upload_pic_fan)
    ImageView ivUploadPicFan;
    private SelectPic selectPic;
    private NormalSelectionDialog photoDialog;
    /**
     * Names the image slot the next upload belongs to: "header", "idcard" or "idcard_fan". onClick
     * sets it before the picker or camera opens, and handler case 1 reads it to pick the ImageView
     * that shows the uploaded image.
     */
    private String isType;
    private String isEffective = null;//身份证是否合法
    /**
     * Comma-terminated list of uploaded image ids, such as "12,34,". It starts empty so += works
     * and so the submit check can detect that nothing was uploaded. Each successful upload
     * appends, so uploading the same slot twice adds a second id.
     */
    private String mImageId = "";
    private String mImageIds = null;
    private int Id;
    private String mImageUrl;
    /**
     * Name and ID number are filled only by OCR results in recIDCard. This screen has no field
     * where the user types them.
     */
    private String mName;
    private String mIdCardNum;
    GlideImageLoader glideImageLoader = new GlideImageLoader();
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Request code for the OCR camera screen. It is kept apart from 1 and 2, which
     * onActivityResult hands to SelectPic, and from 1001, which is used for DataFillActivity.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected void init() {
        setDefaultTitle("实名认证");
        initPhotoDialog();
        // The OCR token is requested at startup so that recognition in recIDCard can use it later.
        initAccessToken();
    }

    /**
     * 功能说明:初始化  相机选择  Dialog
     */
    private void initPhotoDialog(){
        ArrayList<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("从相册选取");
        photoDialog = new NormalSelectionDialog.Builder(mActivity)
                .setlTitleVisible(true)
                .setTitleHeight(55)
                .setTitleText("请选择上传方式")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(45)
                .setItemWidth(1.0f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // SelectPic is created on the first item choice and reused after that.
                        if (selectPic == null){
                            selectPic = new SelectPic(mActivity);
                        }
                        // Position 0 is the first list entry (拍照) and 1 is the second (从相册选取),
                        // matching the order in which strings was filled.
                        switch(position){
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
    photoDialog.setDataList(strings);
    }
    @OnClick({R.id.iv_upload_pic, R.id.iv_upload_pic_zheng, R.id.iv_upload_pic_fan, R.id.btn_certificate})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_upload_pic://头像
                // Only the portrait goes through the photo dialog. The two card sides use the OCR
                // camera screen, which writes to the file from FileUtil.getSaveFile.
                isType = "header";
                photoDialog.show();
                break;
            case R.id.iv_upload_pic_zheng://正面
                isType = "idcard";
                // 身份证正面拍照
                Intent intents = new Intent(this, CameraActivity.class);
                // Front and back are given the same output path. onActivityResult rebuilds that
                // same path to read the capture back.
                intents.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intents.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intents, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_upload_pic_fan://反面
                isType = "idcard_fan";
                // 身份证反面拍照
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;

            case R.id.btn_certificate://提交
                // Checks run in order and stop at the first failure: rapid repeat, missing OCR
                // name, no uploaded image, missing ID number, then the ID validity check.
                if(ButtonUtils.isFastDoubleClick()){
                    return;
                }
                if (TextUtils.isEmpty(mName)) {
                    MToast.showToast("姓名不能为空");
                    return;
                }
                // This only shows that at least one upload succeeded, not that all three slots
                // were filled.
                if (mImageId == null || mImageId.equals("")) {
                    MToast.showToast("请上传完相关证件图片");
                    return;
                }
                if (TextUtils.isEmpty(mIdCardNum)) {
                    MToast.showToast("身份证号不能为空");
                    return;
                }
                // IDCardValidate returns a message string. Only the exact text 身份证合法 counts as
                // valid, and any other returned text is shown to the user as the reason.
                isEffective = IdCard.IDCardValidate(mIdCardNum);
                if (!isEffective.equals("身份证合法")) {//判断身份证是否合法
                    MToast.showToast(isEffective);
                    return;
                }
                // The spinner stays up until the certify reply arrives.
                showreotateDialog();
                // The request is posted as message 2 rather than made inline, so it runs from the
                // handler after this click returns.
                mHandler.sendEmptyMessage(2);


                break;
        }
    }

    /**
     * 处理图片上传和提交认证的消息
     */
    private Handler mHandler = new Handler() {
        // The Handler is built without an explicit Looper, so it binds to the thread that
        // constructs the activity, and every callback below runs there. Case 2 submits
        // certification and case 1 uploads one image.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    //请求提交认证
                    HttpApiImpl.getInstance().certify(mName, mIdCardNum, mImageId.substring(0, mImageId.length() - 1), new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲，网络不给力哦~");
                            dismissreotateDialog();
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // The certify reply uses lowercase "status", with 0 meaning
                                // accepted. Any other value shows the failure toast and leaves the
                                // user on this screen.
                                int status = response.getInt("status");
                                dismissreotateDialog();
                                if (status == 0) {
                                    MToast.showToast("提交认证成功，我们将会尽快处理~");
                                    Intent intent = new Intent(CertificationActivity.this,DataFillActivity.class);
                                    // Request code 1001 makes onActivityResult finish this screen
                                    // when DataFillActivity returns.
                                    startActivityForResult(intent,1001);

                                } else {
                                    MToast.showToast("提交认证失败~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 1:
                    // Each upload shows the spinner here, and both its success and failure
                    // callbacks dismiss it.
                    showreotateDialog();
                    String path = (String) msg.obj;

                    // The three branches differ only in the ImageView that receives the uploaded
                    // image.
                    if (isType.equals("header")) {
                        //上传头像
                        HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                                try {
                                    // The body is decoded as UTF-8 and cast to a JSON object.
                                    // Upload replies use capitalised "Status", "Id" and "Url",
                                    // unlike the certify reply.
                                    String result = new String(bytes, "UTF-8");
                                    JSONTokener jsonTokener = new JSONTokener(result);
                                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                    int status = jsonObject.getInt("Status");
                                    if (status == 0) {
                                        // The numeric id becomes text with a trailing comma, so Id
                                        // 57 turns "12," into "12,57,".
                                        mImageId += (String.valueOf(jsonObject.getInt("Id")) + ",");
                                        mImageUrl = jsonObject.getString("Url");
                                        // The returned Url is joined after App.mHttpImageIP to
                                        // load the image into the portrait slot.
                                        glideImageLoader.displayImage(mActivity,App.mHttpImageIP + mImageUrl, ivUploadPic);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This runs after the try, so the spinner closes even when parsing
                                // throws or the status is non-zero. A non-zero status shows no
                                // message.
                                dismissreotateDialog();
                            }


                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                                MToast.showToast("亲，网络不给力哦~");
                                dismissreotateDialog();
                            }
                        });
                    } else if (isType.equals("idcard")) {
                        //上传身份证正面
                        HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                                try {
                                    String result = new String(bytes, "UTF-8");
                                    JSONTokener jsonTokener = new JSONTokener(result);
                                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                    int status = jsonObject.getInt("Status");
                                    if (status == 0) {
                                        mImageId += (String.valueOf(jsonObject.getInt("Id")) + ",");
                                        mImageUrl = jsonObject.getString("Url");
                                        glideImageLoader.displayImage(mActivity,App.mHttpImageIP + mImageUrl, ivUploadPicZheng);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dismissreotateDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                                MToast.showToast("亲，网络不给力哦~");
                                dismissreotateDialog();
                            }
                        });
                    } else if (isType.equals("idcard_fan")) {
                        //上传身份证反面
                        HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                                try {
                                    String result = new String(bytes, "UTF-8");
                                    JSONTokener jsonTokener = new JSONTokener(result);
                                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                    int status = jsonObject.getInt("Status");
                                    if (status == 0) {
                                        mImageId += (String.valueOf(jsonObject.getInt("Id")) + ",");
                                        mImageUrl = jsonObject.getString("Url");
                                        glideImageLoader.displayImage(mActivity,App.mHttpImageIP + mImageUrl, ivUploadPicFan);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dismissreotateDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                                MToast.showToast("亲，网络不给力哦~");
                                dismissreotateDialog();
                            }
                        });
                    }


                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 返回相关信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 1 and 2 are resolved by SelectPic.doPhoto into an image path. The image is
            // shrunk with getSmallBitmap and saved with saveMyBitmap, and the saved file is what
            // gets uploaded.
            case 1://相册
            case 2://拍照
                String imagePath = selectPic.doPhoto(requestCode, data);
                if (imagePath != null && !imagePath.equals("")) {
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(imagePath);
                    String avatar = BitmapUtils.saveMyBitmap("yjlz", bitmap);
                    if (avatar != null && !avatar.equals("")) {
                        // Message 1 carries the saved path, which handler case 1 reads from
                        // msg.obj and uploads to the slot named by isType.
                        Message msg = IUtils.getMessage(1, avatar);
                        mHandler.sendMessage(msg);
                    } else {
                        dismissreotateDialog();
                    }
                }
                break;
            case 1001:
                // Any return from DataFillActivity, whatever its result code, ends this screen
                // with RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case REQUEST_CODE_CAMERA://身份证正反面
                // A cancelled capture or missing data does nothing, so earlier uploads and OCR
                // values stay in place.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                        String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                        // The path is rebuilt from FileUtil rather than taken from data, and it
                        // matches the output path passed when the camera was launched.
                        String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType)) {
                            if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {//正面
                                // OCR and upload run independently on the same file. recIDCard
                                // fills the name and number, while message 1 uploads the image to
                                // the slot chosen by isType.
                                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                            } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {//反面
                                recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                            }
                            // This is posted whenever contentType is non-empty, even when it
                            // matches neither card side.
                            Message msg = IUtils.getMessage(1, filePath);
                            mHandler.sendMessage(msg);
                        }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance().release();
        // Removing all callbacks and messages stops queued uploads or a pending submit from
        // running after the activity is gone.
        photoDialog.dismiss();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 以license文件方式初始化
     */
    private void initAccessToken() {
        // Success and failure are only logged. No state on this screen records whether the token
        // is ready.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.e("CertificationActivity", "onResult: access token initialized");
            }

            @Override
            public void onError(OCRError error) {
                // 读取license失败
                Log.e("CertificationActivity", "onResult: " + error.toString());
            }
        }, mActivity);

    }


    private void recIDCard(String idCardSide, String filePath) {
        // Recognition runs asynchronously for one card side. Its listener, not this method,
        // updates mName, mIdCardNum and tvContent.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(40);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                if (result != null) {
                    // Name and number are overwritten only when present, so a result without them
                    // keeps the values from an earlier read.
                    if (result.getName() != null) {
                        mName = result.getName().toString();
                    }
                    if (result.getIdNumber() != null) {
                        mIdCardNum = result.getIdNumber().toString();
                    }

                    tvContent.setVisibility(View.VISIBLE);
                    // This shows whatever is stored, so a field never filled by any read appears
                    // as the text null.
                    tvContent.setText("姓名: " + mName + "\n\n"
                            + "身份证号码: " + mIdCardNum );


                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("CertificationActivity", "onError》》》》: " + error.getMessage());
                MToast.showToast("不是身份证哦~");

                // The error only changes the displayed text. mName and mIdCardNum keep any earlier
                // values, and submit still validates against them.
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("姓名: " + "身份证无效" + "\n\n"
                        + "身份证号码: " + "身份证无效" );
            }
        });
    }

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_certification;
    }
}
