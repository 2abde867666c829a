/*
 * Lets the user tick any number of job entries in a grid and hands the whole list back on confirm.
 * The dialog holds the caller's list itself. The inner adapter reads that list for its count and
 * rows, and each row's check box writes its state straight into the matching bean, so the list
 * given to the callback carries the ticks. addData swaps in a new list and refreshes the grid, and
 * setStatus clears all ticks. The confirm button passes the list to the callback and then closes
 * the dialog.
 */
package com.obviro.worker.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.bean.JobsBean;
import com.obviro.worker.view.OtherGridView;

import java.util.List;

public class JobsDialog extends Dialog {
	private JobsOnclickIf jobsOnclickIf;
	private JobsAdapter jobsAdapter = new JobsAdapter();
	/**
	 * Holds the check box of whichever row was bound last, because the adapter's getView
	 * overwrites it on every bind.
	 */
	public CheckBox cb_check;
	private List<JobsBean> jobsBeanList;
	private Context mContext;

	public JobsDialog(Context context, JobsOnclickIf jobsOnclickIf) {
		super(context, R.style.defaultDialog);
		this.jobsOnclickIf = jobsOnclickIf;
		mContext = context;
		setContentView(getView());
	}

	public void addData(List<JobsBean> jobsBeanList) {
		// The list is kept by reference, so ticks are written into the caller's own beans.
		this.jobsBeanList = jobsBeanList;
		jobsAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears every bean's check flag; the rows show it when they are bound again.
	 */
	public void setStatus() {
		if (jobsBeanList == null) return;
		for (int i = 0; i < jobsBeanList.size(); i++) {
			jobsBeanList.get(i).setCheck(false);
			if (cb_check.isChecked()) {
				cb_check.setChecked(false);
			}
		}
		jobsAdapter.notifyDataSetChanged();
	}

	private View getView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jobs, null);
		OtherGridView ogv_jobs = (OtherGridView) view.findViewById(R.id.ogv_jobs);

		Button btn_jobs_Confirm = (Button) view.findViewById(R.id.btn_jobs_Confirm);
		btn_jobs_Confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the list as it stands, and it is null if addData never ran.
				jobsOnclickIf.onDataIf(jobsBeanList);
				dismiss();
			}
		});
		ogv_jobs.setAdapter(jobsAdapter);
		return view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	public interface JobsOnclickIf {
		void onDataIf(List<JobsBean> jobsBeanList);
	}

	private class JobsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the grid can be shown before addData runs.
			return jobsBeanList != null ? jobsBeanList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return jobsBeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_check, null);
			}
			TextView tv_title = (TextView) convertView.findViewById(R.id.tv_tos);
			cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			tv_title.setText(jobsBeanList.get(position).getTitle());
			// A new listener is set on every bind, so a reused view writes to the bean at its
			// current position; the box then shows that bean's flag.
			cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					jobsBeanList.get(position).setCheck(isChecked);
				}
			});
			cb_check.setChecked(jobsBeanList.get(position).isCheck());
			return convertView;
		}
	}
}
