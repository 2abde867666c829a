/*
 * Shows a vertical timeline of events in a RecyclerView. getItemViewType sorts each row by where
 * it sits in the list. The holder for that type trims the marker's connecting lines once, when it
 * is created. onBindViewHolder then sets the text, marker icon, colour and go icon from each row's
 * time and adapter position. Taps on the go area are passed to the ivGoOnClick callback supplied
 * at construction.
 */
package com.obviro.worker.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.bean.TimeLineBean;
import com.obviro.worker.widget.TimeLineMarker;

import java.util.List;

public class WorkerTimeLineAdapter extends RecyclerView.Adapter<WorkerTimeLineAdapter.TimeLineViewHolder> {
    private List<TimeLineBean> mDataSet;
    /**
     * Receives the row position when the go area of a row is tapped.
     */
    private ivGoOnClick mIvGoOnclick;

    public WorkerTimeLineAdapter(List<TimeLineBean> list, ivGoOnClick ivGoOnclick) {
        this.mDataSet = list;
        this.mIvGoOnclick = ivGoOnclick;
    }

    @Override
    public int getItemViewType(int position) {
        // pipeNumber is the last index. For a list of 4, position 0 is START, 1 and 2 are NORMAL,
        // and 3 is END. A list of 1 gives ATOM. An empty list never reaches this method, because
        // getItemCount returns 0.
        int pipeNumber = mDataSet.size() - 1;
        if (pipeNumber == 0) return ItemType.ATOM;
        if (position == 0) return ItemType.START;
        if (position == pipeNumber) return ItemType.END;
        return ItemType.NORMAL;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_time_line, parent, false);
        // viewType is passed to the holder so its marker lines are set once. RecyclerView reuses a
        // holder only for rows of the same type.
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final TimeLineViewHolder holder, final int position) {

        holder.mEvent.setText(mDataSet.get(position).getEvent());
        holder.mTime.setText(mDataSet.get(position).getTime());
        // Each bind starts from the pending look.
        holder.mIvGo.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);
        holder.mMarker.setMarkerDrawable(R.mipmap.pic);
        holder.mEvent.setTextColor(holder.itemView.getResources().getColor(R.color.black_light));
        // A non-empty time marks a reached step. An empty or null time leaves the row in the
        // pending look set just above.
        if (mDataSet.get(position).getTime() != null && !"".equals(mDataSet.get(position).getTime())) {

            // At adapter position 4, if the next row has no time, this row shows the go icon
            // instead of its time and keeps the pending marker and colour.
            if (holder.getAdapterPosition() == 4 && position + 1 < mDataSet.size()
                    && TextUtils.isEmpty(mDataSet.get(position + 1).getTime())) {
                holder.mIvGo.setVisibility(View.VISIBLE);
                holder.mTime.setVisibility(View.GONE);
                holder.mRlGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIvGoOnclick.onIvGoOnClick(position);
                    }
                });
                // Returns early so this row skips the highlighted marker and colour below. Its
                // click listener is already set.
                return;
            } else {
                holder.mIvGo.setVisibility(View.GONE);
            }

            holder.mTime.setVisibility(View.VISIBLE);
            // A reached step that is not shown as a go row gets the ticket marker and the
            // highlight text colour.
            holder.mMarker.setMarkerDrawable(R.mipmap.ticket);
            holder.mEvent.setTextColor(0xFFFFB816);

        } else if (holder.getAdapterPosition() == 1) {
            // A pending row shows the go icon only at adapter positions 1, 2, 4 and 5. Pending
            // rows at other positions keep the icon hidden from the reset.
            holder.mIvGo.setVisibility(View.VISIBLE);

        } else if (holder.getAdapterPosition() == 2) {
            holder.mIvGo.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 4) {
            holder.mIvGo.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 5) {
            holder.mIvGo.setVisibility(View.VISIBLE);
        }


        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it was first bound to.
        holder.mRlGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvGoOnclick.onIvGoOnClick(position);
            }
        });

    }

    public interface ivGoOnClick {
        void onIvGoOnClick(int position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class ItemType {
        public static final int HEADER = 1;
        public static final int FOOTER = 2;
        public static final int START = 4;
        public static final int NORMAL = 0;
        public static final int END = 8;
        public static final int ATOM = 16;
    }

    public class TimeLineViewHolder extends RecyclerView.ViewHolder {

        private TextView mEvent;
        private TextView mTime;
        private ImageView mIvGo;
        private RelativeLayout mRlGo;
        private final TimeLineMarker mMarker;

        public TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);

            mEvent = (TextView) itemView.findViewById(R.id.item_time_line_txt);
            mTime = (TextView) itemView.findViewById(R.id.item_time_line_txt2);
            mIvGo = (ImageView) itemView.findViewById(R.id.iv_click);
            mRlGo = (RelativeLayout) itemView.findViewById(R.id.rl_go);

            //Timeline
            mMarker = (TimeLineMarker) itemView.findViewById(R.id.item_time_line_mark);
            // ATOM drops both lines, START drops the line above the marker and END drops the line
            // below it. NORMAL keeps both lines.
            if (viewType == ItemType.ATOM) {
                mMarker.setBeginLine(null);
                mMarker.setEndLine(null);
            } else if (viewType == ItemType.START) {
                mMarker.setBeginLine(null);
            } else if (viewType == ItemType.END) {
                mMarker.setEndLine(null);
            }
        }

    }


}
