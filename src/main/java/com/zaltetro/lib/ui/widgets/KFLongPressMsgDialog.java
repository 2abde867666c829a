/*
 * Shows the copy, delete and cancel actions for a long-pressed chat message. The message index and
 * the isImageAmr flag are fixed at construction. onCreate hides copy when the flag is set. onClick
 * dismisses the dialog and then passes the index back to the chat activity, using the same flag to
 * choose the delete callback.
 */
package com.zaltetro.lib.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zaltetro.lib.ui.activity.KFChatActivity;
import com.zaltetro.lib.utils.KFResUtil;

/**
 * 长按消息的对话框
 *
 */
public class KFLongPressMsgDialog extends KFBaseDialog implements OnClickListener{

    private Context m_Context;
    /**
     * Index of the message, passed unchanged to each chat activity callback; nothing here checks
     * its range.
     */
    private int m_index;
    /**
     * When true, copy is hidden and delete goes to deleteImageAmrMsgRecord instead of
     * deleleMsgRecord.
     */
    private Boolean m_isImageAmrBoolean = false;
    
    public KFLongPressMsgDialog(Context context, int index, boolean isImageAmr) {
        super(context, KFResUtil.getResofR(context).getLayout("zaltetro_dialog_longpressmsg"));
        m_Context = context;
        m_index = index;
        m_isImageAmrBoolean = isImageAmr;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // button
        Button buttonCopy = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_copy"));
        Button buttonDelete = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_delete"));        
        Button buttonCancel = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"));

        buttonCopy.setOnClickListener(this);
        buttonDelete.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        
        // GONE removes copy from the layout, so its click branch can only fire when the flag is
        // false.
        if(m_isImageAmrBoolean)
        {
        	buttonCopy.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onClick(View v) {

        int id =v.getId();

        if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_copy"))
        {
        	dismiss();
        	((KFChatActivity)m_Context).copyMsgRecord(m_index);
        }
        //删除消息记录
        else if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_delete"))
        {
        	dismiss();
        	// The same flag as in onCreate picks which of the two delete callbacks receives the
        	// index.
        	if(m_isImageAmrBoolean)
        	{
        		((KFChatActivity)m_Context).deleteImageAmrMsgRecord(m_index);
        	}
        	else
        	{
        		((KFChatActivity)m_Context).deleleMsgRecord(m_index);
        	}
        	
        }
        else if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"))
        {
            dismiss();
        }
    }
}
