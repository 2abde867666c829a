/*
 * Fills ReceivedOrderActivity's empty layout, recycler and refresh layout fields by id, and clears
 * them again. The two-argument constructor looks up each id under the given source view, and
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls the three
 * fields and the stored target; because target is cleared, a second call throws
 * IllegalStateException instead of running again.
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

public class ReceivedOrderActivity_ViewBinding implements Unbinder {
  private ReceivedOrderActivity target;

  @UiThread
  public ReceivedOrderActivity_ViewBinding(ReceivedOrderActivity target) {
    // The one-argument form uses the window's decor view, so the ids are searched through the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedOrderActivity_ViewBinding(ReceivedOrderActivity target, View source) {
    this.target = target;

    target.receivedOrderEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.receivedOrderEmptyLayoutId, "field 'receivedOrderEmptyLayoutId'", EmptyLayout.class);
    target.mReceivedOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_received_order, "field 'mReceivedOrderRecyclerView'", RecyclerView.class);
    target.mReceivedOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bga_received_order, "field 'mReceivedOrderRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receivedOrderEmptyLayoutId = null;
    target.mReceivedOrderRecyclerView = null;
    target.mReceivedOrderRefreshLayout = null;
  }
}
