package com.obviro.worker.view;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * The pull-to-refresh header and load-more footer of the lists; the footer's text can change, for
 * example to say that there is no more.
 */
public class DefineOtherStylesBAGRefreshWithLoadView extends BGANormalRefreshViewHolder {
    private final boolean mIsRefreshEnabled;

    public DefineOtherStylesBAGRefreshWithLoadView(Context context, boolean isLoadingMoreEnabled, boolean isRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        mIsRefreshEnabled = isRefreshEnabled;
    }

    public void updateLoadingMoreText(String text) {
        // The stored text is for footers shown later; an existing footer view is changed at once.
        setLoadingMoreText(text);
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
    }

    @Override
    public boolean canChangeToRefreshingStatus() {
        // With refresh off, the header never enters refreshing, so only loading more works.
        return mIsRefreshEnabled && super.canChangeToRefreshingStatus();
    }
}
