/*
 * Shows a one-column list of channel beans in a dialog and reports the tapped row to a callback
 * the caller supplies. The constructor creates the adapter and registers the dialog as its
 * item-click listener before inflating the shared list layout, so the adapter exists when getView
 * attaches it. Callers fill the list through addData, and an empty list closes the dialog instead.
 * A tapped row passes its bean's id and type to the callback and closes the dialog, and a touch
 * that reaches the dialog's own onTouchEvent also closes it.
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
import com.obviro.worker.adapter.ChannelAdapter;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.ChannelBean;

import java.util.List;

public class ChannelDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {

	private Context mContext;
	private ChannelOnclickInterface mChannelOnclickInterface;
	private ChannelAdapter channelAdapter;
	public ChannelDialog(Context context, ChannelOnclickInterface channelOnclickInterface) {
		super(context, R.style.defaultDialog);
		mContext = context;
		mChannelOnclickInterface = channelOnclickInterface;
		channelAdapter = new ChannelAdapter(context);
		channelAdapter.setOnItemClickListener(this);
		setContentView(getView());
	}

	private View getView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lifeRecycler);
		// A staggered grid with a single span lays the rows out as a plain vertical list.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(channelAdapter);
		return view;
	}

	public void addData(List<ChannelBean> datas) {
		if (datas.size() == 0) {
			dismiss();
			return;
		}
		channelAdapter.replaceDatas(datas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	public interface ChannelOnclickInterface {
		void onChannelDataInterface(int id, String title);
	}

	@Override
	public void onItemClick(int postion, Object data) {
		// The bean is read again from the adapter's current list at the clicked position, and the
		// data argument is not used.
		mChannelOnclickInterface.onChannelDataInterface(channelAdapter.getmDatas().get(postion).getId(), channelAdapter.getmDatas().get(postion).getType());
		dismiss();
	}
}
