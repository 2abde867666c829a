/*
 * Lists related-topic items page by page under an image banner, with pull-down refresh and pull-up
 * load-more. init wires the views, queues the banner request as message 1 on mHandler and starts a
 * refresh. Both the refresh and the load-more delegates post a delayed message 2, whose handler
 * asks for page ++Pagenum and writes the result into the adapter: it replaces the contents for
 * page 1 and appends otherwise. Any outcome that adds no items lowers Pagenum again so the page is
 * retried. The topic id comes from the fifth entry of the "data" list in the host activity's
 * intent.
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
 * 相关专题界面
 */
public class HotRelatedFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Bundle key shared by newInstance, which writes the position, and init, which reads it.
     */
    private static final String ARG_POSITION = "position";

    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;
    private BGARefreshLayout mBgaRefreshLayout;
    private HotTopicRecyclerViewAdapter mHotTopicRecyclerViewAdapter;
    private RecyclerView mHotRecyclerView;
    /**
     * Holds one downloaded page only while it is passed to the adapter; it is cleared right after,
     * so it is empty between requests.
     */
    private List<HotTopicBean>mHotTopicBeanList=new ArrayList<>();
    /**
     * Comes from the host activity's intent; case 2 reads the id at index 4, so at least five
     * entries are needed.
     */
    private List<WorkerHomeBean> workerHomeBeanList;
    int position;
    /**
     * Last page number requested, starting at 0; it is raised as each request is sent and lowered
     * when that request adds no items.
     */
    private int Pagenum=0;  // 页数
    /**
     * Page size for each request, and also the minimum adapter size that enables load-more.
     */
    private int Recperpage=10; //每页显示条数
    private Banner banner;
    private LinearLayout mLinearLayout;
    /**
     * Full image URLs from a successful banner response; the shown code only appends to it.
     */
    private ArrayList<String> mImgs = new ArrayList<>();

    /**
     * Stores the position in the arguments Bundle so it is still available when the system
     * re-creates the fragment.
     */
    public static HotRelatedFragment newInstance(int position) {
        HotRelatedFragment fragment = new HotRelatedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        //接收传递过来的位置参数
        position = getArguments().getInt(ARG_POSITION);
        // The cast assumes the host activity put a serializable List of WorkerHomeBean under
        // "data".
        workerHomeBeanList = (List<WorkerHomeBean>) mActivity.getIntent().getSerializableExtra("data");
        // Only queues the banner request; the header it leads to is attached through the adapter,
        // which setRecyclerCommadapter creates further down in init.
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
    protected int setFragmentViews() {
        return R.layout.fragment_hot_topics;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Repaints the rows whenever the fragment resumes, such as after returning from the detail
        // screen.
        mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mBgaRefreshLayout= (BGARefreshLayout) mFragmentView.findViewById(R.id.hottopics_gridview_bga);
        mHotRecyclerView= (RecyclerView) mFragmentView.findViewById(R.id.hottopics_gridview_recycler);
        // Makes this fragment receive the pull-to-refresh and load-more callbacks defined at the
        // end of the class.
        mBgaRefreshLayout.setDelegate(this);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
    }
    /**
     * 设置下拉刷新的风格: (垂直方向的刷新)
     */
    private void setBgaRefreshLayout() {
        /**
         * 设置自定义的下拉刷新和上拉加载更多的风格
         */
        mDOSBAGRefreshWithLoadView = new DefineOtherStylesBAGRefreshWithLoadView(mActivity,true,true);
        //设置刷新控件,上拉加载,下拉刷新,
        mBgaRefreshLayout.setRefreshViewHolder(mDOSBAGRefreshWithLoadView); //BGARefreshViewHolder
        mDOSBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }


    /**
     * 设置RecylerView
     */
    private void setRecyclerCommadapter() {
        mHotTopicRecyclerViewAdapter = new HotTopicRecyclerViewAdapter(mActivity);
        mHotRecyclerView.setAdapter(mHotTopicRecyclerViewAdapter);
        mHotTopicRecyclerViewAdapter.setOnItemClickListener(this);
    }

    /**
     * Inflates a new banner header, points the banner field at it and sets it as the adapter
     * header; calling it again replaces the previous header.
     */
    private void initHeader(){
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_of_hottopic,null);
        mLinearLayout = (LinearLayout) header.findViewById(R.id.ll_in_topic_of_hand);
        banner = (Banner) header.findViewById(R.id.banner);
        // Inflating with a null parent leaves no layout params, so match-parent width and
        // wrap-content height are given explicitly.
        mLinearLayout.setLayoutParams(new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mHotTopicRecyclerViewAdapter.setHeaderView(mLinearLayout);
        banner.setImages(mImgs).setImageLoader(new GlideImageLoader()).start();
    }

    /**
     * Code 1 fetches the banner images and code 2 fetches a page of topics; the delegates and
     * onDestroy remove messages by these codes.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    HttpApiImpl.getInstance().Scrollbars("4", new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            // On failure the header may not exist yet; it is built here and the
                            // banner shows the fallback images.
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
                                // Only status 0 fills mImgs and builds the header; other statuses
                                // leave the banner unbuilt.
                                if(jsonObject.getInt("status")==0){
                                    JSONArray records=jsonObject.getJSONArray("records");
                                    for(int i=0;i<records.length();i++){
                                        JSONObject object=records.getJSONObject(i);
                                        // Each full URL is formed by prepending App.mHttpImageIP
                                        // to the record's Img value.
                                        mImgs.add(App.mHttpImageIP+ object.getString("Img"));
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
                    // The pre-increment picks the page after the last one: refresh resets Pagenum
                    // to 0, so the request is for page 1; with three pages loaded, load-more asks
                    // for page 4.
                    HttpApiImpl.getInstance().Hottopics(workerHomeBeanList.get(4).getId(), ++Pagenum, Recperpage, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲,网络不好请检查你的网络哦~");
                            mBgaRefreshLayout.endRefreshing();
                            mBgaRefreshLayout.endLoadingMore();
                            // Roll back the increment so retrying requests the same page.
                            Pagenum--;
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if(jsonObject.getInt("status")==0){
                                    //获取json数据
                                    List<HotTopicBean> dataList=JsonUtil.getObjects(jsonObject.getJSONArray("records").toString(),HotTopicBean.class);
                                    // With no records, both loading states end and Pagenum is
                                    // rolled back; the early return also skips
                                    // notifyDataSetChanged.
                                    if(dataList.size()==0){
                                        MToast.showToast("暂无更多数据啦~");
                                        mBgaRefreshLayout.endRefreshing();
                                        mBgaRefreshLayout.endLoadingMore();
                                        Pagenum--;
                                        return;
                                    }
                                    //这样处理主要是为了判断刷新和加载更多的请求返回数据
                                    mHotTopicBeanList.addAll(dataList);
                                    // A result for page 1 replaces the shown items, as a refresh
                                    // needs; later pages are added after the existing ones.
                                    if (Pagenum==1){
                                        mHotTopicRecyclerViewAdapter.replaceDatas(mHotTopicBeanList);
                                        mHotTopicBeanList.clear();
                                        mBgaRefreshLayout.endRefreshing();
                                    }else {
                                        if (mHotTopicBeanList.size()!=0){
                                            mHotTopicRecyclerViewAdapter.addDatas(mHotTopicBeanList);
                                            mHotTopicBeanList.clear();
                                            mBgaRefreshLayout.endLoadingMore();
                                        }else {
                                            Pagenum--;
                                        }
                                    }
                                } else {
                                    // A response with a non-zero status brings no items, so the
                                    // page number goes back.
                                    Pagenum--;
                                }
                                mHotTopicRecyclerViewAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                Pagenum--;
                                e.printStackTrace();
                            }
                            // Runs on every path except the empty-page return, so both the refresh
                            // and load-more indicators are closed.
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

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 0 means the request below is for page 1, which replaces the adapter
        // contents.
        Pagenum=0;
        // Any page request still queued is removed first, so pulls within the one-second delay
        // lead to a single request.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2,1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading more is allowed only once a full page is shown: 9 items return false with
        // nothing queued, while 10 or more queue message 2 after one second.
        if (mHotTopicRecyclerViewAdapter.getmDatas().size() >= Recperpage) {
            mHandler.sendEmptyMessageDelayed(2, 1000);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(int position, Object itemData) {
        // The fast-double-click check stops repeated taps from opening several detail screens; the
        // extras come from the adapter item at the tapped position.
        if (!ButtonUtils.isFastDoubleClick()) {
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
        //停止图片轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
        // Removes all pending messages so no queued banner or page request runs once the fragment
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
