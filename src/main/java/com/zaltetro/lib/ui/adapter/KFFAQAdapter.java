/*
 * Lists FAQ sections as one text row per section and opens the detail screen when a row is tapped.
 * getView reuses recycled rows through a holder stored in the view tag and fills the row from the
 * section at that position. It attaches fresh click and context-menu listeners on every call, so a
 * reused row acts on the section it now shows.
 */
package com.zaltetro.lib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetro.lib.ui.activity.KFFAQDetailActivity;
import com.zaltetro.lib.ui.entity.KFFAQSectionEntity;
import com.zaltetro.lib.utils.KFLog;
import com.zaltetro.lib.utils.KFResUtil;

import java.util.List;

public class KFFAQAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<KFFAQSectionEntity> list;

	public KFFAQAdapter(Context context, List<KFFAQSectionEntity> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the layout and its text view
		// are looked up by resource name once and cached in the tag; later calls read the holder
		// back instead of searching again.
		if (convertView == null) {
			convertView = inflater.inflate(KFResUtil.getResofR(context).getLayout("zaltetro_faq_sectionitem"), null);
			viewHolder = new ViewHolder();
			viewHolder.faq_section = (TextView) convertView.findViewById(KFResUtil.getResofR(context).getId("zaltetro_faq_question"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        // Declared final so the anonymous click listener can capture it; because the listener is
        // replaced on every call, a recycled row always opens its current section.
        final KFFAQSectionEntity entity = list.get(position);
        viewHolder.faq_section.setTextColor(Color.BLACK);
        viewHolder.faq_section.setText(entity.getContent());
        convertView.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v) {
				// The detail screen receives the section's id and content as extras under the keys
				// "id" and "content".
				Intent intent = new Intent(context,KFFAQDetailActivity.class);
				intent.putExtra("id",entity.getId());
				intent.putExtra("content",entity.getContent());
				context.startActivity(intent);
			}
        });
 
        // The listener only logs, and no menu items are added.
        convertView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
				KFLog.d("setOnCreateContextMenuListener");
			}
        });
        

		return convertView;
	}

	static class ViewHolder {
		public TextView faq_section;
	}
}
