/*
 * Collects a worker's written feedback and construction photos for one order and submits them to
 * the server. Photos picked in the album are compressed and uploaded right away through handler
 * message 1. Each returned id is stored in mIds, keyed by the picture object itself. Clicking the
 * feedback button joins the ids of the pictures still shown, in their display order, and posts
 * message 3 to send the feedback, the ids and the order id. Pictures deleted in the browse screen
 * are removed from the view, so their ids drop out of the next submission. Pending handler
 * messages are dropped on destroy.
 */
package com.obviro.worker.ui.worker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fcp.albumlibrary.activity.AlbumActivity;
import com.fcp.albumlibrary.bean.Image;
import com.fcp.browse.BrowseDeleteActivity;
import com.fcp.browse.view.PictureSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.MToast;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 现场施工中
 * 主要提交施工照片
 */
public class SiteConstructionActivity extends BaseActivity {


    /**
     * These codes tell the album picker's result apart from the browse-and-delete screen's result
     * in onActivityResult.
     */
    private static final int mRequestCode = 0x10;
    private static final int mRequestCode2 = 0x11;

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    /**
     * Holds the batch the album picker returned most recently; handler message 1 looks up its
     * picture in this list by index.
     */
    private ArrayList<Image> images;
    private PictureSelectView<Image> mSelectView;
    private ArrayList<Integer> mDeleteArrayList;
    /**
     * url and path are shared scratch values: url holds the current picture's source path and
     * later an upload's returned "Url", and path holds the compressed file's path.
     */
    private String url;
    private String path;
    private int Id;
    private String mFeedback;
    /**
     * The shown pictures' ids are joined with a trailing comma, e.g. "12,15,". An empty string means
     * no picture is shown, and submission is blocked.
     */
    private String mImageId = "";
    /** The uploaded pictures' ids, by the picture shown. */
    private Map<Image, Integer> mIds = new IdentityHashMap<>();
    /**
     * Order id from the launching intent, or 0 if the extra is absent; it is sent with the
     * submission.
     */
    private int mOrderid;
    private String mOrderno;


    @Override
    protected int setActivityContentView() {
        return R.layout.activity_site_construction;
    }


    @Override
    protected void init() {
        setDefaultTitle("现场施工中");
        mOrderid = getIntent().getIntExtra("Orderid", 0);
        mOrderno = getIntent().getStringExtra("Orderno");
        initPhoto();

    }


    @SuppressWarnings("unchecked")
    private void initPhoto() {

        //多照片选择
        mSelectView = (PictureSelectView<Image>) findViewById(R.id.picture_view);
        mSelectView.setOnPictureSelectClick(new PictureSelectView.OnPictureSelectClick() {
            @Override
            public void clickAddPicture() {
                // The picker is limited to the number of slots the view reports as left.
                int remain = mSelectView.remainSize();
                AlbumActivity.startAlbumActivity(SiteConstructionActivity.this, 1, true, remain, mRequestCode);
            }

            @Override
            public void clickNormalItem(int position) {
                // The browse screen receives the shown list and the tapped position, and reports
                // deletions back under mRequestCode2.
                BrowseDeleteActivity.startBrowsePhotoActivity(SiteConstructionActivity.this, mSelectView.getArrayList(), position, true, mRequestCode2);
            }
        });


    }


    @OnClick({R.id.btn_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                // The text is trimmed, so feedback made only of whitespace counts as empty.
                mFeedback = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(mFeedback)) {
                    MToast.showToast("意见反馈不能为空~");
                    return;
                }

                // Every picture shown must have finished uploading; their ids go in their order.
                mImageId = "";
                for (Image image : mSelectView.getArrayList()) {
                    if (!mIds.containsKey(image)) {
                        MToast.showToast("施工图片未上传完成~");
                        return;
                    }
                    // For example, shown pictures with ids 12 and 15 give "12,15,".
                    mImageId += mIds.get(image) + ",";
                }
                // The string can only be empty here when no picture is shown, because a shown
                // picture without an id has already returned above.
                if (mImageId == null || mImageId.equals("")) {
                    MToast.showToast("施工图片不能为空~");
                    return;
                }
                // The submission itself runs on the handler as message 3.
                mHandler.sendEmptyMessage(3);
                break;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图库选择返回码
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {

            // The album returns the chosen pictures under the key "select_result".
            images = data.getParcelableArrayListExtra("select_result");

            // The loop index i also becomes the upload message's arg1, which ties each response to
            // its picture.
            for (int i = 0; i < images.size(); i++) {

                url = images.get(i).getPath();
                // Each picture is compressed to a file named "yjlz" plus its index. If no path
                // comes back, the picture is not uploaded, and the submit waits for it.
                path = BitmapUtils.saveMyBitmap("yjlz" + i, BitmapUtils.getSmallBitmap(url));
                if (path != null && !path.equals("")) {
                    // A progress dialog is shown for each queued upload; the upload's success or
                    // failure callback dismisses it.
                    showreotateDialog();
                    // obtainMessage(1, i, 0, path) sets what = 1, arg1 = i and obj = the
                    // compressed file path.
                    mHandler.sendMessage(mHandler.obtainMessage(1, i, 0, path));
                } else {
                    path = url;
                }

            }

            // The handler runs on this same main thread, so the queued upload messages are handled
            // only after this method returns and the pictures are in the view.
            mSelectView.addPicture(images);

        } else if (requestCode == mRequestCode2 && resultCode == 2100) {

            //被删除的图片
            mDeleteArrayList = data.getIntegerArrayListExtra("picture_delete");
            //执行删除操作
            for (Integer i : mDeleteArrayList) {
                // A picture deleted from the view is no longer shown, so its id is not submitted.
                mSelectView.delete(i);
            }

        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    String path = (String) msg.obj;
                    // arg1 is the picture's place in the batch just picked.
                    final Image image = images.get(msg.arg1);
                    // The compressed copy is uploaded, not the original file.
                    HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                // A body that is not a JSON object makes the cast throw; the catch
                                // below takes that case too.
                                String json = new String(responseBody, "UTF-8");
                                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();

                                url = jsonObject.getString("Url");
                                Id = jsonObject.getInt("Id");
                                // The id is kept only after "Url" is read without error; a
                                // missing "Id" skips it, and the exception is only printed.
                                mIds.put(image, Id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog is dismissed whether or not the response parsed.
                            dismissreotateDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            MToast.showToast("访问网络失败，请检测网络");
                            dismissreotateDialog();
                        }
                    });

                    break;

                case 3:
                    // substring drops the trailing comma, for example "12,15," becomes "12,15".
                    // The string is never empty here, because onClick checks it before posting
                    // message 3.
                    HttpApiImpl.getInstance().workerStartconstruction(mOrderid, mFeedback, mImageId.substring(0, mImageId.length() - 1), new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                int status = jsonObject.getInt("status");
                                // Only status 0 thanks the user and closes the screen; other
                                // statuses and onFailure leave it open with no message.
                                if (status == 0) {
                                    MToast.showToast("谢谢您的反馈~");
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

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only queued messages are dropped, so uploads or a submission not yet handled never start
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
