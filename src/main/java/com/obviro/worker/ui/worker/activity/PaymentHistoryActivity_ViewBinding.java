/*
 * Fills PaymentHistoryActivity's three view fields by id and clears them again. The two-argument
 * constructor searches for each id under the source view, and findRequiredViewAsType fails when a
 * view is missing or has the wrong type. unbind sets those fields and the stored target to null,
 * so it works once; a second call throws IllegalStateException.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obviro.worker.R;
import com.obviro.worker.view.EmptyLayout;

public class PaymentHistoryActivity_ViewBinding implements Unbinder {
  private PaymentHistoryActivity target;

  @UiThread
  public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View source) {
    this.target = target;

    target.payHistoryRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pay_history_refresh_recycler, "field 'payHistoryRefreshRecycler'", RecyclerView.class);
    target.payHistoryRefreshBga = Utils.findRequiredViewAsType(source, R.id.pay_history_refresh_bga, "field 'payHistoryRefreshBga'", BGARefreshLayout.class);
    target.payHistoryEmptyLayout = Utils.findRequiredViewAsType(source, R.id.payHistoryEmptyLayout, "field 'payHistoryEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payHistoryRefreshRecycler = null;
    target.payHistoryRefreshBga = null;
    target.payHistoryEmptyLayout = null;
  }
}
