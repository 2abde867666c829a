/*
 * Binds PayCodeActivity's title view and attaches a debouncing click listener to each of the two
 * payment buttons, both forwarding to the activity's onClick. unbind undoes all three.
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

public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  /**
   * Each button is kept in its own field so that unbind can remove that button's listener.
   */
  private View view2131296484;

  private View view2131296516;

  @UiThread
  public PayCodeActivity_ViewBinding(PayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_in_login_title, "field 'tvInLoginTitle'", TextView.class);
    // The buttons have no field in the activity, only a click method, so the view is looked up
    // just to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onClick'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for the second button after the first has been stored.
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onClick'");
    view2131296516 = view;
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
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInLoginTitle = null;

    // Both listeners are cleared so that the buttons no longer hold a reference to the activity
    // through them.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
