/*
 * Shows a one-column list of life beans in a dialog and passes the tapped bean's id and type to a
 * callback, then closes. The adapter is created and given the dialog as its click listener before
 * getView attaches it to the list. addData replaces the rows, and a touch reaching the dialog's
 * onTouchEvent dismisses it.
 */
package com.obviro.worker.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.obviro.worker.R;
import com.obviro.worker.adapter.LifeAdapter;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.LifeBean;

import java.util.List;

public class LifeDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {

	private Context mContext;
	private LifeOnclickInterface mLifeOnclickInterface;
	private LifeAdapter lifeAdapter;
	public LifeDialog(Context context, LifeOnclickInterface lifeOnclickInterface) {
		super(context, R.style.defaultDialog);
		mContext = context;
		mLifeOnclickInterface = lifeOnclickInterface;
		lifeAdapter = new LifeAdapter(context);
		lifeAdapter.setOnItemClickListener(this);
		setContentView(getView());
	}

	private View getView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lifeRecycler);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(lifeAdapter);
		return view;
	}

	public void addData(List<LifeBean> datas) {
		// An empty list dismisses the dialog and leaves the adapter's earlier rows as they were.
		if (datas.size() == 0) {
			dismiss();
			return;
		}
		lifeAdapter.replaceDatas(datas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	public interface LifeOnclickInterface {
		void onDataInterface(int id, String title);
	}

	@Override
	public void onItemClick(int postion, Object data) {
		mLifeOnclickInterface.onDataInterface(lifeAdapter.getmDatas().get(postion).getId(), lifeAdapter.getmDatas().get(postion).getType());
		dismiss();
	}
}
