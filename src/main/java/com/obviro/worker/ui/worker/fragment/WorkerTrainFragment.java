/*
 * Gives the base fragment the training layout, fragment_train. Its init, refresh, load-more and
 * item-click hooks have empty bodies, so the screen shows only the inflated layout. Starting a
 * load-more returns false.
 */
package com.obviro.worker.ui.worker.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;

/**
 * 培训
 */
public class WorkerTrainFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.OnItemClickListener {

    private DefineOtherStylesBAGRefreshWithLoadView mDOSBAGRefreshWithLoadView = null;
    private RecyclerView mEpRecyclerView;

    private BGARefreshLayout mBgaRefreshLayout;

    /**
     * Puts the given string into the arguments bundle under the "args" key.
     */
    public static WorkerTrainFragment newInstance(String str) {
        WorkerTrainFragment fragment = new WorkerTrainFragment();

        Bundle args = new Bundle();
        args.putString("args", str);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paging state: pages start at 0, with 10 records per page.
     */
    int Pagenum = 0;
    int Recperpage = 10;

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_train;
    }

    @Override
    protected void init() {
    }

    private void initView() {
    }

    private void setBgaRefreshLayout() {

    }

    private void setRecyclerCommadapter() {
    }


    /**
     * Returning false tells BGARefreshLayout that no load-more has started.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public void onItemClick(int position, Object model) {
    }

}
