/*
 * Lists the worker's received orders in pages of six: a pull-down reloads from page 1 and a
 * pull-up fetches the next page. Both gestures, onStart and a tap on the error view post message 1
 * to mHandler one second later. The handler increments mPageNum and requests that page, so
 * mPageNum always holds the page last asked for. Page 1 replaces the adapter contents and later
 * pages are added to the end. When a later page fails, is refused or comes back empty, mPageNum is
 * stepped back so the same page is requested next time.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obviro.worker.R;
import com.obviro.worker.adapter.ReceivedOrderQuickAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.ReceivedOrderBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;
import com.obviro.worker.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已接订单
 */
public class ReceivedOrderActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_received_order)
    RecyclerView mReceivedOrderRecyclerView;
    @BindView(R.id.refresh_bga_received_order)
    BGARefreshLayout mReceivedOrderRefreshLayout;
    @BindView(R.id.receivedOrderEmptyLayoutId)
    EmptyLayout receivedOrderEmptyLayoutId;

    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;

    private ReceivedOrderQuickAdapter mReceivedOrderQuickAdapter = null;
    /**
     * Staging list: each reply's orders are added, handed to the adapter and cleared, so its size
     * shows how many rows the current reply brought.
     */
    private List<ReceivedOrderBean> mReceivedOrderBeanList = new ArrayList<>();

    /**
     * mPageNum is set to 0 by a pull-down and incremented before each request, so the first
     * request after a reset asks for page 1. mRecperPage is the page size sent with every request.
     */
    private int mPageNum = 0, mRecperPage = 6;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_received_order;
    }

    @Override
    protected void init() {
        setDefaultTitle("已接订单");

        receivedOrderEmptyLayoutId.showLoading();
        receivedOrderEmptyLayoutId.mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps reload only while the layout shows ERROR, starting again from page 1.
                if (receivedOrderEmptyLayoutId.getEmptyType() == EmptyLayout.ERROR) {
                    receivedOrderEmptyLayoutId.showLoading();
                    onBGARefreshLayoutBeginRefreshing(mReceivedOrderRefreshLayout);
                }
            }
        });
        setBgaRefreshLayout();
        setRecyclerCommAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every time the screen starts, the list reloads from page 1.
        onBGARefreshLayoutBeginRefreshing(mReceivedOrderRefreshLayout);
    }

    private void setBgaRefreshLayout() {
        mReceivedOrderRefreshLayout.setDelegate(this);

        mReceivedOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity, true, true);
        mReceivedOrderRefreshLayout.setRefreshViewHolder(mDOSBAGRefreshWithLoadView);
        // Sets the text shown in the load-more footer.
        mDOSBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    private void setRecyclerCommAdapter() {
        mReceivedOrderQuickAdapter = new ReceivedOrderQuickAdapter();
        mReceivedOrderRecyclerView.setAdapter(mReceivedOrderQuickAdapter);
        // Row taps are handled by onItemClick below.
        mReceivedOrderQuickAdapter.setOnItemClickListener(this);
    }

    //线程计时器
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // ++mPageNum runs when the message is handled, not when it is queued, so two messages
            // queued close together ask for two pages in a row.
            super.handleMessage(msg);
            //判断标志位  用来标志哪一个方法传递的值，这里只有一个方法，可以省略哪分判断
            if (msg.what == 1) {
                //到达规定时间时执行的方法
                HttpApiImpl.getInstance().workerReceivedOrder(++mPageNum, mRecperPage, 1, new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onFailure() {
                        // On page 1 the refresh ends, and the error view appears only if no rows
                        // are listed. Rows already shown stay visible, with the toast as the only
                        // sign of failure.
                        if (mPageNum == 1) {
                            mReceivedOrderRefreshLayout.endRefreshing();
                            if (mReceivedOrderQuickAdapter.getItemCount() == 0) {
                                receivedOrderEmptyLayoutId.showError();
                            } else {
                                receivedOrderEmptyLayoutId.showSuccess();
                            }
                        } else {
                            mReceivedOrderRefreshLayout.endLoadingMore();
                            receivedOrderEmptyLayoutId.showSuccess();
                            // the failed page was not loaded, so request it again next time
                            mPageNum -= 1;
                        }
                        // Shown on every failure, whatever page was requested.
                        MToast.showToast("亲,网络不给力哦~");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        receivedOrderEmptyLayoutId.showSuccess();
                        try {
                            int status = response.getInt("status");
                            if (status == 0) {
                                List<ReceivedOrderBean> receivedOrderBeenLists = JsonUtil.getObjects(response.getJSONArray("records").toString(), ReceivedOrderBean.class);
                                // Empty counts as "no orders yet" only on page 1; an empty later
                                // page goes to the else branch below.
                                if (receivedOrderBeenLists.size() == 0 && mPageNum == 1) {
                                    receivedOrderEmptyLayoutId.showEmpty("亲，你还没有订单哦，赶紧去抢吧~");
                                    mReceivedOrderRefreshLayout.endRefreshing();
                                    mReceivedOrderRefreshLayout.endLoadingMore();
                                    return;
                                }
                                mReceivedOrderBeanList.addAll(receivedOrderBeenLists);
                                // After a pull-down mPageNum is 1. For example, six returned
                                // orders replace whatever rows the adapter held.
                                if (mPageNum == 1) {
                                    mReceivedOrderQuickAdapter.replaceData(mReceivedOrderBeanList);
                                    mReceivedOrderBeanList.clear();
                                    mReceivedOrderRefreshLayout.endRefreshing();
                                } else {
                                    // For example, page 2 with 4 orders adds them after the first
                                    // 6, which gives 10 rows, and mPageNum stays at 2.
                                    if (mReceivedOrderBeanList.size() != 0) {
                                        mReceivedOrderQuickAdapter.addData(mReceivedOrderBeanList);
                                        mReceivedOrderBeanList.clear();
                                        mReceivedOrderRefreshLayout.endLoadingMore();
                                    } else {
                                        // An empty later page shows a toast and steps mPageNum
                                        // back, so the next pull-up asks for the same page again.
                                        MToast.showToast("暂无更多订单啦，赶紧去抢单吧~");
                                        mReceivedOrderRefreshLayout.endLoadingMore();
                                        mPageNum -= 1;
                                    }
                                }
                            } else if (mPageNum > 1) {
                                // a refused later page was not loaded, so request it again next time
                                mPageNum -= 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply steps back only for later pages; on page 1 the
                            // page number is reset by the next reload anyway.
                            if (mPageNum > 1) {
                                mPageNum -= 1;
                            }
                        }
                        // Reached by every path except the page-1 empty return, so whichever
                        // animation started this request stops, even if it was already ended
                        // above.
                        mReceivedOrderRefreshLayout.endLoadingMore();
                        mReceivedOrderRefreshLayout.endRefreshing();
                    }
                });
            }
        }
    };


    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 0 makes the handler's increment request page 1.
        mPageNum = 0;
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    //上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads more only when at least six rows, one full page, are listed; otherwise it returns
        // false and queues nothing. The 6 is a literal and is not read from mRecperPage.
        if (mReceivedOrderQuickAdapter.getItemCount() >= 6) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by position from the adapter that reported the click.
        ReceivedOrderBean mReceivedOrderBean = (ReceivedOrderBean) adapter.getItem(position);
        // A tap that isFastDoubleClick flags is dropped. Otherwise OrderDetailsActivity opens with
        // the order's id and number as extras.
        if (!ButtonUtils.isFastDoubleClick()) {
            startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("Orderid", mReceivedOrderBean.getOrderid()).putExtra("Orderno", mReceivedOrderBean.getOrderno()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed page request still queued, so the handler does not send it after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
