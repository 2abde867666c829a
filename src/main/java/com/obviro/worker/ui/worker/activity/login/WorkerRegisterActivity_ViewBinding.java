/*
 * Binds the views of a registration screen into a WorkerRegisterActivity, routes clicks on eight
 * views to its single onClick method, and undoes both in unbind. The constructor runs once on the
 * UI thread. Each lookup stores a view in one of the target's fields, and each clickable view is
 * also kept here so unbind can later detach its listener. Every listener passes the clicked view
 * to the same onClick, so that method has to tell the clicks apart by view id. unbind may run only
 * once; a second call throws.
 */
package com.obviro.worker.ui.worker.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.utils.ClearEditText;
import com.obviro.worker.view.OtherGridView;

public class WorkerRegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WorkerRegisterActivity target;

  /**
   * Each clickable view is held here because four of them (type, city, id card, doc) are never
   * stored on the target, and unbind needs every one of them to remove its listener.
   */
  private View btnRgeOkClickView;

  private View tvRgeLoginClickView;

  private View tvRegisterCodeClickView;

  private View ivInHeadClickView;

  private View ivInRgeOfTypeClickView;

  private View ivInRgeOfCityClickView;

  private View llIdCardClickView;

  private View llDocClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content, and the window must already exist when this runs.
   */
  @UiThread
  public WorkerRegisterActivity_ViewBinding(WorkerRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRegisterActivity_ViewBinding(final WorkerRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception whose message includes the quoted description if
    // the id is missing or the view is not a ClearEditText. A layout that drops one of these ids
    // therefore fails at bind time rather than later.
    target.etRegNumber = Utils.findRequiredViewAsType(source, R.id.et_reg_number, "field 'etRegNumber'", ClearEditText.class);
    target.etRegCode = Utils.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", ClearEditText.class);
    target.etRegPsw = Utils.findRequiredViewAsType(source, R.id.et_reg_psw, "field 'etRegPsw'", ClearEditText.class);
    target.etRegName = Utils.findRequiredViewAsType(source, R.id.et_reg_name, "field 'etRegName'", ClearEditText.class);
    target.etRegIdCard = Utils.findRequiredViewAsType(source, R.id.et_reg_id_card, "field 'etRegIdCard'", ClearEditText.class);
    target.etRegType = Utils.findRequiredViewAsType(source, R.id.et_reg_type, "field 'etRegType'", ClearEditText.class);
    target.etRegCity = Utils.findRequiredViewAsType(source, R.id.et_reg_city, "field 'etRegCity'", ClearEditText.class);
    target.etRegAddress = Utils.findRequiredViewAsType(source, R.id.et_reg_address, "field 'etRegAddress'", ClearEditText.class);
    // The view is looked up once, then both cast into the target's field and given a listener; the
    // "and method" wording only appears in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_rge_ok, "field 'btnRgeOk' and method 'onClick'");
    target.btnRgeOk = Utils.castView(view, R.id.btn_rge_ok, "field 'btnRgeOk'", Button.class);
    btnRgeOkClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so rapid taps across any of these views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rge_login, "field 'tvRgeLogin' and method 'onClick'");
    target.tvRgeLogin = Utils.castView(view, R.id.tv_rge_login, "field 'tvRgeLogin'", TextView.class);
    tvRgeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode' and method 'onClick'");
    target.tvRegisterCode = Utils.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'", TextView.class);
    tvRegisterCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_head, "field 'ivInHead' and method 'onClick'");
    target.ivInHead = Utils.castView(view, R.id.iv_in_head, "field 'ivInHead'", ImageView.class);
    ivInHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both grids are bound as fields only and get no listener here.
    target.ogvIdCard = Utils.findRequiredViewAsType(source, R.id.ogv_id_card, "field 'ogvIdCard'", OtherGridView.class);
    target.ogvDoc = Utils.findRequiredViewAsType(source, R.id.ogv_doc, "field 'ogvDoc'", OtherGridView.class);
    // These four ids are bound for clicks only. The target has no field for them, so the only
    // reference to each view lives in this binding.
    view = Utils.findRequiredView(source, R.id.iv_in_rge_of_type, "method 'onClick'");
    ivInRgeOfTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_rge_of_city, "method 'onClick'");
    ivInRgeOfCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_card, "method 'onClick'");
    llIdCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doc, "method 'onClick'");
    llDocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target first so a repeat call fails fast, then nulls every target field and removes
   * each listener. The anonymous listeners capture target, so leaving them attached would keep the
   * activity reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkerRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegNumber = null;
    target.etRegCode = null;
    target.etRegPsw = null;
    target.etRegName = null;
    target.etRegIdCard = null;
    target.etRegType = null;
    target.etRegCity = null;
    target.etRegAddress = null;
    target.btnRgeOk = null;
    target.tvRgeLogin = null;
    target.tvRegisterCode = null;
    target.ivInHead = null;
    target.ogvIdCard = null;
    target.ogvDoc = null;

    btnRgeOkClickView.setOnClickListener(null);
    btnRgeOkClickView = null;
    tvRgeLoginClickView.setOnClickListener(null);
    tvRgeLoginClickView = null;
    tvRegisterCodeClickView.setOnClickListener(null);
    tvRegisterCodeClickView = null;
    ivInHeadClickView.setOnClickListener(null);
    ivInHeadClickView = null;
    ivInRgeOfTypeClickView.setOnClickListener(null);
    ivInRgeOfTypeClickView = null;
    ivInRgeOfCityClickView.setOnClickListener(null);
    ivInRgeOfCityClickView = null;
    llIdCardClickView.setOnClickListener(null);
    llIdCardClickView = null;
    llDocClickView.setOnClickListener(null);
    llDocClickView = null;
  }
}
