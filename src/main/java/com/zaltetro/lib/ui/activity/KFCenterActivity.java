/*
 * Shows the customer-service hub screen, with buttons for going back, opening chat, dialing the
 * hotline and leaving a message, plus a list of FAQ sections. The list is filled from
 * KFAPIs.queryFAQ on a background thread and then bound to the ListView on the UI thread. The
 * "workgroupname" extra from the launching intent is stored once in onCreate. It is used for the
 * FAQ query and forwarded to the leave-message screen, while the chat screen receives all of this
 * intent's extras.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.ui.adapter.KFFAQAdapter;
import com.zaltetro.lib.ui.entity.KFFAQSectionEntity;
import com.zaltetro.lib.utils.KFResUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KFCenterActivity extends Activity implements
				View.OnClickListener, AdapterView.OnItemClickListener{
	
	private Button m_backButton;
	private Button m_onlineChatButton;
	private Button m_hotTelButton;
	private Button m_feedBackButton;
	private ListView m_faqListView;
	
	/**
	 * Comes from the launching intent's "workgroupname" extra and is null if that extra was not
	 * supplied; the background FAQ query reads it after onCreate has set it.
	 */
	private String m_workgroupName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by resource name through KFResUtil, so these strings
		// must match the resource names exactly or the lookups and casts below will not find their
		// views.
		setContentView(KFResUtil.getResofR(this).getLayout("zaltetro_activity_kfcenter"));
		
		// back button
		m_backButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn"));
		m_backButton.setOnClickListener(this);
		
		// online chat button
		m_onlineChatButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_center_onlinechat"));
		m_onlineChatButton.setOnClickListener(this);
		
		// hot tel button
		m_hotTelButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_center_hottel"));
		m_hotTelButton.setOnClickListener(this);
		
		// feedback button
		m_feedBackButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_center_feedback"));
		m_feedBackButton.setOnClickListener(this);
		
		// faq listview
		m_faqListView = (ListView) findViewById(KFResUtil.getResofR(this).getId("zaltetro_center_hotfaq"));
		m_faqListView.setOnItemClickListener(this);
		
		
		
		Intent intent = this.getIntent();
		m_workgroupName = intent.getStringExtra("workgroupname");
		// The hot FAQ sections come from the helpdesk; each row opens its questions.
		new Thread(new Runnable() {
			public void run() {
				// queryFAQ is called off the main thread, and each returned map contributes its
				// "id" and "content" values to one section entity, in the order the query returns
				// them.
				final List<KFFAQSectionEntity> sections = new ArrayList<KFFAQSectionEntity>();
				for (Map<String, String> section : KFAPIs.queryFAQ(m_workgroupName, null)) {
					sections.add(new KFFAQSectionEntity(section.get("id"), section.get("content")));
				}
				// Android only allows views to be touched on the UI thread, so the adapter is
				// attached there; the sections list is final and is not changed after this point.
				runOnUiThread(new Runnable() {
					public void run() {
						m_faqListView.setAdapter(new KFFAQAdapter(KFCenterActivity.this, sections));
					}
				});
			}
		}).start();
	}

	/**
	 * Each branch compares the clicked view's id with an id resolved from the same resource name
	 * used when the listener was attached in onCreate.
	 */
	public void onClick(View view) {
		
		if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")) {	// back
			finish();
		
		}else if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_center_onlinechat")){ // onlinechat
			// Copies every extra of this activity's intent into the chat intent;
			// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing chat activity in the task forward
			// instead of stacking a new one.
			startActivity(new Intent(this, KFChatActivity.class).putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}else if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_center_hottel")) {	// hot tel
			// ACTION_DIAL only opens the dialer with the number filled in from the
			// zaltetro_hotline string resource; the user still has to place the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(KFResUtil.getResofR(this).getString("zaltetro_hotline")))));
		}else if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_center_feedback")) {	// feedback
			// Only the workgroup name is passed on here, unlike the chat branch, which forwards
			// all extras.
			startActivity(new Intent(this, KFLeaveMessageActivity.class).putExtra("workgroupname", m_workgroupName));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
	}
	
}
