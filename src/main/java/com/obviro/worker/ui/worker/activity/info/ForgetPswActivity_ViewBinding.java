/*
 * Finds the password-reset screen's input fields, code text and confirm button under a root view
 * and stores them in ForgetPswActivity's fields. Clicks on the code text and on the confirm button
 * both go to the activity's single onClick. unbind undoes all of this once, including removing
 * both click listeners.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.utils.ClearEditText;

public class ForgetPswActivity_ViewBinding implements Unbinder {
    private ForgetPswActivity target;

    /**
     * The two clickable views are kept here because unbind nulls the activity fields first and
     * still needs these views to remove their listeners.
     */
    private View view2131296988;
    private View view2131296493;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // The search starts at the window's decor view, so the activity's layout must already be
        // set. Each required lookup throws if its id is missing or the view has another type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        target.etForgetPswNumber = Utils.findRequiredViewAsType(source, R.id.et_forget_psw_number, "field 'etForgetPswNumber'", ClearEditText.class);
        // The view is fetched once and cast for the field. Its description names both the field
        // and onClick, so a failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_forget_psw_code, "field 'tvForgetPswCode' and method 'onClick'");
        target.tvForgetPswCode = Utils.castView(view, R.id.tv_forget_psw_code, "field 'tvForgetPswCode'", TextView.class);
        view2131296988 = view;
        // The debouncing listener drops clicks that follow each other too quickly. onClick is
        // shared by both views and must tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRegCode = Utils.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", ClearEditText.class);
        target.etForgetNewPsw = Utils.findRequiredViewAsType(source, R.id.et_forget_new_psw, "field 'etForgetNewPsw'", ClearEditText.class);
        target.etForgetNewPswOk = Utils.findRequiredViewAsType(source, R.id.et_forget_new_psw_ok, "field 'etForgetNewPswOk'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_forget_psw_ok, "field 'btnForgetPswOk' and method 'onClick'");
        target.btnForgetPswOk = Utils.castView(view, R.id.btn_forget_psw_ok, "field 'btnForgetPswOk'", Button.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPswActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etForgetPswNumber = null;
        target.tvForgetPswCode = null;
        target.etRegCode = null;
        target.etForgetNewPsw = null;
        target.etForgetNewPswOk = null;
        target.btnForgetPswOk = null;

        // Removing the listeners cuts the link from each view to the activity held by the
        // anonymous listener.
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
    }
}
