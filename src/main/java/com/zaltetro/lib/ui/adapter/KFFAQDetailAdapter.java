/*
 * Feeds an ExpandableListView where each FAQ entry is a group showing its question and holding
 * exactly one child showing its answer. Group and child rows are inflated from separate layouts
 * and recycled through the same holder type, which caches the single text view of whichever layout
 * was inflated. Row text comes from getGroup and getChild, so both rows read the entry at the
 * group position.
 */
package com.zaltetro.lib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaltetro.lib.ui.entity.KFFAQEntity;
import com.zaltetro.lib.utils.KFResUtil;

import java.util.ArrayList;

public class KFFAQDetailAdapter extends BaseExpandableListAdapter{

	private LayoutInflater inflater;
	private ArrayList<KFFAQEntity> m_listArray;
	private Context m_context;    
	
	public KFFAQDetailAdapter(Context context, ArrayList<KFFAQEntity> listArray )  
    {  
        this.m_context = context;  
        this.m_listArray = listArray;  
        this.inflater = LayoutInflater.from(context); 
    }  
    
    @Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// childPosition is ignored because each group has a single child, the entry's answer.
		return m_listArray.get(groupPosition).getAnswer();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions, and hasStableIds reports true on that basis.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Here the holder's faq_question field caches the answer text view, which is found by
		// resource name in the answer layout.
		if (convertView == null) {
			convertView = inflater.inflate(KFResUtil.getResofR(m_context).getLayout("zaltetro_faq_detailansweritem"), null);
			viewHolder = new ViewHolder();
			viewHolder.faq_question = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_faq_answer"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        viewHolder.faq_question.setTextColor(Color.BLACK);
        // toString is called on the answer, so a null answer throws a NullPointerException at this
        // point.
        viewHolder.faq_question.setText(getChild(groupPosition, childPosition).toString());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Fixed at one, which matches getChild returning the entry's single answer whatever the
		// child position.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return m_listArray.get(groupPosition).getQuestion();
	}

	@Override
	public int getGroupCount()
	{
		return m_listArray.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// As with child ids, a group id is just its position.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null) {
			// Group rows use their own layout, and the holder caches that layout's question text
			// view.
			convertView = inflater.inflate(KFResUtil.getResofR(m_context).getLayout("zaltetro_faq_detailitem"), null);
			viewHolder = new ViewHolder();
			viewHolder.faq_question = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_faq_question"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        viewHolder.faq_question.setTextColor(Color.BLACK);
        viewHolder.faq_question.setText(getGroup(groupPosition).toString());

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Returning true lets the answer row take clicks and selection.
		return true;
	}

	static class ViewHolder {
		public TextView faq_question;
	}
}
