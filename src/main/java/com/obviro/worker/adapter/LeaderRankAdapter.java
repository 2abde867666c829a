/*
 * RecyclerView adapter for a leaderboard list that shows one text per LeaderRankBean, taken from
 * getType. It uses the same item_of_common row and tv_common binding as ChannelAdapter. The base
 * adapter calls onCreate and onBind.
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
import com.obviro.worker.bean.LeaderRankBean;
import com.obviro.worker.utils.IUtils;

import java.util.List;

/**
 * describe： 排行榜列表适配器
 */

public class LeaderRankAdapter extends BaseRecyclerAdapter<LeaderRankBean> {
    private Context mContext;
    private List<LeaderRankBean> leaderRankBeanList;

    public LeaderRankAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are dropped. The row is passed
        // through IUtils.setRipple first.
        return new LeaderRankViewHolder(IUtils.setRipple(LayoutInflater.from(mContext).inflate(R.layout.item_of_common, null)));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, Object item) {
        // The list is re-read from the base adapter on every bind and indexed by position. The
        // item argument is not used.
        leaderRankBeanList = getmDatas();
        LeaderRankAdapter.LeaderRankViewHolder leaderRankViewHolder = (LeaderRankAdapter.LeaderRankViewHolder) holder;
        leaderRankViewHolder.tvCommon.setText(leaderRankBeanList.get(position).getType());
    }

    /**
     * Non-static holder whose tvCommon field is assigned by LeaderRankViewHolder_ViewBinding.
     */
    class LeaderRankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_common)
        TextView tvCommon;

        public LeaderRankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
