/*
 * Collects a feedback text, a type picked from a spinner filled from the server, and optional
 * pictures, then posts them together. All network work starts from mHandler: message 1 loads the
 * types when init runs, message 2 uploads one picked picture, and message 4 posts the feedback.
 * Each picture's server id is stored in mIds under the Image object shown in the picture view. A
 * submit goes ahead only once every picture still shown has an id. onDestroy clears queued
 * messages so that none start once the screen is gone.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.fcp.albumlibrary.activity.AlbumActivity;
import com.fcp.albumlibrary.bean.Image;
import com.fcp.browse.BrowseDeleteActivity;
import com.fcp.browse.view.PictureSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.FeedBackTypeAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.FeebBackTypeBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.MToast;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 意见反馈接口
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * 意见反馈
     */
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    /**
     * 提交反馈
     */
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    /**
     * 反馈类型
     */
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    /**
     * The text and type are read from the form on each valid click and read again by message 4, so
     * the values sent are those of the click that queued it.
     */
    private String mFeedback = null;
    private String mFeedbackType = null;
    /**
     * Stays null when no user is logged in, and is then passed as null to the feedback request.
     */
    private String mMobileno = null;
    /**
     * Rebuilt from empty on each submit, with each id followed by a comma.
     */
    private String mImageId = "";
    private String mImageIds = null;
    /**
     * Replaced by the list parsed in message 1; the spinner shows only what is set there.
     */
    private List<FeebBackTypeBean> mFeebBackTypeBeen = new ArrayList<>();
    private  FeedBackTypeAdapter mFeedBackTypeAdapter = null;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        setDefaultTitle("意见反馈");
        if (App.mUserInfo != null) {
            mMobileno = App.mUserInfo.getMobileno();
        }
        // Until message 1 succeeds the spinner has no adapter, so any submit is refused for having
        // no type.
        mHandler.sendEmptyMessage(1);
        initPhoto();
    }

    @OnClick({R.id.btn_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                mFeedback = etFeedback.getText().toString().trim();
                // getSelectedItem gives null while the spinner has no adapter or no items, and the
                // null check turns that into a missing type.
                FeebBackTypeBean typeBean = (FeebBackTypeBean) spinnerType.getSelectedItem();
                mFeedbackType = typeBean == null ? null : typeBean.getType();
                if (TextUtils.isEmpty(mFeedback)) {
                    MToast.showToast("意见反馈不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(mFeedbackType)) {
                    MToast.showToast("反馈类型不能为空~");
                    return;
                }
                // Sends the ids of the pictures still shown, in their order, once each has finished
                // uploading.
                mImageId = "";
                for (Image image : mSelectView.getArrayList()) {
                    // A picture without an id is still uploading, or its upload or save failed; it
                    // blocks every submit until it is deleted from the view.
                    if (!mIds.containsKey(image)) {
                        MToast.showToast("图片未上传完成~");
                        return;
                    }
                    mImageId += mIds.get(image) + ",";
                }
                // The dialog opened here is closed by case 4 unless the feedback is accepted, which
                // leaves it to the activity finishing.
                showreotateDialog();
                mHandler.sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }

    /**
     * The two request codes tell apart, in onActivityResult, a batch picked from the album and the
     * deletions reported by the browse view.
     */
    private static final int mRequestCode = 0x10;  //选择图片
    private PictureSelectView<Image> mSelectView;  //图片选择控件
    /**
     * Replaced by each album result. Message 2 reads it by index when the message is handled, so
     * it must still hold the batch that queued the message.
     */
    private ArrayList<Image> images;  //选择控件中返回的图片数据

    private String url;    //单张图片imagePath数据
    private String path;  //图片缓存数据
    private static final int mRequestCode2 = 0x11;  //图片预览、删除
    private ArrayList<Integer> mDeleteArrayList;   //图片预览中删除的图片索引
    /**
     * Id of the most recently uploaded image. Each upload reply overwrites it, so only mIds holds
     * them all.
     */
    private int Id;
    /** The uploaded pictures' ids, by the picture shown. */
    private Map<Image, Integer> mIds = new IdentityHashMap<>();

    /**
     * Adding opens the album, limited to the room left in the view. Tapping a picture opens a
     * browse view that can delete pictures. Both answer in onActivityResult.
     */
    private void initPhoto() {
        mSelectView = (PictureSelectView<Image>) findViewById(R.id.picture_view);
        mSelectView.setOnPictureSelectClick(new PictureSelectView.OnPictureSelectClick() {
            @Override
            public void clickAddPicture() {
                AlbumActivity.startAlbumActivity(FeedBackActivity.this, 1, true, mSelectView.remainSize(), mRequestCode);
            }

            @Override
            public void clickNormalItem(int postion) {
                BrowseDeleteActivity.startBrowsePhotoActivity(FeedBackActivity.this, mSelectView.getArrayList(), postion, true, mRequestCode2);
            }
        });
    }

    /**
     * Built with the looper of the thread that creates the activity, so every request below starts
     * from that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    HttpApiImpl.getInstance().feedbackType(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                // Only status 0 fills the spinner; another status, a parse error
                                // or a failure leaves it without types.
                                if (jsonObject.getInt("status") == 0) {
                                    mFeebBackTypeBeen = JsonUtil.getObjects(jsonObject.getJSONArray("records").toString(), FeebBackTypeBean.class);
                                    if (mFeebBackTypeBeen != null) {
                                        mFeedBackTypeAdapter = new FeedBackTypeAdapter(mActivity, mFeebBackTypeBeen);
                                        spinnerType.setAdapter(mFeedBackTypeAdapter);
                                    }
                                }
                                if (mFeedBackTypeAdapter != null) {
                                    mFeedBackTypeAdapter.notifyDataSetChanged();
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
                case 2:
                    //图片上传
                    String path = (String) msg.obj;
                    // arg1 is the picture's place in the batch just picked.
                    final Image image = images.get(msg.arg1);
                    showreotateDialog();
                    // This runs after mSelectView.addPicture, because onActivityResult queues
                    // these messages first and they are handled only after it returns.
                    HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response_msg) {
                            JSONObject jsonObj;
                            try {
                                jsonObj = (JSONObject) new JSONTokener(new String(response_msg, "UTF-8")).nextValue();
                                url = jsonObj.getString("Url");
                                Id = jsonObj.getInt("Id");
                                // The id is keyed by this exact Image object, so the submit finds
                                // it only if the picture view hands back the same objects. A reply
                                // without Url or Id throws before the put, and the picture then
                                // blocks submitting.
                                mIds.put(image, Id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Each upload opens its own dialog (above) and closes it here,
                            // whether or not the reply parsed.
                            dismissreotateDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            // A failed upload stores no id, so the picture blocks submitting until
                            // it is deleted and picked again.
                            MToast.showToast("访问网络失败，请检测网络");
                            dismissreotateDialog();
                        }
                    });
                    break;
                case 4:
                    // Ids build up as "12,13," with a trailing comma, stripped here: "12,13"
                    // is sent. With no pictures mImageId is "", and no image ids are sent.
                    mImageIds = TextUtils.isEmpty(mImageId) ? null : mImageId.substring(0, mImageId.length() - 1);
                    HttpApiImpl.getInstance().feedback(mMobileno, mFeedback, mFeedbackType, mImageIds, new HttpApi.HttpJsonHandler() {

                        @Override
                        public void onFailure() {
                            MToast.showToast("亲，网络不给力哦~");
                            dismissreotateDialog();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    MToast.showToast("提交反馈成功,谢谢~");
                                    // On success the screen closes with the dialog still open;
                                    // every other outcome closes the dialog and leaves the form
                                    // for another try.
                                    finish();
                                } else {
                                    MToast.showToast("提交反馈失败~");
                                    dismissreotateDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MToast.showToast("提交反馈失败~");
                                dismissreotateDialog();
                            }
                        }
                    });
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            // The index i is both the picture's place for message 2 and part of the saved file
            // name, for example "yjlz0" for the first picture.
            images = data.getParcelableArrayListExtra("select_result");
            for (int i = 0; i < images.size(); i++) {
                url = images.get(i).getPath();
                Bitmap bitmap = BitmapUtils.getSmallBitmap(url);
                // Only a non-empty saved path is uploaded. If saving fails, that image is still
                // shown in the picker but never uploaded, and the submit waits for it.
                if (!TextUtils.isEmpty(path = BitmapUtils.saveMyBitmap("yjlz" + i, bitmap))) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, i, 0, path));
                } else {
                    dismissreotateDialog();
                }
            }
            mSelectView.addPicture(images);
        } else if (requestCode == mRequestCode2 && resultCode == 2100) {
            // Result code 2100 carrying "picture_delete" indexes is how the browse view reports
            // deletions; any other result is ignored.
            mDeleteArrayList = data.getIntegerArrayListExtra("picture_delete");
            // A picture deleted from the view is no longer shown, so its id is not submitted.
            for (Integer integer : mDeleteArrayList) {
                mSelectView.delete(integer);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that no type load, upload or submit starts after the activity
        // is destroyed; requests already sent still call back.
        mHandler.removeCallbacksAndMessages(null);
    }
}
