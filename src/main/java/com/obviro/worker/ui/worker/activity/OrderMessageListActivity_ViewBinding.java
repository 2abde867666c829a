/*
 * Binds the two views that OrderMessageListActivity declares with @BindView, looking them up by id
 * under the activity's decor view or a given root view. unbind clears them again.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.view.EmptyLayout;

public class OrderMessageListActivity_ViewBinding implements Unbinder {
  private OrderMessageListActivity target;

  @UiThread
  public OrderMessageListActivity_ViewBinding(OrderMessageListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMessageListActivity_ViewBinding(OrderMessageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the field name
    // string appears in that error.
    target.messageListRecycler = Utils.findRequiredViewAsType(source, R.id.messageListRecycler, "field 'messageListRecycler'", RecyclerView.class);
    target.messageListEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.messageListEmptyLayoutId, "field 'messageListEmptyLayoutId'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageListActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListRecycler = null;
    target.messageListEmptyLayoutId = null;
  }
}
