/*
 * Binds WorkerOrderDetailFragment's fields to views in its layout and sends clicks on iv_ly and
 * rl_pay_history to the fragment's onClick. Each id is looked up in source, cast to its type and
 * stored on the target, and a missing or mistyped view raises an exception that names the field.
 * Only the two clickable views are also kept here, so unbind can detach their listeners after it
 * has nulled the target's fields. unbind works only once.
 */
package com.obviro.worker.ui.worker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.view.OtherGridView;

public class WorkerOrderDetailFragment_ViewBinding implements Unbinder {
  private WorkerOrderDetailFragment target;

  /**
   * Same view as target.ivLy, kept so that its listener can still be removed after unbind nulls
   * that field.
   */
  private View mIvLyView;

  /**
   * rl_pay_history has no field on the target, so this is the only reference to it.
   */
  private View mRlPayHistoryView;

  @UiThread
  public WorkerOrderDetailFragment_ViewBinding(final WorkerOrderDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tvStatic'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInOrderOfName = Utils.findRequiredViewAsType(source, R.id.tv_in_order_of_name, "field 'tvInOrderOfName'", TextView.class);
    target.tvInOrderOfNumber = Utils.findRequiredViewAsType(source, R.id.tv_in_order_of_number, "field 'tvInOrderOfNumber'", TextView.class);
    target.tvInOrderOfRegion = Utils.findRequiredViewAsType(source, R.id.tv_in_order_of_region, "field 'tvInOrderOfRegion'", TextView.class);
    target.tvInOrderOfAddress = Utils.findRequiredViewAsType(source, R.id.tv_in_order_of_address, "field 'tvInOrderOfAddress'", TextView.class);
    target.ogvImage = Utils.findRequiredViewAsType(source, R.id.ogv_image, "field 'ogvImage'", OtherGridView.class);
    target.ivLyHui = Utils.findRequiredViewAsType(source, R.id.iv_ly_hui, "field 'ivLyHui'", ImageView.class);
    // ivLy is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_ly, "field 'ivLy' and method 'onClick'");
    target.ivLy = Utils.castView(view, R.id.iv_ly, "field 'ivLy'", ImageView.class);
    mIvLyView = view;
    // Repeated taps before the main thread runs again reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInOrderOfAttcat = Utils.findRequiredViewAsType(source, R.id.tv_in_order_of_attcat, "field 'tvInOrderOfAttcat'", TextView.class);
    target.tvSureMoney = Utils.findRequiredViewAsType(source, R.id.tv_sure_money, "field 'tvSureMoney'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    // The address row gets no click listener here; the fragment sets its long-click listener
    // itself in init.
    target.rlDetailAddress = Utils.findRequiredViewAsType(source, R.id.rl_detail_address, "field 'rlDetailAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_history, "method 'onClick'");
    mRlPayHistoryView = view;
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
    WorkerOrderDetailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no view references after its layout is gone.
    target.tvStatic = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvInOrderOfName = null;
    target.tvInOrderOfNumber = null;
    target.tvInOrderOfRegion = null;
    target.tvInOrderOfAddress = null;
    target.ogvImage = null;
    target.ivLyHui = null;
    target.ivLy = null;
    target.tvInOrderOfAttcat = null;
    target.tvSureMoney = null;
    target.tvOrdertime = null;
    target.rlDetailAddress = null;

    // Each listener holds the fragment through its anonymous class, so it is removed before the
    // reference is dropped.
    mIvLyView.setOnClickListener(null);
    mIvLyView = null;
    mRlPayHistoryView.setOnClickListener(null);
    mRlPayHistoryView = null;
  }
}
