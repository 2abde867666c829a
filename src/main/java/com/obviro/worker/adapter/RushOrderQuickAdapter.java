/*
 * Fills rush-order rows with the fix type behind a fixed prefix, the city, region and order time,
 * and an image loaded from App.mHttpImageIP plus the item's path. A rush-state label is then
 * chosen from the isrequested flag.
 */
package com.obviro.worker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.RushOrderBean;
import com.obviro.worker.utils.GlideImageLoader;

@SuppressWarnings("DefaultFileTemplate")
public class RushOrderQuickAdapter extends BaseQuickAdapter<RushOrderBean, BaseViewHolder> {
    /**
     * Created once in the constructor and shared by all rows.
     */
    private GlideImageLoader mGlideImageLoader;

    public RushOrderQuickAdapter() {
        super(R.layout.item_of_worker_in_rush_order);
        mGlideImageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, RushOrderBean item) {
        helper.setText(R.id.tv_order_in_typical, "维修类型："+item.getFixtype());
        helper.setText(R.id.tv_order_in_city, item.getCity());
        helper.setText(R.id.tv_order_in_region, item.getRegion());
        helper.setText(R.id.tv_order_in_time, item.getOrdertime());
        mGlideImageLoader.displayImage(mContext, App.mHttpImageIP + item.getImg(),
                (ImageView) helper.getView(R.id.iv_order_in_icon));
        int mIsrequested = item.getIsrequested();
        // Only flags 1 and 0 write a label; any other value leaves whatever text the reused row
        // already had.
        if (mIsrequested==1){
            helper.setText(R.id.tv_order_in_isRush,"可抢" );
        }else if (mIsrequested==0){
            helper.setText(R.id.tv_order_in_isRush,"已分配" );
        }
    }


}
