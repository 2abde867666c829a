/*
 * Lists the hot topics of one category in a paged, pull-to-refresh RecyclerView topped by an image
 * carousel, with all network work triggered through Handler messages. init takes the category list
 * from the activity's intent, posts message 1 for the carousel images, then begins a refresh that
 * posts message 2 one second later. Message 2 fetches the next page for the id at index 3 of that
 * list; page 1 replaces the adapter's data and later pages are appended. Pagenum is the page
 * cursor shared by both delegate methods and the callback: raised before each request, lowered
 * whenever no page arrived, so a retry repeats the same page number.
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

public class HotNewDecorationmaterialsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Key for the position argument, written by newInstance and read in init.
     */
    private static final String ARG_POSITION = "position";
    int position;
    private BGARefreshLayout mBgaRefreshLayout;
    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;

    private RecyclerView mHotRecyclerView;
    /**
     * Holds a freshly parsed page only until it is passed to the adapter, after which it is
     * cleared.
     */
    private List<HotTopicBean> mHotTopicBeanList = new ArrayList<>();
    private HotTopicRecyclerViewAdapter mHotTopicRecyclerViewAdapter;

    private LinearLayout mLinearLayout;
    //    获取主页面轮播图
    private Banner banner;

    //    下拉刷新页数
    int Pagenum = 0;
    //    下拉刷新个数
    int Recperpage = 10;

    //    上一页面传过来的类型
    private List<WorkerHomeBean> workerHomeBeanList;

    /**
     * A Handler made without a looper argument uses the creating thread's looper; what 1 fetches
     * the carousel, what 2 fetches one topic page, and other codes do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A status of 0 turns each record's Img into a full URL by prefixing
                    // App.mHttpImageIP, stores it in mImgs and builds the header; other statuses
                    // and JSON errors build nothing.
                    HttpApiImpl.getInstance().Scrollbars("4", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            // The fallback images go in the header banner, built here if none exists.
                            if (banner == null) {
                                initHeader();
                            }
                            banner.setImages(App.images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setBannerAnimation(Transformer.CubeOut)
                                    .start();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject record = jsonArray.getJSONObject(i);
                                        mImgs.add(App.mHttpImageIP + record.getString("Img"));
                                    }
                                    initHeader();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 2:
                    // Pagenum is incremented before the request, so the first request after a
                    // refresh asks for page 1; pages hold Recperpage (10) items and the category
                    // comes from index 3 of the intent list.
                    HttpApiImpl.getInstance().Hottopics(workerHomeBeanList.get(3).getId(), ++Pagenum, Recperpage, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲,网络不好请检查你的网络哦~");
                            mBgaRefreshLayout.endRefreshing();
                            mBgaRefreshLayout.endLoadingMore();
                            // Roll the cursor back so the failed page number is used again on the
                            // next try.
                            Pagenum--;
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                                    List<HotTopicBean> list = JsonUtil.getObjects(jsonArray.toString(), HotTopicBean.class);
                                    // No records means no further pages: the cursor drops back and
                                    // both spinners stop, and returning here skips
                                    // notifyDataSetChanged. Example: with page 3 shown, load-more
                                    // requests page 4, gets an empty array, and Pagenum goes back
                                    // to 3.
                                    if (list.size() == 0) {
                                        MToast.showToast("暂无更多数据啦~");
                                        mBgaRefreshLayout.endRefreshing();
                                        mBgaRefreshLayout.endLoadingMore();
                                        Pagenum--;
                                        return;
                                    } else {
                                        mHotTopicBeanList.addAll(list);
                                        // Page 1 comes only after a refresh reset, so it
                                        // overwrites the adapter's items; later pages extend them.
                                        if (Pagenum == 1) {
                                            //重置RecyclerView
                                            mHotTopicRecyclerViewAdapter.replaceDatas(mHotTopicBeanList);
                                            mHotTopicBeanList.clear();
                                            mBgaRefreshLayout.endRefreshing();
                                        } else {
                                            //RecyclerView上拉加载更多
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
                                    // Any status other than 0 means no page arrived, so the cursor
                                    // moves back.
                                    Pagenum--;
                                }
                                mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // A response that fails to parse counts as a failed request for
                                // the cursor.
                                Pagenum--;
                                e.printStackTrace();
                            }
                            // Ends both spinners after every branch above except the early return
                            // for an empty page.
                            mBgaRefreshLayout.endRefreshing();
                            mBgaRefreshLayout.endLoadingMore();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * URLs of the carousel images, gathered by the message 1 success callback and used by
     * initHeader.
     */
    private ArrayList<String> mImgs = new ArrayList<>();

    /**
     * Keeps position in the arguments bundle, which survives the framework recreating the
     * fragment.
     */
    public static HotNewDecorationmaterialsFragment newInstance(int position) {
        HotNewDecorationmaterialsFragment fragment = new HotNewDecorationmaterialsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_hot_topics;
    }

    @Override
    protected void init() {
        // Requires the arguments set by newInstance; without them getArguments returns null here.
        position = getArguments().getInt(ARG_POSITION);

//        初始化数据
        workerHomeBeanList = (List<WorkerHomeBean>) mActivity.getIntent().getSerializableExtra("data");
        // Processed on a later pass of the message loop, once the views and adapter set up below
        // exist, since initHeader needs the adapter.
        mHandler.sendEmptyMessage(1);
        initView();
        setBgaRefreshLayout();
        setRecyclerCommadapter();
//        发送给handler after 1000ms
        // beginRefreshing shows the refresh header and calls the delegate itself; the delegate
        // replaces a page request still waiting, so the first page is requested once.
        mBgaRefreshLayout.beginRefreshing();
        onBGARefreshLayoutBeginRefreshing(mBgaRefreshLayout);
    }


    @Override
    public void onStart() {
        // Adds nothing to the base behaviour.
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the displayed rows each time the fragment resumes.
        mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
    }

    //    初始化ui
    private void initView() {
        mBgaRefreshLayout = (BGARefreshLayout) mFragmentView.findViewById(R.id.hottopics_gridview_bga);
        mHotRecyclerView = (RecyclerView) mFragmentView.findViewById(R.id.hottopics_gridview_recycler);

        // Makes this fragment receive the layout's refresh and load-more events.
        mBgaRefreshLayout.setDelegate(this);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    //    刷新头部样式
    private void setBgaRefreshLayout() {
        // 设置下拉刷新和上拉加载更多的风格
        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity, true, true);
        // Set before init begins refreshing, so the refresh header can be shown.
        mBgaRefreshLayout.setRefreshViewHolder(mDOSBAGRefreshWithLoadView);
        mDOSBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    //    RecyclerView设置适配器
    private void setRecyclerCommadapter() {
        mHotTopicRecyclerViewAdapter = new HotTopicRecyclerViewAdapter(mActivity);
        mHotRecyclerView.setAdapter(mHotTopicRecyclerViewAdapter);
        // Item taps are delivered to onItemClick.
        mHotTopicRecyclerViewAdapter.setOnItemClickListener(this);
    }
    /**
     * Creates the list header and starts the carousel with mImgs; called from both Scrollbars
     * callbacks, and the failure path follows it by restarting the banner with App.images.
     */
    private void initHeader() {
        // Inflated with a null parent; the params set below make the header fill the width and
        // wrap its content's height.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_of_hottopic, null);
        mLinearLayout = (LinearLayout) header.findViewById(R.id.ll_in_topic_of_hand);
        banner = (Banner) header.findViewById(R.id.banner);
        mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The found LinearLayout itself, not the inflated root, is what the adapter shows as its
        // header.
        mHotTopicRecyclerViewAdapter.setHeaderView(mLinearLayout);

        banner.setImages(mImgs).setImageLoader(new GlideImageLoader()).start();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset so the request posted below asks for page 1 and replaces the list.
        Pagenum = 0;
        // Removing a still-pending message 2 means several refresh triggers in a row produce a
        // single request.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 1000L);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Below one full page there is nothing more to load, so load-more is refused.
        if (mHotTopicRecyclerViewAdapter.getmDatas().size() >= Recperpage) {
            // Returning true puts the footer into its loading state, which a message 2 callback
            // ends with endLoadingMore; for example 10 or more items allow it, 9 do not.
            mHandler.sendEmptyMessageDelayed(2, 1000L);
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(int position, Object data) {
        // A tap that ButtonUtils classes as a fast double click starts nothing.
        if (!ButtonUtils.isFastDoubleClick()) {
            // The adapter item at the clicked position supplies the id, Title, Desc and Img extras
            // for the details screen.
            startActivity(new Intent(mActivity, CommonDetailsActivity.class)
                    .putExtra("id", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getId())
                    .putExtra("Title", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getTitle())
                    .putExtra("Desc", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getDesc())
                    .putExtra("Img", mHotTopicRecyclerViewAdapter.getmDatas().get(position).getImg())
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // banner is null until a Scrollbars callback has run initHeader; removing every queued
        // message afterwards stops a delayed page request from running after destruction.
        if (banner != null) {
            //结束轮播
            banner.stopAutoPlay();
        }
        //移除消息
        mHandler.removeCallbacksAndMessages(null);
    }
}
