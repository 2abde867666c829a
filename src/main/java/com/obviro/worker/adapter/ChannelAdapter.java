/*
 * RecyclerView adapter for a list of channels, where each row shows the getType text of one
 * ChannelBean. The base adapter holds the data and calls onCreate and onBind. onBind reads the
 * list from getmDatas and indexes it by position.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.ChannelBean;
import com.obviro.worker.utils.IUtils;

import java.util.List;

/**
 * describe： 渠道列表适配器
 */

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelBean> {
    private List<ChannelBean> channelBeanList;
    private Context mContext;

    public ChannelAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout params from the XML are not
        // applied. The view is passed through IUtils.setRipple before it is wrapped.
        return new ChannelViewHolder(IUtils.setRipple(LayoutInflater.from(mContext).inflate(R.layout.item_of_common, null)));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, Object item) {
        // The list is fetched again on every bind. The item argument is ignored, and position must
        // be within getmDatas.
        channelBeanList = getmDatas();
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        channelViewHolder.tvCommon.setText(channelBeanList.get(position).getType());
    }

    /**
     * Inner (non-static) holder whose tvCommon field is filled by the generated
     * ChannelViewHolder_ViewBinding.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_common)
        TextView tvCommon;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
