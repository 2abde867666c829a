/*
 * Shows the profile layout and closes when the title-bar back button is tapped. The launching
 * intent's "agentname" extra is stored in m_agentname during onCreate.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltetro.lib.utils.KFResUtil;

public class KFProfileActivity extends Activity implements View.OnClickListener{

	private String m_agentname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(KFResUtil.getResofR(this).getLayout("zaltetro_activity_kfprofile"));
		
		// back button
		findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")).setOnClickListener(this);
		
		// 获得agentname参数值
		Intent intent = getIntent();
		m_agentname = intent.getStringExtra("agentname");
		
	}

	@Override
	public void onClick(View view) {
		// The back button is not kept in a field, so it is recognised here by comparing against
		// the id resolved from the same resource name used in onCreate.
		if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")) {	// back
			finish();
		
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Runtime rt = Runtime.getRuntime(); 
		rt.gc();
	}

}
