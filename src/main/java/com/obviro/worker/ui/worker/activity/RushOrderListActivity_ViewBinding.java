/*
 * Binds RushOrderListActivity's three view fields in ButterKnife style. The constructor looks each
 * view up by id in the given root, which is the window's decor view by default. Each lookup
 * requires the view to exist and to have the expected type. unbind() sets the fields and the
 * stored target to null.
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

public class RushOrderListActivity_ViewBinding implements Unbinder {
  private RushOrderListActivity target;

  @UiThread
  public RushOrderListActivity_ViewBinding(RushOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushOrderListActivity_ViewBinding(RushOrderListActivity target, View source) {
    this.target = target;

    target.rushOrderEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.rushOrderEmptyLayoutId, "field 'rushOrderEmptyLayoutId'", EmptyLayout.class);
    target.mRushOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rush_order, "field 'mRushOrderRecyclerView'", RecyclerView.class);
    target.mRushOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bga_rush_order, "field 'mRushOrderRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushOrderListActivity target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rushOrderEmptyLayoutId = null;
    target.mRushOrderRecyclerView = null;
    target.mRushOrderRefreshLayout = null;
  }
}
