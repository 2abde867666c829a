package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

/**
 * Binds the recycler and the empty-state layout. Both ids are required, so a layout lacking either
 * fails at bind time.
 */
public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    target.myBankRecycler = Utils.findRequiredViewAsType(source, R.id.myBankRecycler, "field 'myBankRecycler'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    // Unbinding twice throws. The fields are nulled so the views are not held after the activity
    // goes away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBankRecycler = null;
    target.noDataLayout = null;
  }
}
