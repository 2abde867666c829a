/*
 * Connects BondBankCardActivity to its layout: it looks up the annotated views by id and assigns
 * them to the activity's fields, and it routes clicks on the save button and the camera icon to
 * the activity's onClick. The two clickable views are kept here so unbind can remove their
 * listeners. unbind then nulls the activity's fields so the activity no longer holds its views.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class BondBankCardActivity_ViewBinding implements Unbinder {
  private BondBankCardActivity target;

  private View btnSaveInfoView;
  private View ivCameraView;

  @UiThread
  public BondBankCardActivity_ViewBinding(BondBankCardActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondBankCardActivity_ViewBinding(final BondBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of the wrong type, and the
    // quoted text names the field in that error.
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'etBankCardNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_info, "field 'btnSaveInfo' and method 'onClick'");
    target.btnSaveInfo = Utils.castView(view, R.id.btn_save_info, "field 'btnSaveInfo'", Button.class);
    btnSaveInfoView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not send two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    // The camera icon has no field in the activity, only the click handler, so the view is kept
    // only here.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    ivCameraView = view;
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
    BondBankCardActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGo = null;
    target.etBankName = null;
    target.etBankCardNum = null;
    target.etName = null;
    target.btnSaveInfo = null;
    target.spinnerType = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click lambdas.
    btnSaveInfoView.setOnClickListener(null);
    btnSaveInfoView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
