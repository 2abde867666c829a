/*
 * A centered, full-width dialog offering two choices, each a clickable row with its own check
 * image. A tap stores the row's string ("有" or "没有"), shows only that row's check, passes the
 * request code and string to the callback, then closes the dialog. The same stored string sets the
 * checks when the view is built and whenever setWhether is called.
 */
package com.obviro.worker.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseCallback;

public class WhetherDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String whether = "";
    private BaseCallback callback;
    private DialogInterface.OnDismissListener onDismissListener;
    private int requestCode;
    private ImageView iv_in_dialog_of_yes;
    private ImageView iv_in_dialog_of_no;

    /**
     * This constructor leaves callback null, so setCallback must be called before the user taps a
     * row, because onClick calls the callback without a null check.
     */
    public WhetherDialog(Context context, int requestCode) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        // The content view is built only after context and requestCode are assigned, because
        // getView inflates with context.
        setContentView(getView());
    }

    public WhetherDialog(Context context, int requestCode, final BaseCallback callback) {
        this(context, requestCode, callback, "", null);
    }

    /**
     * Fields are assigned before setContentView, because getView reads whether to set the initial
     * check marks.
     */
    public WhetherDialog(Context context, int requestCode, final BaseCallback callback, String whether, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        this.onDismissListener = onDismissListener;
        this.whether = whether;
        // A null listener is simply not registered, so the dialog keeps whatever dismiss handling
        // it already has.
        if(onDismissListener != null)
            setOnDismissListener(onDismissListener);
        setContentView(getView());
    }
    private View getView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_of_choose_whether, null);

        iv_in_dialog_of_yes = (ImageView)view.findViewById(R.id.iv_in_dialog_of_yes);
        iv_in_dialog_of_no = (ImageView)view.findViewById(R.id.iv_in_dialog_of_no);
        view.findViewById(R.id.ll_in_sex_dialog_of_yes).setOnClickListener(this);
        view.findViewById(R.id.ll_in_sex_dialog_of_no).setOnClickListener(this);
        // With an empty initial value, both images keep the visibility set in the layout.
        setSelectWhether(whether);
        setCanceledOnTouchOutside(true);

        // The window is stretched to the screen width, sized to its content in height, and
        // centered.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void show() {
        super.show();
    }

    public BaseCallback getCallback() {
        return callback;
    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    public String getWhether() {
        return whether;
    }

    public void setWhether(String whether) {
        this.whether = whether;
        // The check images are refreshed at once, so calling this while the dialog is showing
        // updates what is on screen.
        setSelectWhether(whether);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_in_sex_dialog_of_yes:
                whether = "有";
                break;
            case R.id.ll_in_sex_dialog_of_no:
                whether = "没有";
                break;
        }
        setSelectWhether(whether);
        // The request code is passed back so one callback can tell apart several dialogs. It runs
        // before dismiss, so the callback sees the dialog still open.
        callback.callback(requestCode, whether);
        dismiss();
    }

    public void setSelectWhether(String whether) {
        // A null or empty value, or any string other than the two known ones, leaves both images
        // as they are.
        if (!TextUtils.isEmpty(whether))
            if (whether.equals("有")) {
                iv_in_dialog_of_yes.setVisibility(View.VISIBLE);
                iv_in_dialog_of_no.setVisibility(View.GONE);
            } else if (whether.equals("没有")) {
                iv_in_dialog_of_yes.setVisibility(View.GONE);
                iv_in_dialog_of_no.setVisibility(View.VISIBLE);
            }
    }
}
