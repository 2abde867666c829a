/*
 * Gives BaseFragment the fragment_worker_order layout and declares fields for a RecyclerView, a
 * BGARefreshLayout and its refresh view style. It implements the refresh layout's delegate and the
 * base adapter's item-click listener, and init hands off to initView.
 */
package com.obviro.worker.ui.worker.fragment;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.view.DefineOtherStylesBAGRefreshWithLoadView;

public class WorkerOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseRecyclerAdapter.OnItemClickListener {


    private RecyclerView mWorkerOrderRecyclerView;
    private BGARefreshLayout mBgaRefreshLayout;
    private DefineOtherStylesBAGRefreshWithLoadView mDefineOtherStylesBAGRefreshWithLoadView = null;

    int Pagenum = 0;
    int Recperpage = 10;

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_worker_order;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {

    }

    private void setBgaRefreshLayout() {

    }

    private void setRecyclerCommadapter() {

    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false reports to the refresh layout that no load-more has been started.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(int position, Object itemData) {

    }
}
