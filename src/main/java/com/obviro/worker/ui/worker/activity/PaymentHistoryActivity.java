/*
 * Shows the payment records for one order, whose number comes from the "Orderno" intent extra. A
 * reload can start from onStart, a pull, a pull-up or a tap on the error view. Each one posts
 * message 1 to mHandler, which fires one second later and sends a single request for that order.
 * The request has no page number, so every reply with records replaces the whole list instead of
 * adding to it. The EmptyLayout moves between loading, success, empty and error as replies arrive,
 * and onDestroy drops any message still waiting.
 */
package com.obviro.worker.ui.worker.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.R;
import com.obviro.worker.adapter.PaymentHistoryAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.ProgressPayBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;
import com.obviro.worker.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付记录
 */
public class PaymentHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These three views are assigned by PaymentHistoryActivity_ViewBinding from the
     * activity_pay_history layout, and they become null again after unbind.
     */
    @BindView(R.id.pay_history_refresh_recycler)
    RecyclerView payHistoryRefreshRecycler;
    @BindView(R.id.pay_history_refresh_bga)
    BGARefreshLayout payHistoryRefreshBga;
    @BindView(R.id.payHistoryEmptyLayout)
    EmptyLayout payHistoryEmptyLayout;

    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;
    /**
     * Staging list: a reply's records are added here, passed to replaceDatas and cleared straight
     * after, so the list is empty between replies.
     */
    private List<ProgressPayBean> mProgressPayList = new ArrayList<>();
    private PaymentHistoryAdapter mPaymentHistoryAdapter = null;
    /**
     * Read once in init and sent unchanged with every request; it is null if the extra was
     * missing.
     */
    private String mOrderno;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_pay_history;
    }

    @Override
    protected void init() {
        setDefaultTitle("支付记录");

        mOrderno = getIntent().getStringExtra("Orderno");
        // The loading state stays until the first reply calls showSuccess, showEmpty or showError.
        payHistoryEmptyLayout.showLoading();
        payHistoryEmptyLayout.mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps reload only while the layout shows ERROR; in any other state the tap does
                // nothing.
                if (payHistoryEmptyLayout.getEmptyType() == EmptyLayout.ERROR) {
                    payHistoryEmptyLayout.showLoading();
                    onBGARefreshLayoutBeginRefreshing(payHistoryRefreshBga);
                }
            }
        });

        initView();
        setBgaRefreshLayout();
        setRecyclerCommadapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen from another one reloads the list
        // after the one-second delay.
        onBGARefreshLayoutBeginRefreshing(payHistoryRefreshBga);
    }

    private void initView() {
        payHistoryRefreshBga.setDelegate(this);
        payHistoryRefreshRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    private void setBgaRefreshLayout() {
        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity, false, true);
        payHistoryRefreshBga.setRefreshViewHolder(mDOSBAGRefreshWithLoadView);
    }

    private void setRecyclerCommadapter() {
        mPaymentHistoryAdapter = new PaymentHistoryAdapter(mActivity);
        payHistoryRefreshRecycler.setAdapter(mPaymentHistoryAdapter);
    }


    //线程计时器
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One request is sent per message handled, so two reloads queued within the same
            // second send two requests.
            super.handleMessage(msg);
            //判断标志位  用来标志哪一个方法传递的值，这里只有一个方法，可以省略哪分判断
            if (msg.what == 1) {
                //到达规定时间时执行的方法
                HttpApiImpl.getInstance().AliOrderPartPay(mOrderno, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onFailure() {
                        // Either gesture may have started this request, so both the refresh and
                        // the load-more animations are ended, and the error view covers any rows
                        // already listed.
                        payHistoryEmptyLayout.showError();
                        payHistoryRefreshBga.endRefreshing();
                        payHistoryRefreshBga.endLoadingMore();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success is shown before parsing; a nonzero status or an unreadable reply
                        // then shows the error view over the old rows.
                        payHistoryEmptyLayout.showSuccess();
                        try {
                            int status = response.getInt("status");
                            if (status == 0) {
                                // A reply with no "records" array throws JSONException and reaches
                                // the catch below.
                                List<ProgressPayBean> progressPayBeenList  = JsonUtil.getObjects(response.getJSONArray("records").toString(), ProgressPayBean.class);
                                // An empty result shows the empty message and returns before the
                                // adapter is touched, so earlier rows stay in the adapter behind
                                // that view.
                                if(progressPayBeenList.size() == 0){
                                    payHistoryEmptyLayout.showEmpty("亲，你还没有支付进度款哦~");
                                    payHistoryRefreshBga.endRefreshing();
                                    payHistoryRefreshBga.endLoadingMore();
                                    return;
                                }
                                mProgressPayList.addAll(progressPayBeenList);
                                // Always true at this point, because the empty case has already
                                // returned above.
                                if (progressPayBeenList.size() != 0) {
                                    // Replaces the adapter contents. For example, a reply with 3
                                    // records leaves exactly those 3 rows, however many were shown
                                    // before.
                                    mPaymentHistoryAdapter.replaceDatas(mProgressPayList);
                                    mProgressPayList.clear();
                                    payHistoryRefreshBga.endLoadingMore();
                                    payHistoryRefreshBga.endRefreshing();
                                }
                            } else {
                                // A nonzero status shows the error view, as a failed request does.
                                payHistoryEmptyLayout.showError();
                                payHistoryRefreshBga.endRefreshing();
                                payHistoryRefreshBga.endLoadingMore();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payHistoryEmptyLayout.showError();
                            payHistoryRefreshBga.endRefreshing();
                            payHistoryRefreshBga.endLoadingMore();
                        }

                    }
                });
            }
        }
    };

    //下拉
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Every call queues a new message and never removes earlier ones.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    //上拉
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The request is queued before the check, and the boolean returned to BGARefreshLayout is
        // true only when the adapter already holds at least one row.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        if (mPaymentHistoryAdapter.getmDatas().size() >= 1) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a delayed message that has not fired yet, so no new request starts once the
        // activity is gone. A request already sent is not affected.
        mHandler.removeCallbacksAndMessages(null);
    }
}
