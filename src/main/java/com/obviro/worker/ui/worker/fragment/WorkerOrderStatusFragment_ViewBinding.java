/*
 * ButterKnife binding for WorkerOrderStatusFragment. The constructor looks up the list, both
 * buttons and the pay area in the source view and stores them in the fragment's fields. Each
 * button gets a debouncing click listener that forwards to target.onClick. unbind reverses this:
 * it nulls the fields and removes both listeners.
 */
package com.obviro.worker.ui.worker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class WorkerOrderStatusFragment_ViewBinding implements Unbinder {
    /**
     * A null target means unbind has already run.
     */
    private WorkerOrderStatusFragment target;

    /**
     * The two button views are kept so that unbind can remove their click listeners.
     */
    private View view2131296510;
    private View view2131296500;

    @UiThread
    public WorkerOrderStatusFragment_ViewBinding(final WorkerOrderStatusFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and its message names the field it was
        // meant for.
        target.timeLineRecycler = Utils.findRequiredViewAsType(source, R.id.time_line_recycler, "field 'timeLineRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_site, "field 'btnSite' and method 'onClick'");
        target.btnSite = Utils.castView(view, R.id.btn_site, "field 'btnSite'", Button.class);
        view2131296510 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_code, "field 'btnPayCode' and method 'onClick'");
        target.btnPayCode = Utils.castView(view, R.id.btn_pay_code, "field 'btnPayCode'", Button.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerOrderStatusFragment target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeLineRecycler = null;
        target.btnSite = null;
        target.btnPayCode = null;
        target.llPay = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
    }
}
