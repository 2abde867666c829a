/*
 * Holds its own list of rows for a RecyclerView and puts an optional header view at adapter
 * position 0, shifting every data row down by one while the header is set. Subclasses build and
 * fill data rows through onCreate and onBind. This class builds the header's holder itself and
 * turns adapter positions into data positions. It also gives each bound row a click listener that
 * reports the data position and item. replaceDatas and addDatas copy the given rows into that list
 * and refresh it whole.
 */
package com.obviro.worker.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header row. Positions passed to onBind and to the click listener
 * are positions in the data, with the header left out.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 keeps the header's view type apart from 0, the only type getItemViewType gives data rows.
     */
    private static final int TYPE_HEADER = -1;

    private final List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener mListener;

    /**
     * The context is not kept.
     */
    public BaseRecyclerAdapter(Context context) {
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after a notify call.
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    /** Shows a copy of the given rows in place of the old ones. */
    public void replaceDatas(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /** Appends a copy of the given rows. */
    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private int headerCount() {
        // Passing null to setHeaderView removes the header, since the count drops back to 0.
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and positions 1 upward are data; without one,
        // every position is data.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + headerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the header view as it is; every header holder made here holds that same view.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header set, adapter position 3 maps to data index 2; without one it maps
        // to 3.
        final int pos = position - headerCount();
        final T data = mDatas.get(pos);
        onBind(holder, pos, data);
        // The listener is set on every bind, so the captured pos and data match what the row shows
        // now. mListener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pos, data);
                }
            }
        });
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position, Object data);
}
