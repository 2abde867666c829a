/*
 * Loads and shows one order's details: status, prices, type, contact, region, address, images, a
 * voice note, and the order and appointment times. init reads the order id and number from the
 * hosting activity's intent and posts message 1 to mHandler, which calls orderStatus. When the
 * reply has Status 0, the JSON becomes orderDetaliBean, the status text is picked from its
 * records, image paths fill the grid, a voice entry reveals ivLy, and initData copies the bean
 * into the text views. Clicking ivLy plays the voice file and clicking rl_pay_history opens the
 * payment history for the same order number. A long press on the address copies it.
 */
package com.obviro.worker.ui.worker.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.GridViewAdapter;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.bean.OrderDetaliBean;
import com.obviro.worker.common.MediaPlayerManager;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.PaymentHistoryActivity;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.view.OtherGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerOrderDetailFragment extends BaseFragment implements View.OnLongClickListener {

    @BindView(R.id.tv_static)
    TextView tvStatic;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_in_order_of_name)
    TextView tvInOrderOfName;
    @BindView(R.id.tv_in_order_of_number)
    TextView tvInOrderOfNumber;
    @BindView(R.id.tv_in_order_of_region)
    TextView tvInOrderOfRegion;
    @BindView(R.id.tv_in_order_of_address)
    TextView tvInOrderOfAddress;
    @BindView(R.id.ogv_image)
    OtherGridView ogvImage;
    @BindView(R.id.iv_ly_hui)
    ImageView ivLyHui;
    @BindView(R.id.iv_ly)
    ImageView ivLy;
    @BindView(R.id.tv_in_order_of_attcat)
    TextView tvInOrderOfAttcat;
    @BindView(R.id.tv_sure_money)
    TextView tvSureMoney;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.rl_detail_address)
    RelativeLayout rlDetailAddress;
    /**
     * Key under which newInstance stores the position and setFragmentViews reads it back.
     */
    private static final String ARG_POSITION = "position";
    private int position;
    private GridViewAdapter mGridViewAdapter;
    private ArrayList<String> mImageList;
    private List<String> mVoiceList;
    private String fileVoi;
    /**
     * Null until a successful load; initData and onLongClick both check it before use.
     */
    private OrderDetaliBean orderDetaliBean;
    private int mOrderid;
    private String mOrderno;
    /**
     * Starts as null so that the check after the records loop can tell whether an unfinished
     * record was found.
     */
    private String state = null;
    private int last;
    private String mName, mRegion, mContactaddr, mPhone, mType, mAttact;
    private int mPrice;
    private String mOrderTime, mAppointmenttime;

    /**
     * Passes the position through the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static WorkerOrderDetailFragment newInstance(int position) {
        WorkerOrderDetailFragment f = new WorkerOrderDetailFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Created without a looper argument, so it runs on the thread that constructs the fragment;
     * message 1 is the only case handled and any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // mOrderid and mOrderno are set in init before the message is sent, so the
                    // request always carries the intent's values.
                    HttpApiImpl.getInstance().orderStatus(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            try {
                                // Only a Status of 0 fills the screen; any other value leaves the
                                // views as the layout set them.
                                if (data.getInt("Status") == 0) {
                                    orderDetaliBean = JsonUtil.getObject(data.toString(), OrderDetaliBean.class);

                                    // The current state is the introduction of the last finished record
                                    for (int j = 0; j < orderDetaliBean.getRecords().size(); j++) {
                                        // The first record with no finish time marks where the
                                        // order stands, and the record before it (or the first
                                        // one) gives the status text. Example: records A(done),
                                        // B(done), C(open) show B's introduction.
                                        if (orderDetaliBean.getRecords().get(j).getFinishTime() == null || "".equals(orderDetaliBean.getRecords().get(j).getFinishTime())) {
                                            state = orderDetaliBean.getRecords().get(Math.max(j - 1, 0)).getIntroduction();
                                            break;
                                        }
                                    }
                                    // Reached when every record has a finish time, and then the
                                    // last record gives the text. Example: A, B and C all finished
                                    // show C's introduction.
                                    if (state == null) {
                                        last = orderDetaliBean.getRecords().size() - 1;
                                        state = orderDetaliBean.getRecords().get(last).getIntroduction();
                                    }
                                    tvStatic.setText(state);

                                    // The empty list is created only so that getClass() supplies
                                    // the type for parsing, and the parsed list then replaces it.
                                    mImageList = new ArrayList<>();
                                    mImageList = JsonUtil.getObject(data.getJSONArray("ImageList").toString(), mImageList.getClass());
                                    for (int i = 0; i < mImageList.size(); i++) {
                                        String image = mImageList.get(i);
                                        // The adapter is created and attached on the first image
                                        // only; with no images the grid keeps no adapter.
                                        if (mGridViewAdapter == null) {
                                            mGridViewAdapter = new GridViewAdapter(mActivity);
                                            ogvImage.setAdapter(mGridViewAdapter);
                                        }

                                        // Each stored image path is prefixed with App.mHttpImageIP
                                        // to form the address the adapter loads, and the grid is
                                        // refreshed after every addition.
                                        mGridViewAdapter.addData(App.mHttpImageIP + image);
                                        mGridViewAdapter.notifyDataSetChanged();

                                    }
                                    mVoiceList = new ArrayList<>();
                                    mVoiceList = JsonUtil.getObject(data.getJSONArray("Voiceidlist").toString(), mVoiceList.getClass());
                                    // fileVoi ends up holding the last entry of the list, and ivLy
                                    // becomes visible when any entry is non-null; nothing here
                                    // hides it again.
                                    for (int i = 0; i < mVoiceList.size(); i++) {
                                        fileVoi = mVoiceList.get(i);
                                        if (fileVoi != null) {
                                            ivLy.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Runs only after orderDetaliBean has been assigned in this
                                    // same pass.
                                    initData();
                                }
                            } catch (JSONException e) {
                                // A JSON error is only logged; the fields set before it stay on
                                // screen. For example, a reply without ImageList still shows its
                                // status text.
                                e.printStackTrace();
                            }
                        }

                        // On failure nothing changes and the screen keeps its layout defaults.
                        @Override
                        public void onFailure() {

                        }
                    });

                    break;
            }

        }
    };

    @Override
    protected int setFragmentViews() {
        // Needs the arguments set by newInstance; a fragment created without them has a null
        // getArguments() and fails here.
        position = getArguments().getInt(ARG_POSITION);
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void init() {
        rlDetailAddress.setOnLongClickListener(this);
        // Orderid falls back to 0 when the intent has no such extra.
        mOrderid = this.mActivity.getIntent().getIntExtra("Orderid", 0);
        mOrderno = this.mActivity.getIntent().getStringExtra("Orderno");
        // sendEmptyMessage only queues the load, so the request starts after init has returned.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Copies the loaded bean into the text views and does nothing while the bean is null.
     */
    private void initData() {
        if (orderDetaliBean != null) {
            // Both prices are shown as received, prefixed with a currency sign.
            tvMoney.setText("￥" + orderDetaliBean.getPrice());
            tvSureMoney.setText("￥" + orderDetaliBean.getMasterprice());
            tvType.setText(orderDetaliBean.getFixtype());
            tvInOrderOfName.setText(orderDetaliBean.getContactname());
            tvInOrderOfRegion.setText(orderDetaliBean.getRegion());
            tvInOrderOfAddress.setText(orderDetaliBean.getContactaddr());
            mAttact = orderDetaliBean.getAttact();
            // A null attachment shows a fixed placeholder text, while an empty string is shown as
            // it is.
            if (mAttact == null) {
                tvInOrderOfAttcat.setText("未留言");
            } else {
                tvInOrderOfAttcat.setText(mAttact);
            }
            // Times arrive as yyyyMMddHHmmss
            mOrderTime = orderDetaliBean.getOrderTime();
            // Cuts the string at offsets 4, 6, 8, 10, 12 and 14 into year, month, day, hour,
            // minute and second, joined with dashes, a space and colons; it needs at least 14
            // characters.
            tvOrdertime.setText(mOrderTime.substring(0, 4) + "-" + mOrderTime.substring(4, 6) + "-" +
                    mOrderTime.substring(6, 8) + " " +
                    mOrderTime.substring(8, 10) + ":" +
                    mOrderTime.substring(10, 12) + ":" +
                    mOrderTime.substring(12, 14));

            mAppointmenttime = orderDetaliBean.getAppointmenttime();
            // The appointment time uses the same 14-character layout and formatting as the order
            // time.
            tvTime.setText(mAppointmenttime.substring(0, 4) + "-" + mAppointmenttime.substring(4, 6) + "-" +
                    mAppointmenttime.substring(6, 8) + " " +
                    mAppointmenttime.substring(8, 10) + ":" +
                    mAppointmenttime.substring(10, 12) + ":" +
                    mAppointmenttime.substring(12, 14));
            tvInOrderOfNumber.setText(orderDetaliBean.getContactphone());


        }


    }


    /**
     * Both ids reach this method through the binding's debounced listeners.
     */
    @OnClick({R.id.iv_ly, R.id.rl_pay_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ly:
                // Plays only once a voice entry has made ivLy visible, using the same address
                // prefix as the images.
                if (ivLy.getVisibility() == View.VISIBLE) {
                    MediaPlayerManager.playSound(App.mHttpImageIP + fileVoi, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.isPlaying();
                        }
                    });
                }
                break;
            case R.id.rl_pay_history:
                // Passes the order number under the same "Orderno" key that init read from the
                // intent.
                startActivity(new Intent(mActivity, PaymentHistoryActivity.class).putExtra("Orderno", mOrderno));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Returning true uses up the long press. orderDetaliBean is null until the load succeeds,
        // and until then there is no address to copy.
        if (v.getId() == R.id.rl_detail_address){
            if (orderDetaliBean != null) {
                IUtils.copyText(mActivity,orderDetaliBean.getContactaddr());
            }
            return true;
        }
        // Returning false lets long presses on any other view fall through to their default
        // handling.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending message 1 from starting a load once the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
