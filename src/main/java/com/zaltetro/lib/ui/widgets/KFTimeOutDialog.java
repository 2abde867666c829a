/*
 * Shows a dialog after a request times out, offering to request again or cancel. onCreate binds
 * both buttons to this object, and onClick matches the clicked view's id against ids resolved by
 * resource name. Either choice dismisses the dialog first and then calls requestAgain or
 * cancelRequest on the chat activity.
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
 * 请求超时的对话框
 *
 */
public class KFTimeOutDialog extends KFBaseDialog implements OnClickListener{

    /**
     * Cast to KFChatActivity in onClick, so the dialog has to be created with that activity as its
     * context.
     */
    private Context m_Context;

    public KFTimeOutDialog(Context context) {
        super(context, KFResUtil.getResofR(context).getLayout("zaltetro_dialog_timeout"));
        m_Context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // button
        Button buttonRequestAgain = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_request_again"));       
        Button buttonCancel = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"));

        buttonRequestAgain.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id =v.getId();

        if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_request_again"))
        {
        	dismiss();
        	((KFChatActivity)m_Context).requestAgain();
        }
        else if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"))
        {
            // Cancel is more than a dismiss: the activity is also told to cancel the pending
            // request.
            dismiss();
            ((KFChatActivity)m_Context).cancelRequest();
        }
    }
}
