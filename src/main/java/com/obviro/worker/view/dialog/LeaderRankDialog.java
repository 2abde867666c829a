/*
 * Shows a one-column list of leader-rank beans in a dialog and reports the tapped row to a
 * callback the caller supplies. The constructor wires the adapter to the dialog as its click
 * listener before the view is built, because getView attaches that adapter to the list. addData
 * replaces the rows, or dismisses the dialog when the list is empty. A tapped row hands its bean's
 * id and type to the callback and closes the dialog, and a touch reaching the dialog's
 * onTouchEvent closes it as well.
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
import com.obviro.worker.adapter.LeaderRankAdapter;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.LeaderRankBean;

import java.util.List;

public class LeaderRankDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {

	private Context mContext;
	private LeaderRankOnclickInterface mLeaderRankOnclickInterface;
	private LeaderRankAdapter leaderRankAdapter;
	public LeaderRankDialog(Context context, LeaderRankOnclickInterface leaderRankOnclickInterface) {
		super(context, R.style.defaultDialog);
		mContext = context;
		mLeaderRankOnclickInterface = leaderRankOnclickInterface;
		leaderRankAdapter = new LeaderRankAdapter(context);
		leaderRankAdapter.setOnItemClickListener(this);
		setContentView(getView());
	}

	private View getView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lifeRecycler);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(leaderRankAdapter);
		return view;
	}

	public void addData(List<LeaderRankBean> datas) {
		if (datas.size() == 0) {
			dismiss();
			return;
		}
		leaderRankAdapter.replaceDatas(datas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	public interface LeaderRankOnclickInterface {
		void onLeaderRankDataInterface(int id, String title);
	}

	@Override
	public void onItemClick(int postion, Object data) {
		// Reads the bean from the adapter's current list at the clicked position and ignores the
		// data argument. The callback's second argument receives the bean's type.
		mLeaderRankOnclickInterface.onLeaderRankDataInterface(leaderRankAdapter.getmDatas().get(postion).getId(), leaderRankAdapter.getmDatas().get(postion).getType());
		dismiss();
	}
}
