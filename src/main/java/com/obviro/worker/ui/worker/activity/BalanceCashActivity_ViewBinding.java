/*
 * Connects BalanceCashActivity's fields to views in its window and sends clicks from three views
 * (the withdraw-all text, the submit button and the card row) to its single onClick method. Each
 * of those three views is cast into its typed field and also kept in a private field, so unbind
 * can remove its listener later. unbind sets every bound field and listener to null and can run
 * only once per binding.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class BalanceCashActivity_ViewBinding implements Unbinder {
  private BalanceCashActivity target;

  private View view2131296970;

  private View view2131296512;

  private View view2131296833;

  @UiThread
  public BalanceCashActivity_ViewBinding(BalanceCashActivity target) {
    // Searches the activity's decor view when no other root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceCashActivity_ViewBinding(final BalanceCashActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws with the field
    // name in the message, so the layout and the field types must match.
    target.etCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'etCashNum'", TextView.class);
    target.etCashMoney = Utils.findRequiredViewAsType(source, R.id.et_cash_money, "field 'etCashMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_balance_cash, "field 'tvBalanceCash' and method 'onClick'");
    target.tvBalanceCash = Utils.castView(view, R.id.tv_balance_cash, "field 'tvBalanceCash'", TextView.class);
    view2131296970 = view;
    // The debouncing listener drops a click that follows another one too closely, which also
    // covers a fast double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_appointment, "field 'btnSubmitAppointment' and method 'onClick'");
    target.btnSubmitAppointment = Utils.castView(view, R.id.btn_submit_appointment, "field 'btnSubmitAppointment'", Button.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash_num, "field 'rlCashNum' and method 'onClick'");
    target.rlCashNum = Utils.castView(view, R.id.rl_cash_num, "field 'rlCashNum'", RelativeLayout.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only fill fields, so no reference is kept for unbinding a listener.
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.cbCheckBonus = Utils.findRequiredViewAsType(source, R.id.cb_check_bonus, "field 'cbCheckBonus'", CheckBox.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceCashActivity target = this.target;
    // Throws on a second call, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object still exists.
    target.etCashNum = null;
    target.etCashMoney = null;
    target.tvBalance = null;
    target.tvBalanceCash = null;
    target.btnSubmitAppointment = null;
    target.rlCashNum = null;
    target.tvBonus = null;
    target.cbCheckBonus = null;
    target.tvBackMoney = null;

    // Listeners are removed from the saved views so those views no longer call back into the
    // activity.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
