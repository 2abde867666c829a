/*
 * Shows the worker's order messages in a RecyclerView and routes a tapped message by its
 * Isrequested value. init builds the adapter, puts the EmptyLayout into its loading state and
 * queues two messages on mHandler: what 1 asks the server for the unread timestamp and stores it
 * in App.mUserInfo, and what 2 loads the message list. The list callback switches the EmptyLayout
 * to success, empty or error, and tapping the error view queues another what 2. Pending Handler
 * messages are dropped in onDestroy.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.OrderMessListQuickAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.MessageListBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.messageListRecycler)
    RecyclerView messageListRecycler;
    @BindView(R.id.messageListEmptyLayoutId)
    EmptyLayout messageListEmptyLayoutId;

    private OrderMessListQuickAdapter mMessListQuickAdapter;
    /**
     * Used as a scratch list: each successful load replaces it with the parsed records, passes
     * them to the adapter and clears it right after.
     */
    private List<MessageListBean> messageListBeanList = new ArrayList<>();

    // 0 抢单详情  1 已分配  2 订单详情
    public int Isrequested;
    // 传给抢单详情页的 Isrequested
    private int mRushIsrequested = 3;
    // 未读时间戳
    private int mUnreadtimestamp;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init() {
        setDefaultTitle("订单消息");
        setAdapter();

        // The loading state stays until the what 2 callback runs; its success and failure paths
        // both replace it.
        messageListEmptyLayoutId.showLoading();
        // The guard makes taps on this view do nothing unless the layout is in the ERROR state, so
        // a reload cannot start while one is already loading.
        messageListEmptyLayoutId.mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: 错误页，点击重新加载
                if (messageListEmptyLayoutId.getEmptyType() == EmptyLayout.ERROR) {
                    messageListEmptyLayoutId.showLoading();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
        // Both messages are queued back to back, so the list request does not wait for the status
        // callback.
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
    }

    private void setAdapter() {
        mMessListQuickAdapter = new OrderMessListQuickAdapter();
        // Vertical and not reversed, so the first record is shown at the top.
        messageListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        messageListRecycler.setAdapter(mMessListQuickAdapter);
        mMessListQuickAdapter.setOnItemClickListener(this);
        mMessListQuickAdapter.openLoadAnimation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped message's Isrequested picks the target: 0 opens the rush-order detail, 1 only
        // shows a toast, and 2 opens the order detail. Any other value does nothing.
        MessageListBean messageListBean = (MessageListBean) adapter.getItem(position);
        if (messageListBean != null) {
            Isrequested = messageListBean.getIsrequested();
        }
        // When Isrequested is 0, the rush-order detail page receives mRushIsrequested (3) as its
        // "Isrequested" extra instead of this message's own value.
        if (Isrequested == 0) {
            startActivity(new Intent(mActivity, RushOrderDetailsActivity.class).putExtra("Orderid", messageListBean.getOrderid())
                    .putExtra("Orderno", messageListBean.getOrderno()).putExtra("Isrequested", mRushIsrequested));
        } else if (Isrequested == 1) {
            MToast.showToast("已分配~");
        } else if (Isrequested == 2) {
            // Order detail receives only Orderid and Orderno, with no Isrequested extra.
            startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("Orderid", messageListBean.getOrderid())
                    .putExtra("Orderno", messageListBean.getOrderno()));
        }
    }

    /**
     * The Handler is bound to the Looper of the thread that creates the activity, which is the
     * main thread, so both requests start from there. Codes 1 and 2 select the request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 消息标志位
                    HttpApiImpl.getInstance().messageStatus("1", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                // Only status 0 updates the stored timestamp. Other statuses and
                                // failures leave App.mUserInfo unchanged.
                                int status = result.getInt("status");
                                if (status == 0) {
                                    mUnreadtimestamp = result.getInt("Unreadtimestamp");
                                    App.mUserInfo.setUnreadtimestamp(mUnreadtimestamp);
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
                    // 消息列表
                    HttpApiImpl.getInstance().messageList("1", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // Success is shown before parsing. A non-zero status or an empty list
                            // then overrides it with the empty view, and a JSONException leaves
                            // the success state with no rows added.
                            messageListEmptyLayoutId.showSuccess();
                            try {
                                int status = result.getInt("status");
                                if (status == 0) {
                                    String records = result.getJSONArray("records").toString();
                                    messageListBeanList = JsonUtil.getObjects(records, MessageListBean.class);
                                    if (messageListBeanList.size() != 0 && messageListBeanList.size() > 0) {
                                        // addData appends to the rows the adapter already holds
                                        // rather than replacing them.
                                        mMessListQuickAdapter.addData(messageListBeanList);
                                        messageListBeanList.clear();
                                    } else {
                                        // Hides the list so that only the empty view and its
                                        // message remain visible.
                                        messageListRecycler.setVisibility(View.GONE);
                                        messageListEmptyLayoutId.showEmpty("暂无订单消息~");
                                    }
                                } else {
                                    messageListRecycler.setVisibility(View.GONE);
                                    messageListEmptyLayoutId.showEmpty("暂无订单消息~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A failure shows the error view, and its tap listener from init
                            // queues another list request.
                            messageListEmptyLayoutId.showError();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued what 1 or what 2 messages so that no new request starts after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
