/*
 * Lets a worker quote an order on site. It shows the system price, the reason and the reference
 * pictures passed in the intent. The title button accepts the system price as is through message
 * 2. The submit button instead sends the worker's own price, reason and uploaded picture ids
 * through message 3. Pictures are picked, shrunk and uploaded one per message 1, and each returned
 * id is kept in mIds under its Image object. Either request that returns status 0 sets RESULT_OK
 * and closes the screen.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fcp.albumlibrary.activity.AlbumActivity;
import com.fcp.albumlibrary.bean.Image;
import com.fcp.browse.BrowseDeleteActivity;
import com.fcp.browse.view.PictureSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.GridViewAdapter;
import com.obviro.worker.adapter.ImageAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.BitmapUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.OtherGridView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HomeQuotationActivity extends BaseActivity {
    /**
     * 我的报价
     */
    @BindView(R.id.et_my_price)
    EditText etMyPrice;
    /**
     * 我的原因
     */
    @BindView(R.id.et_my_reason)
    EditText etMyReason;
    /**
     * 系统报价
     */
    @BindView(R.id.tv_system_quotation)
    TextView tvSystemQuotation;
    /**
     * 系统说明
     */
    @BindView(R.id.et_reason)
    TextView etReason;
    /**
     * 提交报价
     */
    @BindView(R.id.btn_submit_quotation)
    Button btnSubmitQuotation;
    @BindView(R.id.layout_of_user_info)
    LinearLayout layoutOfUserInfo;
    @BindView(R.id.ogv_image)
    OtherGridView ogvImage;
    /**
     * 出门报价，系统报价，系统原因传递过来
     */
    private String mSysPrice;
    /**
     * Defaults to 0 when the intent has no Orderid. Together with mOrderno it names the order in
     * both pricing requests.
     */
    private int mOrderid;
    private String mOrderno;
    private String mMyPrice;
    private String mMyReason;
    private String mRejectpricereason;
    private List<String> mRejectpriceimage = new ArrayList<>();
    private GridViewAdapter mGridViewAdapter;
    private ImageAdapter imageAdapter;
    /**
     * Built in onClick and sent unchanged by message 3.
     */
    private String mImageId = "";
    /** The uploaded pictures' ids, by the picture shown. */
    private Map<Image, Integer> mIds = new IdentityHashMap<>();

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_home_quotation;
    }
    @Override
    protected void init() {
        // The title's right button accepts the system price as it stands (message 2).
        setDefaultTitle("上门报价", "接受报价", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(2);
            }
        });
        // The system price is shown here, and it is also the price sent when the title button
        // accepts it.
        mSysPrice = getIntent().getStringExtra("price");
        mOrderid = getIntent().getIntExtra("Orderid", 0);
        mOrderno = getIntent().getStringExtra("Orderno");
        mRejectpricereason = getIntent().getStringExtra("Rejectpricereason");
        // getStringArrayListExtra returns null when the extra is missing, and this replaces the
        // empty list set at the field, so initData needs the extra to be present.
        mRejectpriceimage = getIntent().getStringArrayListExtra("Rejectpriceimage");
        initPhoto();
        initData();
    }

    private void initData() {
        // With no price extra, the quotation text keeps its value from the layout.
        if (mSysPrice != null)
            tvSystemQuotation.setText(String.format("系统报价￥%s", mSysPrice));
        // A missing or empty reason shows a red placeholder instead.
        if (mRejectpricereason == null || mRejectpricereason.equals("")) {
            etReason.setTextColor(mActivity.getResources().getColor(R.color.text_gules));
            etReason.setText("暂无咨询");
        } else {
            etReason.setText(mRejectpricereason);
        }
        if (mRejectpriceimage.size() != 0) {
            layoutOfUserInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < mRejectpriceimage.size(); i++) {
                String url = mRejectpriceimage.get(i);
                // The grid's adapter is made once, for the first url, and reused. Each url is
                // joined to App.mHttpImageIP before it is added; for "a.jpg", the entry is
                // App.mHttpImageIP + "a.jpg".
                if (mGridViewAdapter == null) {
                    mGridViewAdapter = new GridViewAdapter(mActivity);
                    ogvImage.setAdapter(mGridViewAdapter);
                }
                mGridViewAdapter.addData(App.mHttpImageIP + url);
                mGridViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.btn_submit_quotation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_quotation:
                mMyPrice = etMyPrice.getText().toString().trim();
                mMyReason = etMyReason.getText().toString().trim();
                // The checks stop at the first failure, so each click shows at most one toast.
                // Only the exact text "0" is refused as zero, so "0.00" passes on to the request.
                if (mMyPrice == null || mMyPrice.equals("")) {
                    MToast.showToast("报价不能为空");
                } else if (mMyPrice.equals("0")) {
                    MToast.showToast("报价不能为0");
                } else if (mMyReason == null || mMyReason.equals("")) {
                    MToast.showToast("原因不能为空");
                } else {
                    // The submit sends the ids of the pictures still shown, in their order, once
                    // each has finished uploading, still including the trailing comma, for example
                    // "12,13,".
                    mImageId = "";
                    for (Image image : mSelectView.getArrayList()) {
                        if (!mIds.containsKey(image)) {
                            MToast.showToast("图片未上传完成");
                            return;
                        }
                        mImageId += mIds.get(image) + ",";
                    }
                    mHandler.sendEmptyMessage(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The two request codes tell apart, in onActivityResult, an album pick and the deletions
     * reported by the browse view.
     */
    private static final int mRequestCode = 0x10;  //选择图片
    private static final int mRequestCode2 = 0x11;  //图片预览、删除
    private String url; //单张图片imagePath数据
    private String path;  //图片缓存数据
    private ArrayList<Integer> mDeleteArrayList;   //图片预览中删除的图片索引
    private PictureSelectView<Image> mSelectView;  //图片选择控件
    /**
     * Replaced by each album result. Message 1 reads it by index when the message is handled, so
     * it must still hold the batch that queued the message.
     */
    private ArrayList<Image> images;  //选择控件中返回的图片数据

    /**
     * Adding opens the album, limited to the room left in the view. Tapping a picture opens a
     * browse view that can delete pictures. Both report back through onActivityResult.
     */
    private void initPhoto() {
        mSelectView = (PictureSelectView<Image>) findViewById(R.id.picture_view);
        mSelectView.setOnPictureSelectClick(new PictureSelectView.OnPictureSelectClick() {
            @Override
            public void clickAddPicture() {
                AlbumActivity.startAlbumActivity(HomeQuotationActivity.this, 1, true, mSelectView.remainSize(), mRequestCode);
            }
            @Override
            public void clickNormalItem(int postion) {
                BrowseDeleteActivity.startBrowsePhotoActivity(HomeQuotationActivity.this, mSelectView.getArrayList(), postion, true, mRequestCode2);
            }
        });
    }

    /**
     * Built with the looper of the thread that creates the activity. Message 1 uploads one
     * picture, 2 accepts the system price, and 3 submits the worker's own quote.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String path = (String) msg.obj;
                    // arg1 is the picture's place in the batch just picked.
                    final Image image = images.get(msg.arg1);
                    showreotateDialog();
                    HttpApiImpl.getInstance().imageUpload(new File(path), new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response_msg) {
                            JSONObject jsonObj;
                            try {
                                jsonObj = (JSONObject) new JSONTokener(new String(response_msg, "UTF-8")).nextValue();
                                // Only the Id is kept, under this exact Image object. A reply
                                // without it throws before the put, and the picture then blocks
                                // submitting.
                                mIds.put(image, jsonObj.getInt("Id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissreotateDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            // A failed upload shows no message; the picture stays without an id,
                            // and so blocks submitting, until it is deleted.
                            dismissreotateDialog();
                        }
                    });
                    break;
                case 2:
                    // Accepting sends the system price with no reason and no image ids.
                    HttpApiImpl.getInstance().workerPricing(mOrderid, mOrderno, mSysPrice, null, null, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                // Only status 0 closes the screen; another status, a parse error
                                // or a failure leaves it open with no message.
                                if (jsonObject.getInt("status") == 0) {
                                    MToast.showToast("确认成功");
                                    mActivity.setResult(RESULT_OK);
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
                case 3:
                    // Sends the typed price and reason with the id string built in onClick.
                    HttpApiImpl.getInstance().workerPricing(mOrderid, mOrderno, mMyPrice, mMyReason, mImageId, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    MToast.showToast("提交报价成功");
                                    mActivity.setResult(RESULT_OK);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            images = data.getParcelableArrayListExtra("select_result");
            for (int i = 0; i < images.size(); i++) {
                url = images.get(i).getPath();
                Bitmap bitmap = BitmapUtils.getSmallBitmap(url);
                path = BitmapUtils.saveMyBitmap("yjlz" + i, bitmap);
                // When saving the small copy yields no path, the original file is uploaded
                // instead, so an upload is queued for every picked picture.
                if (path == null || path.equals("")) {
                    path = url;
                }
                showreotateDialog();
                mHandler.sendMessage(mHandler.obtainMessage(1, i, 0, path));
            }
            // Pictures are added before their uploads run, because the queued messages are handled
            // only after this method returns.
            mSelectView.addPicture(images);
        } else if (requestCode == mRequestCode2 && resultCode == 2100) {
            // Result code 2100 carrying "picture_delete" indexes reports deletions from the browse
            // view; a deleted picture's id is no longer submitted.
            mDeleteArrayList = data.getIntegerArrayListExtra("picture_delete");
            for (Integer integer : mDeleteArrayList) {
                mSelectView.delete(integer);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that no upload or pricing request starts after the activity is
        // destroyed; requests already sent still call back.
        mHandler.removeCallbacksAndMessages(null);
    }
}
