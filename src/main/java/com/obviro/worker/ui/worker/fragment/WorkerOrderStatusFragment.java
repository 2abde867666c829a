/*
 * Shows a worker the progress timeline of one order and lets the worker move it forward. init
 * reads the order id and number from the host activity's intent, sets up the list and sends
 * message 1 to mHandler, which fetches the status, appends one TimeLineBean per record to models,
 * sets the pay area's visibility and attaches the adapter. Tapping a step's icon reaches
 * onIvGoOnClick: steps 1, 5 and 7 open a confirm dialog whose right button sends message 2, 3 or
 * 5, and steps 2 and 4 open another activity for a result. When an action reports status 0, or
 * when either of those activities returns, models is cleared and message 1 loads the timeline
 * again.
 */
package com.obviro.worker.ui.worker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.R;
import com.obviro.worker.adapter.WorkerTimeLineAdapter;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.bean.OrderStatusBean;
import com.obviro.worker.bean.TimeLineBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.HomeQuotationActivity;
import com.obviro.worker.ui.worker.activity.PayCodeActivity;
import com.obviro.worker.ui.worker.activity.SiteConstructionActivity;
import com.obviro.worker.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc：订单状态
 */
public class WorkerOrderStatusFragment extends BaseFragment implements WorkerTimeLineAdapter.ivGoOnClick {

    /**
     * These view fields are filled in by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.time_line_recycler)
    RecyclerView timeLineRecycler;
    @BindView(R.id.btn_site)
    Button btnSite;
    @BindView(R.id.btn_pay_code)
    Button btnPayCode;
    /**
     * Holds the pay-code button; its visibility is worked out again on every status load.
     */
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    /**
     * Shares the models list, so appends show once notifyDataSetChanged runs; it reports icon taps
     * back through onIvGoOnClick.
     */
    private WorkerTimeLineAdapter mTimeLineAdapter;

    private static final String ARG_POSITION = "position";
    /**
     * Given to newInstance and read back from the arguments in setFragmentViews.
     */
    private int position;
    /**
     * Order id and number go into every request and every intent to another screen; an id missing
     * from the intent becomes 0.
     */
    private int mOrderid;
    private String mOrderno;

    /**
     * Last parsed status response; onIvGoOnClick indexes its records by step position, so a load
     * must have succeeded before any step is tapped.
     */
    private OrderStatusBean orderStatusBean;
    private String type;
    /**
     * Copied from the status response and passed on to HomeQuotationActivity.
     */
    private String Masterid, mPrice,mRejectpricereason,mOrderTime;

    /**
     * Replaced on each load by the parsed list; it is cast to ArrayList when it goes into the
     * quotation intent.
     */
    private List<String> mRejectpriceimage = new ArrayList<>();
    private NormalAlertDialog normalAlertDialog;

    private String dialogText;//dialog 内容文字

    /**
     * One entry per status record; each load only appends, so every reload is preceded by clear().
     */
    private List<TimeLineBean> models = new ArrayList<>();


    /**
     * Read later by the dialog's confirm button to choose which action to send.
     */
    private int nowPos;//当前点击条目


    /**
     * The position goes into the arguments bundle so that it survives re-creation of the fragment.
     */
    public static WorkerOrderStatusFragment newInstance(int position) {
        WorkerOrderStatusFragment f = new WorkerOrderStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int setFragmentViews() {
        // getArguments is set only when the fragment was built through newInstance.
        position = getArguments().getInt(ARG_POSITION);
        return R.layout.fragment_worker_order_status;
    }

    @Override
    protected void init() {
        // The order comes from the activity's intent, not from this fragment's arguments.
        type = mActivity.getIntent().getStringExtra("type");
        mOrderid = mActivity.getIntent().getIntExtra("Orderid", 0);
        mOrderno = mActivity.getIntent().getStringExtra("Orderno");

        // The adapter starts on an empty list and is attached to the RecyclerView only after the
        // first successful load.
        mTimeLineAdapter = new WorkerTimeLineAdapter(models, this);

        initRecycler();

        // Starts the first status load through the handler rather than calling the API directly.
        mHandler.sendEmptyMessage(1);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeLineRecycler.setLayoutManager(layoutManager);
    }


    /**
     * Message codes: 1 loads the status, 2 confirms taking the order, 3 marks construction
     * finished and 5 confirms payment; 4 is not handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://订单状态
                    HttpApiImpl
                            .getInstance()
                            .orderStatus(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    try {
                                        // Only Status 0 counts as success; any other value leaves
                                        // models and the list as they were.
                                        if (json.getInt("Status") == 0) {
                                            orderStatusBean = JsonUtil.getObject(json.toString(), OrderStatusBean.class);

                                            // getString and getJSONArray throw on a missing key,
                                            // and the catch below swallows it, so that response
                                            // does not update the timeline.
                                            Masterid = json.getString("Masterid");

                                            mPrice = json.getString("Price");
                                            mOrderTime = json.getString("OrderTime");

                                            mRejectpricereason = json.getString("Rejectpricereason");
                                            // Parsed into the runtime class of the current list,
                                            // which is ArrayList.
                                            mRejectpriceimage = JsonUtil.getObject(json.getJSONArray("Rejectpriceimage").toString(), mRejectpriceimage.getClass());

                                            // Example with three records: if record 0 has a finish
                                            // time and record 2 does not, the pay area ends up
                                            // visible; if record 2 has one too, it ends up hidden.
                                            for (int i = 0; i < orderStatusBean.getRecords().size(); i++) {
                                                models.add(new TimeLineBean(orderStatusBean.getRecords().get(i).getIntroduction(), orderStatusBean.getRecords().get(i).getFinishTime()));
                                                if (orderStatusBean.getRecords().get(i).getIntroduction().equals("已取消")) {
                                                    llPay.setVisibility(View.GONE);
                                                }

                                                // Runs once per record, not once after the loop: the
                                                // pay area shows once the first step is done and
                                                // hides again once the last one is.
                                                if (orderStatusBean.getRecords().size() > 1) {
                                                    if (!orderStatusBean.getRecords().get(0).getFinishTime().equals("")) {
                                                        llPay.setVisibility(View.VISIBLE);
                                                    }

                                                    if (!orderStatusBean.getRecords().get(orderStatusBean.getRecords().size() - 1).getFinishTime().equals("")) {
                                                        llPay.setVisibility(View.GONE);
                                                    }
                                                }

                                            }

                                            // The adapter is attached on every load, and
                                            // notifyDataSetChanged then redraws the appended
                                            // entries.
                                            timeLineRecycler.setAdapter(mTimeLineAdapter);
                                            mTimeLineAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });

                    break;
                case 2://师傅确认接单状态
                    HttpApiImpl
                            .getInstance()
                            .workerOrderConfirm(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    try {
                                        // Success here is status 0; the list is cleared first
                                        // because the reload appends.
                                        if (json.getInt("status") == 0) {
                                            models.clear();
                                            mHandler.sendEmptyMessage(1);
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
                // Sent from the step-5 dialog; it reloads the same way on status 0.
                case 3://施工完成
                    HttpApiImpl
                            .getInstance()
                            .workerFinishconstruction(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    try {
                                        if (json.getInt("status") == 0) {
                                            models.clear();
                                            mHandler.sendEmptyMessage(1);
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
                // Sent from the step-7 dialog; it reloads the same way on status 0.
                case 5://师傅确认收款
                    HttpApiImpl
                            .getInstance()
                            .workerConfirmpaid(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    try {
                                        if (json.getInt("status") == 0) {
                                            models.clear();
                                            mHandler.sendEmptyMessage(1);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injects the views into the fields above, in the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_site, R.id.btn_pay_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_site://工地

                // Started without a request code, so coming back from the site screen does not
                // reload the timeline.
                startActivity(new Intent(mActivity, SiteConstructionActivity.class)
                        .putExtra("Orderid", mOrderid)
                        .putExtra("Orderno", mOrderno)
                );

                break;
            case R.id.btn_pay_code://付款码
                // The launch is skipped when ButtonUtils.isFastDoubleClick reports a repeat tap,
                // so a quick double tap opens only one pay-code screen.
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mActivity, PayCodeActivity.class));

                }
                break;
        }
    }

    /**
     * Builds a fresh dialog each time using the current dialogText; nowPos decides which action
     * the confirm button sends.
     */
    private void initSetOutDialog() {
        // The built dialog is kept in normalAlertDialog so that both button listeners can dismiss
        // it.
        normalAlertDialog = new NormalAlertDialog.Builder(mActivity)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText(dialogText)
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确认")
                .setRightButtonTextColor(R.color.text_gules)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Cancel only closes the dialog and sends nothing.
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Maps the tapped step to a handler code: step 1 to 2, step 5 to 3, step 7
                        // to 5.
                        if (nowPos == 1) {
                            mHandler.sendEmptyMessage(2);
                        } else if (nowPos == 5) {
                            mHandler.sendEmptyMessage(3);
                        } else if (nowPos == 7) {
                            mHandler.sendEmptyMessage(5);
                        }
                        normalAlertDialog.dismiss();
                    }
                })
                .build();

    }


    /**
     * Each branch stores pos in nowPos and acts only when the record at that index has getNext()
     * == 1; taps on positions 0, 3, 6 and above 7 do nothing.
     */
    @Override
    public void onIvGoOnClick(int pos) {
        if (pos == 1) {//师傅确认接单
            nowPos = pos;
            if (orderStatusBean.getRecords().get(nowPos).getNext() == 1) {
                dialogText = "是否已接单";
                initSetOutDialog();
                normalAlertDialog.show();
            }
        }

        // Passes the earlier price, rejection reason and images to the quotation screen; request
        // code 1001 makes its return reload the timeline.
        if (pos == 2) {//报价方案
            nowPos = pos;
            if (orderStatusBean.getRecords().get(nowPos).getNext() == 1) {
                startActivityForResult(new Intent(mActivity, HomeQuotationActivity.class)
                                .putExtra("price", mPrice)
                                .putExtra("Orderid", mOrderid)
                                .putExtra("Orderno", mOrderno)
                                .putExtra("Rejectpricereason", mRejectpricereason)
                                .putStringArrayListExtra("Rejectpriceimage", (ArrayList<String>) mRejectpriceimage)
                        , 1001);
            }
        }
        if (pos == 4) {//进门说明
            nowPos = pos;
            // Also opens when the following step is ready; a cancelled order's timeline can end at
            // this step, and then there is no following step to read.
            if (orderStatusBean.getRecords().get(nowPos).getNext() == 1 || (nowPos + 1 < orderStatusBean.getRecords().size() && orderStatusBean.getRecords().get(nowPos + 1).getNext() == 1)) {
                // Request code 1002 makes the return from this screen reload the timeline.
                startActivityForResult(new Intent(mActivity, SiteConstructionActivity.class)
                        .putExtra("Orderid", mOrderid)
                        .putExtra("Orderno", mOrderno), 1002);
            }
        }
        if (pos == 5) {//施工完成
            nowPos = pos;
            if (orderStatusBean.getRecords().get(nowPos).getNext() == 1) {
                dialogText = "施工完成";
                initSetOutDialog();
                normalAlertDialog.show();
            }
        }
        if (pos == 7) {//确认收款
            nowPos = pos;
            if (orderStatusBean.getRecords().get(nowPos).getNext() == 1) {
                dialogText = "确认收款";
                initSetOutDialog();
                normalAlertDialog.show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes reload whatever resultCode is, so backing out of the opened screen refreshes
        // the timeline too.
        if (requestCode == 1001) {
            models.clear();
            mHandler.sendEmptyMessage(1);
        } else if (requestCode == 1002) {
            models.clear();
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any queued handler messages once the fragment leaves its activity.
        mHandler.removeCallbacksAndMessages(null);
    }


}
