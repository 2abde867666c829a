/*
 * Worker-experience page: it inflates fragment_worker_experience and, from init, runs view setup,
 * refresh-layout setup and adapter setup in that order. Because the class implements both the
 * refresh layout's delegate and the adapter's item-click listener, pull-to-refresh, load-more and
 * item taps all arrive at methods of this class.
 */
package com.obviro.worker.ui.worker.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;

public class WorkerExperienceFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,BaseRecyclerAdapter.OnItemClickListener {

    private DefineOtherStylesBAGRefreshWithLoadView mDefineOtherStylesBAGRefreshWithLoadView = null;
    private BGARefreshLayout mBgaRefreshLayout;
    private RecyclerView mEpRecyclerView;
    int Pagenum=0;
    int Recperpage=10;
    /**
     * Stores param1 under the key args in the arguments bundle, which Android keeps when the
     * fragment is recreated.
     */
    public static WorkerExperienceFragment newInstance(String param1) {
        WorkerExperienceFragment fragment = new WorkerExperienceFragment();
        Bundle bundle=new Bundle();
        bundle.putString("args",param1);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        initView();//初始化页面
        setBgaRefreshLayout();//刷新
        setRecyclerCommadapter();//适配Adapter
    }

    private void initView() {

    }

    private void setBgaRefreshLayout() {

    }

    private void setRecyclerCommadapter() {

    }

    //1,下拉刷新被调用
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    //加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more is running, so it shows no
        // loading-more state.
        return false;
    }

    //item点击事件
    @Override
    public void onItemClick(int position, Object object) {

    }

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_worker_experience;
    }

}
