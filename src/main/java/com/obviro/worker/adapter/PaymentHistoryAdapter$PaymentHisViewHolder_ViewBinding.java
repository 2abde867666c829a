/*
 * Attaches the amount and time TextViews of PaymentHistoryAdapter.PaymentHisViewHolder to views
 * found in the row, and detaches both on unbind.
 */
package com.obviro.worker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class PaymentHistoryAdapter$PaymentHisViewHolder_ViewBinding implements Unbinder {
    private PaymentHistoryAdapter.PaymentHisViewHolder target;

    @UiThread
    public PaymentHistoryAdapter$PaymentHisViewHolder_ViewBinding(PaymentHistoryAdapter.PaymentHisViewHolder target, View source) {
        this.target = target;

        // Each lookup needs its id present in source as a TextView; if the first one fails, the
        // constructor stops before the second field is set.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHistoryAdapter.PaymentHisViewHolder target = this.target;

        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvPay = null;
            target.tvPayTime = null;
            this.target = null;
        }
    }
}
