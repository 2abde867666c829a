/*
 * Fills a tag flow layout with job entries. The library calls getView once per position, and each
 * call inflates a new item_of_work view and puts that job's title in its text field. The inflater
 * is created once, from the context passed to the constructor.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.bean.JobsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class WorkAdapter extends TagAdapter<JobsBean> {

    private Context mContext;
    private LayoutInflater mInflater;


    public WorkAdapter(Context context,List<JobsBean> datas) {
        super(datas);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, JobsBean jobsBean) {
        View view = mInflater.inflate(R.layout.item_of_work,
                parent, false);
        ((TextView) view.findViewById(R.id.tv_work)).setText(jobsBean.getTitle());
        return view;
    }
}
