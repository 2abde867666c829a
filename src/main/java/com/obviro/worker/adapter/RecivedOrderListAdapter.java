/*
 * Binds ReceivedOrderBean items into order rows. Each row shows the type with a fixed prefix, the
 * city, region, order time and status, and an image from App.mHttpImageIP joined with the item's
 * image path. onCreate inflates the row and passes it through IUtils.setRipple before the holder
 * binds its six views with ButterKnife. onBind fetches the base adapter's list through getmDatas
 * and reads the item at position for every field.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.ReceivedOrderBean;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.OnGlobalLayoutListenerByEllipSize;

import java.util.List;

public class RecivedOrderListAdapter extends BaseRecyclerAdapter<ReceivedOrderBean> {
    /**
     * One loader instance serves every row this adapter binds.
     */
    private GlideImageLoader glideImageLoader = new GlideImageLoader();
    private Context mContext;
    /**
     * Reassigned from getmDatas on every bind, so it reflects the base adapter's list at that
     * moment.
     */
    private List<ReceivedOrderBean> mReceivedOrderBeanList;

    public RecivedOrderListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, then passed through
        // IUtils.setRipple.
        return new RevivedViewHolder(IUtils.setRipple(LayoutInflater
                .from(mContext).inflate(R.layout.item_of_worker_in_recived_order, parent, false)));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, Object payload) {
        mReceivedOrderBeanList = getmDatas();
        // The ellipsis listener is given 1 here, while ReceivedOrderQuickAdapter passes 2 for the
        // same view id. It is added before setText, so it runs at the next layout pass, after the
        // prefixed text is in place.
        RevivedViewHolder revivedViewHolder = (RevivedViewHolder) holder;
        //超出部分以省略号显示
        revivedViewHolder.tvOrderInTypical.getViewTreeObserver().addOnGlobalLayoutListener
                (new OnGlobalLayoutListenerByEllipSize(revivedViewHolder.tvOrderInTypical, 1));

        // String.format fills %s with the fix type, so a null type is shown as the word null after
        // the prefix.
        revivedViewHolder.tvOrderInTypical.setText(String.format("维修类型：%s",mReceivedOrderBeanList.get(position).getFixtype()));
        revivedViewHolder.tvOrderInCity.setText(mReceivedOrderBeanList.get(position).getCity());
        revivedViewHolder.tvOrderInRegion.setText(mReceivedOrderBeanList.get(position).getRegion());
        revivedViewHolder.tvOrderInTime.setText(mReceivedOrderBeanList.get(position).getOrdertime());
        revivedViewHolder.tvOrderInStatus.setText(mReceivedOrderBeanList.get(position).getStatus());
        // No separator is inserted between App.mHttpImageIP and the image path.
        String imgUrl = App.mHttpImageIP + mReceivedOrderBeanList.get(position).getImg();
        glideImageLoader.displayImage(mContext,imgUrl,revivedViewHolder.ivOrderInIcon);
    }

    class RevivedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_in_icon)
        ImageView ivOrderInIcon;
        @BindView(R.id.tv_order_in_typical)
        TextView tvOrderInTypical;
        @BindView(R.id.tv_order_in_city)
        TextView tvOrderInCity;
        @BindView(R.id.tv_order_in_region)
        TextView tvOrderInRegion;
        @BindView(R.id.tv_order_in_time)
        TextView tvOrderInTime;
        @BindView(R.id.tv_order_in_status)
        TextView tvOrderInStatus;

        /**
         * All six fields are bound here, so onBind can use them directly without lookups.
         */
        public RevivedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
