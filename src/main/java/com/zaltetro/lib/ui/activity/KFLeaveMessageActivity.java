/*
 * Collects a left message made of a mobile number, a text and a reply-type code, and sends it to
 * the helpdesk through KFAPIs.leaveMessage. Submitting first checks the number with isMobileNO and
 * then checks that the content is not blank, showing a toast for whichever check fails. Both the
 * title-bar back button and the hardware back key go through myfinish. myfinish returns RESULT_OK
 * with an "ismessageleaved" extra telling the caller whether a submission went through. The radio
 * group listener keeps the reply-type code in step with the selected option.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.utils.KFResUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KFLeaveMessageActivity extends Activity implements View.OnClickListener{

	private Button m_backButton;
	private Button m_submitButton;
	private EditText m_mobileEditText;
	private EditText m_contentEditText;
	private RadioGroup m_replyTypeGroup;
	private RadioButton m_replySMSRadioButton;
	private RadioButton m_replyTelRadioButton;
	private RadioButton m_replyNoneRadioButton;
	
	private String m_workgroupName;
	/**
	 * Becomes true only after a submission passes both checks and leaveMessage returns; it is
	 * never reset while the activity lives.
	 */
	private Boolean m_isMessageLeaved = false;
	
	/**
	 * Reply-type code sent with the message: "0" for SMS, "1" for telephone, "2" for none; it
	 * stays "0" until the user changes the radio selection.
	 */
	private String m_replyTypeString = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(KFResUtil.getResofR(this).getLayout("zaltetro_activity_kfleave_message"));
		
		// back button
		m_backButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")); 
		m_backButton.setOnClickListener(this);
		
		// submit button
		m_submitButton = (Button) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_submit_btn"));
		m_submitButton.setOnClickListener(this);

		// mobile edittext
		m_mobileEditText = (EditText) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_mobile_value"));
		
		// content edittext
		m_contentEditText = (EditText) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_content_value"));
		
		// reply type
		m_replyTypeGroup = (RadioGroup) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_reply_type_value"));
		m_replySMSRadioButton = (RadioButton) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_reply_type_sms"));
		m_replyTelRadioButton = (RadioButton) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_reply_type_telephone"));
		m_replyNoneRadioButton = (RadioButton) findViewById(KFResUtil.getResofR(this).getId("zaltetro_leavemsg_reply_type_none"));
		
		
		// The listener fires only on selection changes, so whatever option the layout checks
		// initially is not read into m_replyTypeString.
		m_replyTypeGroup.setOnCheckedChangeListener(mReplyTypeRadioGroupChangeListener);
		
		Intent intent = this.getIntent();
		m_workgroupName = intent.getStringExtra("workgroupname");
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")) {
			
			myfinish();
			
		}else if (view.getId() == KFResUtil.getResofR(this).getId("zaltetro_leavemsg_submit_btn")) {
			
			submit();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Runtime rt = Runtime.getRuntime(); 
		rt.gc();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held key triggers myfinish, so
		// holding back does not finish repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			myfinish();

            return false;

        }
		
		return false;
	}
	
	/**
	 * The result code is RESULT_OK on every path; the caller tells a sent message from a cancelled
	 * one only by the "ismessageleaved" extra.
	 */
	private void myfinish()
	{
		Intent intent = new Intent();
		intent.putExtra("ismessageleaved", m_isMessageLeaved);
        setResult(RESULT_OK, intent);
        finish();
	}
	
	// 提交留言表单
    private void submit() { 
    	// The number is checked before the content: "13812345678" with content "   " passes
    	// isMobileNO but fails the trimmed-length check, so the content-empty toast is shown and
    	// nothing is sent.
    	String mobile = m_mobileEditText.getText().toString(); 

        String content = m_contentEditText.getText().toString();  

        if(isMobileNO(mobile)){
        	if (content.trim().length() > 0) 
        	{
        		
            	// Trimming was only for the check; the content is sent as typed, including
            	// surrounding spaces.
            	KFAPIs.leaveMessage(
            			this, 
            			m_workgroupName, 
            			mobile, 
            			content,
            			m_replyTypeString);
            	
            	// 提交留言表单成功
            	m_isMessageLeaved = true;
            	
            	Toast.makeText(this, KFResUtil.getResofR(this).getString("zaltetro_leavemsg_submited"), Toast.LENGTH_SHORT).show();
            	
            	myfinish();
        		
        	}else {
        		Toast.makeText(this, KFResUtil.getResofR(this).getString("zaltetro_content_null"), Toast.LENGTH_SHORT).show();
        	} 
        }else {
        	Toast.makeText(this, KFResUtil.getResofR(this).getString("zaltetro_mobileformat_wrong"), Toast.LENGTH_SHORT).show();
        }
    }
    
    private RadioGroup.OnCheckedChangeListener mReplyTypeRadioGroupChangeListener = new RadioGroup.OnCheckedChangeListener() {
		  @Override
		  public void onCheckedChanged(RadioGroup group, int checkedId) {
			  // If the group is cleared, checkedId is -1 and matches no button, so the previous
			  // code is kept.
			  if (checkedId == m_replySMSRadioButton.getId()) 
			  {
				  m_replyTypeString = "0";
			  }else if (checkedId == m_replyTelRadioButton.getId()) 
			  {
				  m_replyTypeString = "1";
			  }else if (checkedId == m_replyNoneRadioButton.getId()) 
			  {
				  m_replyTypeString = "2";
			  }
		  }
	  };
    
    /**
     * Matches exactly 11 digits: 13, 14, 17 or 18 followed by any digit, or 15 followed by any
     * digit except 4 ([^4,\D] also excludes commas and non-digits), then 8 more digits. So
     * "15912345678" passes and "15412345678" fails.
     */
    public static boolean isMobileNO(String mobileNo){   
    	  Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");  
    	  Matcher m = p.matcher(mobileNo);   
    	  return m.matches();   
    }  

}
