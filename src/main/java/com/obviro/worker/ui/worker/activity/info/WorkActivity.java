/*
 * Lets the worker pick repair trades shown as tags in a TagFlowLayout. init posts message 1 to a
 * static WorkHandler, which fetches the trade list and builds a WorkAdapter over it. Each tag tap
 * then flips that item's check flag and adds it to or removes it from selctJobs, reporting the
 * current state and count in a toast. The handler holds the activity only through a WeakReference
 * and writes the results straight into its fields.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.obviro.worker.R;
import com.obviro.worker.adapter.WorkAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.JobsBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.MToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkActivity extends BaseActivity {

    @BindView(R.id.flow_work)
    TagFlowLayout mFlowWork;
    private WorkAdapter mWorkAdapter;
    /**
     * Static, so it is shared by every instance; each init replaces it, and onDestroy clears
     * pending messages on whichever handler was assigned last.
     */
    private static WorkActivity.WorkHandler mWorkHandler;
    private List<JobsBean> jobsBeanList = new ArrayList<>();
    /**
     * Holds the tags currently turned on; removal matches entries by getId, so a different object
     * with the same id counts as the same trade.
     */
    private List<JobsBean> selctJobs = new ArrayList<>();

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_work;
    }

    @Override
    protected void init() {
        setDefaultTitle("维修工种");
        mWorkHandler = new WorkActivity.WorkHandler(this);
        mWorkHandler.sendEmptyMessage(1);
        // The position comes from the flow layout and indexes the adapter's items.
        mFlowWork.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The flag is flipped first, so the isCheck test below sees the new state: a tag
                // that was off is added, and one that was on is removed.
                mWorkAdapter.getItem(position).setCheck(!mWorkAdapter.getItem(position).isCheck());
                String str = "";
                str += mWorkAdapter.getItem(position).getTitle() + ",";
                if (mWorkAdapter.getItem(position).isCheck()) {
                    selctJobs.add(mWorkAdapter.getItem(position));
                } else {
                    for (int i = 0; i < selctJobs.size(); i++) {
                        if (selctJobs.get(i).getId() == mWorkAdapter.getItem(position).getId()) {
                            selctJobs.remove(i);
                        }
                    }
                }
                // str always holds just the tapped title followed by a comma.
                MToast.showToast(str);
                Toast.makeText(mActivity, "当前状态：" + (mWorkAdapter.getItem(position).isCheck() ? "选中" : "没选中") + "" +
                        "当前选中数量：" + selctJobs.size(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWorkHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps only a weak reference, so a queued message does nothing once the activity has been
     * collected.
     */
    private static class WorkHandler extends Handler {
        private final WeakReference<WorkActivity> mWorkActivity;

        private WorkHandler(WorkActivity activity) {
            mWorkActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WorkActivity workActivity = mWorkActivity.get();
            if (workActivity != null) {
                switch (msg.what) {
                    case 1:
                        HttpApiImpl.getInstance().workerGetTos(new HttpApi.HttpJsonHandler() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try {
                                    if (json.getInt("status") == 0) {// 判断接口通了没有
                                        // The list is replaced by the parsed records array; the
                                        // adapter is rebuilt only when there is at least one item,
                                        // so an empty reply keeps any earlier adapter and merely
                                        // refreshes it.
                                        workActivity.jobsBeanList = JsonUtil.getObjects(json.getJSONArray("records").toString(), JobsBean.class);
                                        if (workActivity.jobsBeanList.size() != 0) {
                                            workActivity.mWorkAdapter = new WorkAdapter(workActivity.mActivity, workActivity.jobsBeanList);
                                            workActivity.mFlowWork.setAdapter(workActivity.mWorkAdapter);
                                        }
                                        if (workActivity.mWorkAdapter != null) {
                                            workActivity.mWorkAdapter.notifyDataChanged();
                                        }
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
                    default:
                        break;
                }
            }
        }
    }
}
