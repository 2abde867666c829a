/*
 * Shows the list of system messages. On init it builds the list adapter, puts the EmptyLayout into
 * its loading state and queues two handler messages. Message 1 requests the message status with
 * the argument "2" and stores the returned "Unreadtimestamp" in App.mUserInfo. Message 2 fetches
 * the list with the same argument and fills the adapter, or switches the layout to its error or
 * empty state. Tapping the error view retries only the list. Tapping a row opens the detail screen
 * with that message's id and title. Pending messages are dropped on destroy.
 */
package com.obviro.worker.ui.worker.activity;

import android.annotation.SuppressLint;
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
import com.obviro.worker.adapter.SysMessQuickAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.MessageListBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息界面
 */
public class SystemMessageListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.systemMessageRecycler)
    RecyclerView systemMessageRecycler;
    private SysMessQuickAdapter systemMessageAdapter;
    /**
     * Holds the records from the latest list response; it is replaced on each successful fetch and
     * cleared once its rows have gone to the adapter.
     */
    private List<MessageListBean> messageListBeanList = new ArrayList<MessageListBean>();
    /**
     * Last "Unreadtimestamp" read from a status response with status 0.
     */
    private int mUnreadtimestamp;

    @BindView(R.id.sysMessListEmptyLayoutId)
    EmptyLayout sysMessListEmptyLayoutId;

    @Override
    protected void init() {
        setDefaultTitle("系统消息");
        setAdapter();

        sysMessListEmptyLayoutId.showLoading();
        // A tap retries only while the layout is in its ERROR state; taps during loading, empty or
        // success do nothing.
        sysMessListEmptyLayoutId.mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 = 网络错误状态
                if (sysMessListEmptyLayoutId.getEmptyType() == EmptyLayout.ERROR) {
                    // The loading state is shown again before the retry is queued.
                    sysMessListEmptyLayoutId.showLoading();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });

        // Both requests go out without waiting for each other, so their responses can arrive in
        // either order.
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
    }

    private void setAdapter() {

        //系统消息数据适配器
        systemMessageAdapter = new SysMessQuickAdapter();

        // A vertical list, not reversed.
        systemMessageRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        systemMessageRecycler.setAdapter(systemMessageAdapter);
        //设置item单击事件
        systemMessageAdapter.setOnItemClickListener(this);
        // Turns on the adapter's animation for items as they appear.
        systemMessageAdapter.openLoadAnimation();

    }


    @Override
    protected int setActivityContentView() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's item is cast to MessageListBean; the detail screen receives its id as "id" and
        // its title as "Title".
        MessageListBean messageListBean = (MessageListBean) adapter.getItem(position);
        startActivity(new Intent(this, SystemMessageDetailActivity.class).putExtra("id", messageListBean.getId()).putExtra("Title", messageListBean.getMessagetitle()));
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // The status response only updates the stored timestamp; a non-zero status or
                    // a failure changes nothing on screen.
                    HttpApiImpl.getInstance().messageStatus("2", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {

                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // getInt throws if the key is missing; the exception is
                                    // printed and the timestamp is left as it was.
                                    mUnreadtimestamp = jsonObject.getInt("Unreadtimestamp");
                                    App.mUserInfo.setSystemtimestamp(mUnreadtimestamp);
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
                    //获取系统消息列表
                    HttpApiImpl.getInstance().messageList("2", new HttpApi.HttpJsonHandler() {

                        @Override
                        public void onFailure() {
                            // Any failure shows the error view, which the tap handler above turns
                            // into a retry.
                            sysMessListEmptyLayoutId.showError();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // Success is shown before parsing, so a malformed response leaves the
                            // layout in its success state with the list unchanged.
                            sysMessListEmptyLayoutId.showSuccess();
                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                                    messageListBeanList = JsonUtil.getObjects(jsonArray.toString(), MessageListBean.class);

                                    // No records hides the list and shows the empty message.
                                    if (messageListBeanList.size() == 0 || messageListBeanList.size() <= 0) {
                                        systemMessageRecycler.setVisibility(View.GONE);
                                        sysMessListEmptyLayoutId.showEmpty("暂无系统消息~");
                                        return;
                                    }
                                    //系统消息适配数据
                                    systemMessageAdapter.addData(messageListBeanList);
                                    messageListBeanList.clear();

                                } else {
                                    // Any non-zero status is shown the same way as an empty list.
                                    systemMessageRecycler.setVisibility(View.GONE);
                                    sysMessListEmptyLayoutId.showEmpty("暂无系统消息~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    break;
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a pending status or list request from being sent after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
