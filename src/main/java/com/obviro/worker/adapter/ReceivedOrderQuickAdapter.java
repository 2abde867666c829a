/*
 * Fills received-order rows from ReceivedOrderBean: the type, city, region, order time and status
 * as text, plus an image loaded through GlideImageLoader. The image address is App.mHttpImageIP
 * joined with the item's image path. The type TextView gets a global-layout listener with argument
 * 2 before its text is set.
 */
package com.obviro.worker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.bean.ReceivedOrderBean;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.OnGlobalLayoutListenerByEllipSize;

@SuppressWarnings("DefaultFileTemplate")
public class ReceivedOrderQuickAdapter extends BaseQuickAdapter<ReceivedOrderBean, BaseViewHolder> {
    private GlideImageLoader mGlideImageLoader;

    public ReceivedOrderQuickAdapter() {
        super(R.layout.item_of_worker_in_recived_order);
        mGlideImageLoader = new GlideImageLoader();
    }

    /**
     * Holds only the view from the latest convert call and is reassigned on every bind.
     */
    private TextView mTvOrderTypical;

    @Override
    protected void convert(BaseViewHolder helper, ReceivedOrderBean item) {
        mTvOrderTypical = helper.getView(R.id.tv_order_in_typical);
        //超出部分以省略号显示
        mTvOrderTypical.getViewTreeObserver().addOnGlobalLayoutListener
                (new OnGlobalLayoutListenerByEllipSize(mTvOrderTypical, 2));

        helper.setText(R.id.tv_order_in_typical, item.getFixtype());
        helper.setText(R.id.tv_order_in_city, item.getCity());
        helper.setText(R.id.tv_order_in_region, item.getRegion());
        helper.setText(R.id.tv_order_in_time, item.getOrdertime());
        helper.setText(R.id.tv_order_in_status, item.getStatus());
        // The address is plain concatenation of App.mHttpImageIP and getImg, with no separator
        // inserted between them.
        mGlideImageLoader.displayImage(mContext, App.mHttpImageIP +  item.getImg(),
                (ImageView) helper.getView(R.id.iv_order_in_icon));

    }
}
