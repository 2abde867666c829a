/*
 * Connects WxLoginActivity's annotated fields to the views in its layout and sends clicks on
 * tv_register_code, pl_agreement and btn_reg_login to its onClick. The constructor looks up each
 * view by id and throws if a view is missing or has the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners. unbind nulls every field and listener, and it may be
 * called only once.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.utils.ClearEditText;
import com.zhy.android.percent.support.PercentLinearLayout;

public class WxLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a second call.
     */
    private WxLoginActivity target;

    /**
     * These hold the clickable views for tv_register_code, pl_agreement and btn_reg_login, in that
     * order, so unbind can remove their listeners.
     */
    private View view2131297067;
    private View view2131296792;
    private View view2131296502;

    @UiThread
    public WxLoginActivity_ViewBinding(WxLoginActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The view is looked up once and then cast, because the uncast view is also needed to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode' and method 'onClick'");
        target.tvRegisterCode = Utils.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'", TextView.class);
        view2131297067 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks across bound
        // views before it forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRegPhone = Utils.findRequiredViewAsType(source, R.id.et_reg_phone, "field 'etRegPhone'", ClearEditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.etRegCode = Utils.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", ClearEditText.class);
        target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rbCheck'", RadioButton.class);
        target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rgCheck'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.pl_agreement, "field 'plAgreement' and method 'onClick'");
        target.plAgreement = Utils.castView(view, R.id.pl_agreement, "field 'plAgreement'", PercentLinearLayout.class);
        view2131296792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg_login, "field 'btnRegLogin' and method 'onClick'");
        target.btnRegLogin = Utils.castView(view, R.id.btn_reg_login, "field 'btnRegLogin'", Button.class);
        view2131296502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnRegNoLogin is bound as a field only, with no click handler.
        target.btnRegNoLogin = Utils.findRequiredViewAsType(source, R.id.btn_reg_no_login, "field 'btnRegNoLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WxLoginActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgreement = null;
        target.tvPhone = null;
        target.tvRegisterCode = null;
        target.etRegPhone = null;
        target.tvCode = null;
        target.etRegCode = null;
        target.rbCheck = null;
        target.rgCheck = null;
        target.plAgreement = null;
        target.btnRegLogin = null;
        target.btnRegNoLogin = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
    }
}
