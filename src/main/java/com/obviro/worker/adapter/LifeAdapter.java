/*
 * Shows LifeBean items as rows holding one text each, taken from the item's type. onCreate
 * inflates the row, and each holder binds its TextView through ButterKnife. onBind then reads the
 * base adapter's current data by position to fill that view.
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
import com.obviro.worker.bean.LifeBean;
import com.obviro.worker.utils.IUtils;

import java.util.List;

public class LifeAdapter extends BaseRecyclerAdapter<LifeBean> {
    private Context mContext;
    /**
     * Refreshed from getmDatas on every bind instead of being kept as a separate copy.
     */
    private List<LifeBean> lifeBeanList;

    public LifeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The inflated row is passed through IUtils.setRipple before being wrapped in the holder.
        return new LifeViewHolder(IUtils.setRipple(LayoutInflater.from(mContext)
                .inflate(R.layout.item_of_common, null)));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, Object payload) {
        lifeBeanList = getmDatas();
        LifeViewHolder lifeViewHolder = (LifeViewHolder) holder;
        // position indexes straight into the bean list, so it has to be below the base adapter's
        // data size.
        lifeViewHolder.tvCommon.setText(lifeBeanList.get(position).getType());
    }

    class LifeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_common)
        TextView tvCommon;

        public LifeViewHolder(View view) {
            super(view);
            // Binding happens once per holder, so onBind only sets text and does no view lookups.
            ButterKnife.bind(this, view);
        }
    }
}
