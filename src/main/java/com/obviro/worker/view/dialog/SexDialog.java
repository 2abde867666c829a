/*
 * Offers two choices, one row per sex, marks the current choice with an icon and reports the
 * picked string with the caller's request code before closing. The constructors store the context,
 * request code, callback, starting value and an optional dismiss listener, then build the view,
 * which draws the starting value right away. setSex updates both the stored value and the icons. A
 * click stores one of two fixed strings, redraws the icons, calls the callback and dismisses the
 * dialog.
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
import android.widget.LinearLayout;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseCallback;

public class SexDialog extends Dialog implements View.OnClickListener {

	private ImageView iv_in_dialog_of_man;
	private ImageView iv_in_dialog_of_woman;
	private String sex = "";
	private Context context;
	private BaseCallback callback;
	private int requestCode;

	android.content.DialogInterface.OnDismissListener onDismissListener;


	/**
	 * This form leaves the callback null, so setCallback must run before a row is clicked.
	 */
	public SexDialog(Context context, int requestCode) {
		super(context, R.style.defaultDialog);
		this.context = context;
		this.requestCode = requestCode;
		setContentView(getView());
	}

	public SexDialog(Context context, int requestCode, BaseCallback callback) {
		// Starts with an empty value, which leaves both icons as the layout defines them, and
		// registers no dismiss listener.
		this(context, requestCode, callback, "", null);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

	public SexDialog(Context context, int requestCode, BaseCallback callback, String sex, DialogInterface.OnDismissListener onDismissListener) {
		super(context, R.style.defaultDialog);
		this.context = context;
		this.requestCode = requestCode;
		this.callback = callback;
		this.onDismissListener = onDismissListener;
		this.sex = sex;
		if (onDismissListener != null) {
			this.setOnDismissListener(onDismissListener);
		}
		setContentView(getView());
	}

	public BaseCallback getCallback() {
		return callback;
	}

	public void setCallback(BaseCallback callback) {
		this.callback = callback;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
		setSelectSex(sex);
	}

	private View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_of_choose_sex, null);
		iv_in_dialog_of_man = (ImageView) view.findViewById(R.id.iv_in_dialog_of_man);
		iv_in_dialog_of_woman = (ImageView) view.findViewById(R.id.iv_in_dialog_of_woman);
		view.findViewById(R.id.ll_in_sex_dialog_of_man).setOnClickListener(this);
		view.findViewById(R.id.ll_in_sex_dialog_of_woman).setOnClickListener(this);
		setSelectSex(sex);
		// The window fills the screen width, takes its height from the content and sits centred.
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		return view;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_in_sex_dialog_of_man: {
				sex = "男";
			}
			break;
			case R.id.ll_in_sex_dialog_of_woman: {
				sex = "女";
			}
			break;
			// Any other id keeps the previous value, and that value is still sent to the callback.
			default: {
			}
			break;
		}
		setSelectSex(sex);
		callback.callback(requestCode, sex);
		dismiss();
	}

	public void setSelectSex(String sex) {
		// An empty or unrecognised value leaves both icons untouched, and each known value shows
		// its own icon and hides the other.
		if (!TextUtils.isEmpty(sex)) {
			if (sex.equals("女")) {
				iv_in_dialog_of_man.setVisibility(View.GONE);
				iv_in_dialog_of_woman.setVisibility(View.VISIBLE);
			} else if (sex.equals("男")) {
				iv_in_dialog_of_man.setVisibility(View.VISIBLE);
				iv_in_dialog_of_woman.setVisibility(View.GONE);
			}
		}
	}
}
