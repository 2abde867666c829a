/*
 * Shows a confirmation dialog for clearing the chat's message records, on a base dialog given a
 * layout resolved by name. onCreate wires both buttons to this object, and onClick tells them
 * apart by comparing the clicked view's id with ids looked up again by name.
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
 * 清除消息记录的对话框
 *
 */
public class KFClearMsgDialog extends KFBaseDialog implements OnClickListener{

    /**
     * onClick casts this to KFChatActivity, so the dialog must be created from that activity or
     * the cast fails.
     */
    private Context m_Context;

    public KFClearMsgDialog(Context context) {
        super(context, KFResUtil.getResofR(context).getLayout("zaltetro_dialog_clearmsg"));
        m_Context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // button
        Button buttonOk = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_clear_ok"));
        Button buttonCancel = (Button)this.findViewById(KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"));

        buttonOk.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id =v.getId();

        // Confirming dismisses first, then clears the records; cancel only dismisses.
        if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_clear_ok"))
        {
        	dismiss();
        	((KFChatActivity)m_Context).clearMsgRecords();
        }
        else if(id == KFResUtil.getResofR(getContext()).getId("zaltetro_dialog_cancel"))
        {
            dismiss();
        }
    }
}
