/*
 * Connects SystemMessageListActivity to its layout. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor finds the recycler and the
 * EmptyLayout by id and stores them on the activity's fields, and it fails if either view is
 * absent or has the wrong type. unbind clears both fields and can run only once.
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

public class SystemMessageListActivity_ViewBinding implements Unbinder {
  private SystemMessageListActivity target;

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target, View source) {
    this.target = target;

    target.systemMessageRecycler = Utils.findRequiredViewAsType(source, R.id.systemMessageRecycler, "field 'systemMessageRecycler'", RecyclerView.class);
    target.sysMessListEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.sysMessListEmptyLayoutId, "field 'sysMessListEmptyLayoutId'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageListActivity target = this.target;
    // Clearing target below makes a second unbind reach this line with null and throw, so each
    // binding pairs with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMessageRecycler = null;
    target.sysMessListEmptyLayoutId = null;
  }
}
