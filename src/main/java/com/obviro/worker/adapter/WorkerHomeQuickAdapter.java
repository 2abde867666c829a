/*
 * Binds home-screen category rows on top of BaseQuickAdapter. The base class inflates
 * item_of_worker_in_home for each row and then calls convert, which sets the title and loads the
 * icon through one shared Glide loader.
 */
package com.obviro.worker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.WorkerHomeBean;
import com.obviro.worker.utils.GlideImageLoader;

public class WorkerHomeQuickAdapter extends BaseQuickAdapter<WorkerHomeBean, BaseViewHolder> {
    private GlideImageLoader mGlideImageLoader = new GlideImageLoader();
    public WorkerHomeQuickAdapter() {
        super(R.layout.item_of_worker_in_home);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, WorkerHomeBean bean) {
        baseViewHolder.setText(R.id.tv_in_workerhome_of_title, bean.getTitle());
        // The image address is App.mHttpImageIP with the item's catImg path appended, so catImg is
        // expected to be a path relative to that host.
        mGlideImageLoader.displayImage(mContext, App.mHttpImageIP+bean.getCatImg(),
                (ImageView) baseViewHolder.getView(R.id.iv_in_workerhome_of_icon));
    }

}
