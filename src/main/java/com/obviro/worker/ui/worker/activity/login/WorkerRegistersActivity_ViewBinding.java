/*
 * Binds WorkerRegistersActivity's fields to the views in its layout, routes clicks on four views
 * to its onClick, and reverses both in unbind. All lookups happen once in the constructor on the
 * UI thread. Each clickable view is also kept here so unbind can remove its listener. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.utils.ClearEditText;

public class WorkerRegistersActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to detect a repeated call.
   */
  private WorkerRegistersActivity target;

  /**
   * Held so unbind can detach listeners; plAgreementClickView in particular has no matching field
   * on the target.
   */
  private View tvRegisterCodeClickView;

  private View btnRegRegisterClickView;

  private View tvInRegisterOfNumClickView;

  private View plAgreementClickView;

  /**
   * Uses the window's decor view as the root, so all ids must be in the activity's content.
   */
  @UiThread
  public WorkerRegistersActivity_ViewBinding(WorkerRegistersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRegistersActivity_ViewBinding(final WorkerRegistersActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view has the
    // wrong type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The countdown in the activity toggles this view's clickability while this listener stays
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode' and method 'onClick'");
    target.tvRegisterCode = Utils.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'", TextView.class);
    tvRegisterCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegPhone = Utils.findRequiredViewAsType(source, R.id.et_reg_phone, "field 'etRegPhone'", ClearEditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etRegCode = Utils.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", ClearEditText.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.etRegPsw = Utils.findRequiredViewAsType(source, R.id.et_reg_psw, "field 'etRegPsw'", ClearEditText.class);
    target.etRegConfirm = Utils.findRequiredViewAsType(source, R.id.et_reg_confirm, "field 'etRegConfirm'", ClearEditText.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rgCheck'", RadioGroup.class);
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rbCheck'", RadioButton.class);
    target.btnRegNoRegister = Utils.findRequiredViewAsType(source, R.id.btn_reg_no_register, "field 'btnRegNoRegister'", Button.class);
    // At runtime initAgreement replaces this listener with the activity itself. Because unbind
    // calls setOnClickListener(null) on the stored view, it clears whichever listener is current.
    view = Utils.findRequiredView(source, R.id.btn_reg_register, "field 'btnRegRegister' and method 'onClick'");
    target.btnRegRegister = Utils.castView(view, R.id.btn_reg_register, "field 'btnRegRegister'", Button.class);
    btnRegRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opens the agreement screen with source 1002 through onClick.
    view = Utils.findRequiredView(source, R.id.tv_in_register_of_num, "field 'tvInRegisterOfNum' and method 'onClick'");
    target.tvInRegisterOfNum = Utils.castView(view, R.id.tv_in_register_of_num, "field 'tvInRegisterOfNum'", TextView.class);
    tvInRegisterOfNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // This id is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.pl_agreement, "method 'onClick'");
    plAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, then every target field, then detaches and drops each stored click view,
   * so the anonymous listeners that capture target no longer tie it to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkerRegistersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvRegisterCode = null;
    target.etRegPhone = null;
    target.tvCode = null;
    target.etRegCode = null;
    target.tvPsw = null;
    target.etRegPsw = null;
    target.etRegConfirm = null;
    target.rgCheck = null;
    target.rbCheck = null;
    target.btnRegNoRegister = null;
    target.btnRegRegister = null;
    target.tvInRegisterOfNum = null;
    target.tvAgreement = null;

    tvRegisterCodeClickView.setOnClickListener(null);
    tvRegisterCodeClickView = null;
    btnRegRegisterClickView.setOnClickListener(null);
    btnRegRegisterClickView = null;
    tvInRegisterOfNumClickView.setOnClickListener(null);
    tvInRegisterOfNumClickView = null;
    plAgreementClickView.setOnClickListener(null);
    plAgreementClickView = null;
  }
}
