/*
 * Spinner adapter that shows the getType text of each feedback type bean in one row. It keeps the
 * list reference given to the constructor without copying it, so changes the caller makes to that
 * list show up on the next refresh.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.bean.FeebBackTypeBean;

import java.util.List;

/**
 * describe： 反馈类型adapter
 */

public class FeedBackTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<FeebBackTypeBean> mFeebBackTypeBean;

    public FeedBackTypeAdapter(Context context, List<FeebBackTypeBean> feebBackTypeBeans) {
        mContext = context;
        mFeebBackTypeBean = feebBackTypeBeans;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor fails here.
        return mFeebBackTypeBean.size();
    }

    @Override
    public Object getItem(int i) {
        return mFeebBackTypeBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused; a new row is inflated only when none is supplied.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_of_spinner, null);
        }

        TextView tv_spinner = view.findViewById(R.id.spinner_tv);
        tv_spinner.setText(mFeebBackTypeBean.get(i).getType());
        return view;
    }
}
