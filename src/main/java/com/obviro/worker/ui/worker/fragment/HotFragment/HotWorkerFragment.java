/*
 * Shows a pull-to-refresh, paged list of hot topics for the category whose id is the third entry
 * (index 2) of the host activity's "data" list, with an image banner as the list header. init
 * posts message 1 for banner images, sets up the refresh layout, list and adapter, then starts a
 * refresh whose delayed message 2 requests page 1. One Handler carries both messages, and its
 * network callbacks update the adapter and the refresh layout, so those must be built before a
 * callback runs. Pagenum is shared by refresh, load-more and the page callback; it goes up before
 * each request and back down when the request fails or returns no rows. Tapping a row opens a
 * details screen with that row's data.
 */
package com.obviro.worker.ui.worker.fragment.HotFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.HotTopicRecyclerViewAdapter;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.HotTopicBean;
import com.obviro.worker.bean.WorkerHomeBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.CommonDetailsActivity;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for the refresh layout's pull-down and load-more events and for row clicks from the
 * adapter.
 */
public class HotWorkerFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseRecyclerAdapter.OnItemClickListener {


    private static final String ARG_POSITION = "position";

    private BGARefreshLayout mBgaRefreshLayout;
    private RecyclerView mHotRecyclerView;
    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;
    /**
     * Holds one page of parsed rows only until they are given to the adapter, then is cleared.
     */
    private List<HotTopicBean> mHotTopicBeanList = new ArrayList<>();
    private HotTopicRecyclerViewAdapter mHotTopicRecyclerViewAdapter;
    /**
     * Last page number requested; since it is incremented before sending, a value of 0 makes the
     * next request ask for page 1.
     */
    int Pagenum = 0;
    /**
     * Rows per page, passed to the server and compared with the adapter's row count before loading
     * more.
     */
    int Recperpage = 10;
    private LinearLayout mLinearLayout;
    /**
     * From the activity's "data" extra; the entry at index 2 gives the category id for this list.
     */
    private List<WorkerHomeBean> workerHomeBeanList;
    private Banner banner;
    int position;
    /**
     * URLs for the banner, built from the banner response and passed to initHeader.
     */
    private ArrayList<String> mImgs = new ArrayList<>();

    /**
     * Created without a Looper, so it uses the creating thread's looper; what 1 fetches banner
     * images, what 2 fetches a page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Records with status 0 have their "Img" path joined to App.mHttpImageIP and
                    // collected in mImgs; any other status leaves the header unbuilt.
                    HttpApiImpl.getInstance().Scrollbars("4", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            // Builds the header first if needed, using whatever mImgs already
                            // holds, then shows App.images with a cube-out transition instead.
                            if (banner == null) {
                                initHeader();
                            }
                            banner.setImages(App.images).setImageLoader(new GlideImageLoader()).setBannerAnimation(Transformer.CubeOut).start();
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                if (response.getInt("status") == 0) {
                                    JSONArray array = response.getJSONArray("records");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        mImgs.add(App.mHttpImageIP + object.getString("Img"));
                                    }
                                    // The banner header is created once the image response arrives;
                                    // after a failure onFailure creates it for the fallback
                                    // images.
                                    initHeader();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 2:
                    // Pre-increment means the callbacks see the number of the page just requested,
                    // e.g. 1 right after a refresh.
                    HttpApiImpl.getInstance().Hottopics(workerHomeBeanList.get(2).getId(), ++Pagenum, Recperpage, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲,网络不好请检查你的网络哦~");
                            mBgaRefreshLayout.endRefreshing();
                            mBgaRefreshLayout.endLoadingMore();
                            // Undoes the increment so the same page is asked for on the next
                            // load-more.
                            Pagenum--;
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                if (response.getInt("status") == 0) {
                                    JSONArray arr = response.getJSONArray("records");
                                    List<HotTopicBean> topicBeen = JsonUtil.getObjects(arr.toString(), HotTopicBean.class);
                                    // No rows means the end of the list: toast, stop both
                                    // indicators, and step the counter back, e.g. from 4 to 3.
                                    if (topicBeen.size() == 0) {
                                        MToast.showToast("暂无更多数据啦~");
                                        mBgaRefreshLayout.endRefreshing();
                                        mBgaRefreshLayout.endLoadingMore();
                                        Pagenum--;
                                        return;
                                    } else {
                                        mHotTopicBeanList.addAll(topicBeen);
                                        // Page 1 follows a refresh and replaces all rows; any
                                        // later page is added after the current ones.
                                        if (Pagenum == 1) {
                                            mHotTopicRecyclerViewAdapter.replaceDatas(mHotTopicBeanList);
                                            mHotTopicBeanList.clear();
                                            mBgaRefreshLayout.endRefreshing();
                                        } else {
                                            if (mHotTopicBeanList.size() != 0) {
                                                mHotTopicRecyclerViewAdapter.addDatas(mHotTopicBeanList);
                                                mHotTopicBeanList.clear();
                                                mBgaRefreshLayout.endLoadingMore();
                                            } else {
                                                Pagenum--;
                                            }
                                        }
                                    }
                                } else {
                                    // A failed status steps the counter back, so Pagenum 3 becomes
                                    // 2 and load-more asks for page 3 again.
                                    Pagenum--;
                                }
                                // Skipped only by the empty-page return and by a parse error.
                                mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // Steps the counter back after a parse error, as for a failed
                                // status.
                                Pagenum--;
                                e.printStackTrace();
                            }
                            // The same callback answers refreshes and load-mores, so both
                            // indicators are ended here.
                            mBgaRefreshLayout.endRefreshing();
                            mBgaRefreshLayout.endLoadingMore();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Puts position into the fragment's arguments, where init reads it.
     */
    public static HotWorkerFragment newInstance(int position) {
        HotWorkerFragment hotFragment = new HotWorkerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        hotFragment.setArguments(bundle);
        return hotFragment;
    }

    @Override
    protected int setFragmentViews() {
        // Shares its layout with the training-camp fragment.
        return R.layout.fragment_hot_topics;
    }

    @Override
    protected void init() {
        position = getArguments().getInt(ARG_POSITION);
        // Unchecked cast of the activity's serialized extra, which the page request indexes.
        workerHomeBeanList = (List<WorkerHomeBean>) mActivity.getIntent().getSerializableExtra("data");
        // Posted rather than run inline, so the banner request starts after the adapter below
        // exists, which its callbacks attach the header to.
        mHandler.sendEmptyMessage(1);
        initView();
        setBgaRefreshLayout();
        setRecyclerCommadapter();
        // beginRefreshing shows the refresh header and calls the delegate itself; the delegate
        // replaces a page request still waiting, so the first page is requested once.
        mBgaRefreshLayout.beginRefreshing();
        onBGARefreshLayoutBeginRefreshing(mBgaRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible rows each time the fragment resumes.
        mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mBgaRefreshLayout = (BGARefreshLayout) mFragmentView.findViewById(R.id.hottopics_gridview_bga);
        mHotRecyclerView = (RecyclerView) mFragmentView.findViewById(R.id.hottopics_gridview_recycler);
        mBgaRefreshLayout.setDelegate(this);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    private void setBgaRefreshLayout() {
        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity, true, true);
        mBgaRefreshLayout.setRefreshViewHolder(mDOSBAGRefreshWithLoadView);
        // Text of the footer shown while the next page loads.
        mDOSBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    private void setRecyclerCommadapter() {
        mHotTopicRecyclerViewAdapter = new HotTopicRecyclerViewAdapter(mActivity);
        mHotRecyclerView.setAdapter(mHotTopicRecyclerViewAdapter);
        mHotTopicRecyclerViewAdapter.setOnItemClickListener(this);
    }

    private void initHeader() {
        // With no parent passed to inflate, the container's size is set in code below.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_of_hottopic, null);
        mLinearLayout = header.findViewById(R.id.ll_in_topic_of_hand);
        banner = header.findViewById(R.id.banner);
        mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container becomes the adapter's header above the rows; a later call swaps in a new
        // one.
        mHotTopicRecyclerViewAdapter.setHeaderView(mLinearLayout);
        // Starts the banner on the collected URLs; onFailure can later replace them with
        // App.images.
        banner.setImages(mImgs).setImageLoader(new GlideImageLoader()).start();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to 0 so the following page response replaces the rows.
        Pagenum = 0;
        mHandler.removeMessages(2);
        // Removing message 2 first drops any page request still queued, then a new one is sent
        // after one second.
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Fewer rows than a page, such as 4 of 10, means the last page is loaded, so load-more is
        // refused; otherwise a page request is queued after one second.
        if (mHotTopicRecyclerViewAdapter.getmDatas().size() < Recperpage) {
            return false;
        } else {
            mHandler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
    }

    @Override
    public void onItemClick(int position, Object itemBean) {
        // A tap too soon after the previous one is ignored, avoiding two details screens.
        if (!ButtonUtils.isFastDoubleClick()) {
            // Looks up the tapped row in the adapter's data and passes its id, title, description
            // and image as extras.
            startActivity(new Intent(mActivity, CommonDetailsActivity.class)
                    .putExtra("id", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getId())
                    .putExtra("Title", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getTitle())
                    .putExtra("Desc", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getDesc())
                    .putExtra("Img", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getImg()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a banner response has built the header.
        if (banner != null)
            banner.stopAutoPlay();
        // Clears every queued message so no delayed page or banner request fires after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}
