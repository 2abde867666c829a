/*
 * Connects ReturnBailActivity's two money text fields and sends clicks on the cash-number row and
 * the submit button to its onClick. The clicked views are kept in fields here so unbind can remove
 * their listeners. DebouncingOnClickListener drops a repeat click that arrives before the previous
 * one has been handled.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class ReturnBailActivity_ViewBinding implements Unbinder {
    private ReturnBailActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity has no field for this view.
     */
    private View view_rl_cash_num;
    private View view_btn_submit_appointment;

    @UiThread
    public ReturnBailActivity_ViewBinding(ReturnBailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnBailActivity_ViewBinding(final ReturnBailActivity target, View source) {
        this.target = target;

        View view;
        target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
        target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cash_num, "method 'onClick'");
        view_rl_cash_num = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same target.onClick, which has to tell them apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_appointment, "method 'onClick'");
        view_btn_submit_appointment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnBailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a second unbind throws instead of clearing twice.
        this.target = null;

        target.tvCashMoney = null;
        target.tvCashNum = null;

        // Removing the listeners drops the references they hold to the activity.
        view_rl_cash_num.setOnClickListener(null);
        view_rl_cash_num = null;
        view_btn_submit_appointment.setOnClickListener(null);
        view_btn_submit_appointment = null;
    }
}
