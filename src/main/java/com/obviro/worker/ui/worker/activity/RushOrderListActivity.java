/*
 * Shows a paged list of orders that can be grabbed, fetched ten per page from
 * HttpApiImpl.workerRushOrderList. Pull-to-refresh and load-more both post message 1 to mHandler,
 * which pre-increments mPageNum before each request; a refresh first resets mPageNum to 0 so that
 * request asks for page 1. The reply replaces the adapter's data for page 1 and appends it for
 * later pages, and mPageNum is stepped back when a later page fails or comes back empty.
 * EmptyLayout switches between the loading, empty, error and content states. A delayed check
 * offers to open system settings when notifications are off.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.R;
import com.obviro.worker.adapter.RushOrderQuickAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.RushOrderBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;
import com.obviro.worker.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RushOrderListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    /**
     * Refresh header and footer view holder, created in setBgaRefreshLayout, where it also gets
     * the load-more footer text.
     */
    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;
    @BindView(R.id.recycler_rush_order)
    RecyclerView mRushOrderRecyclerView;
    @BindView(R.id.refresh_bga_rush_order)
    BGARefreshLayout mRushOrderRefreshLayout;

    @BindView(R.id.rushOrderEmptyLayoutId)
    EmptyLayout rushOrderEmptyLayoutId;

    //订单数据集合
    private List<RushOrderBean> mRushOrderBeanList = new ArrayList<>();
    private RushOrderQuickAdapter mRushOrderQuickAdapter;
    private NormalAlertDialog normalAlertDialog;
    //订单列表的页数
    private int mPageNum = 0;

    //每次展示的个数
    private int mRecperpage = 10;

    @Override
    protected void init() {
        setDefaultTitle("抢订单");
        // Loading stays visible until the first reply or failure arrives. No request is sent here,
        // because onStart starts the first refresh.
        rushOrderEmptyLayoutId.showLoading();
        // Taps on the error view only retry when the layout is in the ERROR state. A retry shows
        // loading and goes through the normal refresh path, so it also waits the 1000 ms delay.
        rushOrderEmptyLayoutId.mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rushOrderEmptyLayoutId.getEmptyType() == EmptyLayout.ERROR) {
                    rushOrderEmptyLayoutId.showLoading();
                    onBGARefreshLayoutBeginRefreshing(mRushOrderRefreshLayout);
                }
            }
        });
        initNotificationEnabled();
        setBgaRefreshLayout();
        // The adapter must be set before any reply arrives, because both response callbacks use
        // mRushOrderQuickAdapter.
        setRecyclerCommadapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so coming back from settings or from a
        // detail screen reloads page 1. If onActivityResult also refreshes before the delayed
        // message runs, removeMessages in the refresh merges the two into one request.
        onBGARefreshLayoutBeginRefreshing(mRushOrderRefreshLayout);
    }

    private void initNotificationEnabled() {
        initNormalDialog();
        // This runnable is posted to its own Handler, not mHandler, so the cleanup in onDestroy
        // does not cancel it. The isFinishing() check keeps the dialog from showing over a closing
        // activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IUtils.isNotificationEnabled(mActivity) && !RushOrderListActivity.this.isFinishing()) {
                    RushOrderListActivity.this.normalAlertDialog.show();
                }
            }
        }, 3500);
    }

    private void initNormalDialog() {
        // The dialog is built once, up front, so onDestroy can dismiss it without a null check.
        // The left button only closes it, and the right button opens the app's settings first.
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)  //设置标题是否可见
                .setTitleText("消息通知未开启")  //设置标题
                .setTitleTextColor(R.color.black_light)  //设置标题的颜色
                .setContentText("开启消息通知，您可以第一时间收到订单消息哦~")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("稍后再说")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("去开启")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        goToSet();
                        normalAlertDialog.dismiss();
                    }
                })
                .build();
    }

    //去设置消息提示
    private void goToSet() {
        // 打开应用信息界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            // Opens this app's details page in system settings, using a package: URI built from
            // getPackageName().
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    private void setBgaRefreshLayout() {
        // Sets this activity as the delegate, so the pull-to-refresh and load-more gestures call
        // the two onBGARefreshLayoutBegin methods below.
        mRushOrderRefreshLayout.setDelegate(this);
        mRushOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity, true, true);
        mRushOrderRefreshLayout.setRefreshViewHolder(mDOSBAGRefreshWithLoadView);
        mDOSBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    private void setRecyclerCommadapter() {
        mRushOrderQuickAdapter = new RushOrderQuickAdapter();
        mRushOrderRecyclerView.setAdapter(mRushOrderQuickAdapter);
        // Item taps go to onItemClick, which opens the detail screen.
        mRushOrderQuickAdapter.setOnItemClickListener(this);
        mRushOrderQuickAdapter.openLoadAnimation();
    }

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_rush_order;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The pre-increment decides which page is requested. After a refresh, mPageNum
                    // goes 0→1 and page 1 is asked for. The first load-more after that goes 1→2.
                    HttpApiImpl
                            .getInstance()
                            .workerRushOrderList(++mPageNum, mRecperpage, 0, new HttpApi.HttpJsonHandler() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    // Runs for any reply that reaches onSuccess, even one with a
                                    // non-zero status, so the loading or error overlay is removed.
                                    // showEmpty below can replace it.
                                    rushOrderEmptyLayoutId.showSuccess();
                                    try {
                                        if (jsonObject.getInt("status") == 0) {
                                            // If the "records" array is missing, a JSONException
                                            // is thrown and handled by the catch block below.
                                            List<RushOrderBean> rushOrderBeanList = JsonUtil.getObjects(jsonObject.getJSONArray("records").toString(), RushOrderBean.class);
                                            // An empty first page shows the empty state. The early
                                            // return skips the shared end calls at the bottom, so
                                            // both indicators are stopped here.
                                            if (rushOrderBeanList.size() == 0 && mPageNum == 1) {
                                                rushOrderEmptyLayoutId.showEmpty();
                                                mRushOrderRefreshLayout.endLoadingMore();
                                                mRushOrderRefreshLayout.endRefreshing();
                                                return;
                                            }
                                            // mRushOrderBeanList is only a staging list. Both
                                            // branches clear it after handing it to the adapter,
                                            // so it holds at most one page.
                                            mRushOrderBeanList.addAll(rushOrderBeanList);
                                            // Page 1 replaces the adapter's data, so a refresh
                                            // drops orders that are no longer listed.
                                            if (mPageNum == 1) {
                                                mRushOrderQuickAdapter.replaceData(mRushOrderBeanList);
                                                mRushOrderBeanList.clear();
                                                mRushOrderRefreshLayout.endRefreshing();
                                            } else {
                                                // An empty later page means there are no more
                                                // orders. mPageNum is rolled back so the next
                                                // load-more asks for the same page again. For
                                                // example, if page 3 is empty, mPageNum goes 3→2,
                                                // and the next ++ asks for page 3 again.
                                                if (mRushOrderBeanList.size() != 0) {
                                                    mRushOrderQuickAdapter.addData(mRushOrderBeanList);
                                                    mRushOrderBeanList.clear();
                                                    mRushOrderRefreshLayout.endLoadingMore();
                                                } else {
                                                    MToast.showToast("暂无更多订单啦，师傅们耐心等待哦~");
                                                    mRushOrderRefreshLayout.endLoadingMore();
                                                    mPageNum--;
                                                }
                                            }
                                        } else if (mPageNum > 1) {
                                            // A refused later page was not loaded, so the next
                                            // load-more asks for it again.
                                            mPageNum--;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse failure on a later page is rolled back in the
                                        // same way as a refused or empty page.
                                        if (mPageNum > 1) {
                                            mPageNum--;
                                        }
                                    }
                                    // Both end calls run whatever started the request, so
                                    // whichever indicator is active gets stopped.
                                    mRushOrderRefreshLayout.endLoadingMore();
                                    mRushOrderRefreshLayout.endRefreshing();
                                }

                                @Override
                                public void onFailure() {
                                    // When page 1 fails, the error view is shown only if the
                                    // adapter is empty. Orders already on screen stay visible.
                                    if (mPageNum == 1) {
                                        mRushOrderRefreshLayout.endRefreshing();
                                        if (mRushOrderQuickAdapter.getItemCount() == 0) {
                                            rushOrderEmptyLayoutId.showError();
                                        } else {
                                            rushOrderEmptyLayoutId.showSuccess();
                                        }
                                    } else {
                                        mRushOrderRefreshLayout.endLoadingMore();
                                        rushOrderEmptyLayoutId.showSuccess();
                                        // The failed page was not loaded, so the next load-more
                                        // asks for it again.
                                        mPageNum--;
                                    }
                                    // The network toast is shown on every failure, whatever page
                                    // was requested.
                                    MToast.showToast("亲,网络不好请检查你的网络哦~");
                                }
                            });
                default:
                    break;
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 0 makes the next message request page 1. The request is sent after a 1000
        // ms delay; a refresh still waiting is replaced, so two in a row load page 1 once.
        mPageNum = 0;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is allowed only when the adapter holds at least 10 items, one full page.
        // Returning false tells BGARefreshLayout that no load was started.
        if (mRushOrderQuickAdapter.getItemCount() >= 10) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by onItemClick. Any result code reloads the list from page
        // 1.
        if (requestCode == 1001) {
            onBGARefreshLayoutBeginRefreshing(mRushOrderRefreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RushOrderBean rushOrderBean = (RushOrderBean) adapter.getItem(position);
        // ButtonUtils filters rapid repeat taps, so one double tap opens a single detail screen.
        if (!ButtonUtils.isFastDoubleClick()) {
            // Passes the order id, order number and requested flag to the detail screen. Its
            // result triggers a refresh through onActivityResult.
            startActivityForResult(new Intent(this, RushOrderDetailsActivity.class)
                    .putExtra("Orderid", rushOrderBean.getOrderid())
                    .putExtra("Orderno", rushOrderBean.getOrderno())
                    .putExtra("Isrequested", rushOrderBean.getIsrequested()), 1001);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        normalAlertDialog.dismiss();
        // Drops pending page-load messages, so no request starts after destroy. Requests already
        // sent are not cancelled here.
        mHandler.removeCallbacksAndMessages(null);
    }
}
