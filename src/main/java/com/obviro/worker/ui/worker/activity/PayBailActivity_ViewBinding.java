/*
 * Wires PayBailActivity's bound radio buttons, button and text view, and routes confirm-button
 * clicks to its onClick through a debouncing listener. unbind nulls every field and detaches that
 * listener.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class PayBailActivity_ViewBinding implements Unbinder {
  private PayBailActivity target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener even after the
   * activity's field has been cleared.
   */
  private View view2131296515;

  @UiThread
  public PayBailActivity_ViewBinding(PayBailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBailActivity_ViewBinding(final PayBailActivity target, View source) {
    this.target = target;

    View view;
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
    // The button is fetched once as a plain View, then cast to Button for the field, and the same
    // view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure_payment, "field 'btnSurePayment' and method 'onClick'");
    target.btnSurePayment = Utils.castView(view, R.id.btn_sure_payment, "field 'btnSurePayment'", Button.class);
    view2131296515 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, which limits double taps on the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAlipay = null;
    target.rbWeixin = null;
    target.rbBalance = null;
    target.btnSurePayment = null;
    target.mTvPayMoney = null;

    // Listener removal uses the saved view, so it still works after the activity's fields have
    // been nulled.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
