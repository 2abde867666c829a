package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

/**
 * Binds the balance text and the button, and routes button clicks to MyWalletActivity.onClick
 * through a debouncing listener.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held only so unbind can remove the listener from the button.
   */
  private View view2131296487;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onClick'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", Button.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyBalance = null;
    target.btnBalance = null;

    // Detaching the listener drops the button's reference back to the activity.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
