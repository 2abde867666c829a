/*
 * Connects the views of a WorkerMyFragment layout to the fragment's fields, sends their clicks to
 * its single onClick method, and undoes both in unbind. The constructor looks up each id in the
 * source view. It stores the typed view on the target and, for clickable ids, also keeps the raw
 * View in a private field so unbind can later remove the listener. Every listener forwards to
 * target.onClick, so that method must tell views apart by their id. The constructor has to run on
 * the UI thread before the fragment reads its fields, and unbind may run only once.
 */
package com.obviro.worker.ui.worker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkerMyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private WorkerMyFragment target;

  /**
   * Same view as target.tvInMyOfTx, kept here because unbind nulls the target's field before it
   * removes the listener.
   */
  private View mTvInMyOfTxView;

  private View mTvMyNameView;

  private View mBtnMyLoginView;

  private View mRlCertificationView;

  /**
   * From here down the clickable rows have no field on the target, so these private references are
   * the only handle unbind has for removing their listeners.
   */
  private View mRlMyWalletView;

  private View mRlMyBailView;

  private View mRlMyPayCodeView;

  private View mRlMyInforView;

  private View mRlMyViewView;

  private View mRlMyServiceView;

  private View mRlMyUpdateView;

  private View mRlMyAboutView;

  /**
   * Every listener set here captures the target, which is why unbind must clear them all.
   */
  @UiThread
  public WorkerMyFragment_ViewBinding(final WorkerMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and the
    // description text is put into the message so the failing field or method can be identified.
    view = Utils.findRequiredView(source, R.id.tv_in_my_of_tx, "field 'tvInMyOfTx' and method 'onClick'");
    // castView throws if the found view is not a CircleImageView, again naming the field from the
    // description.
    target.tvInMyOfTx = Utils.castView(view, R.id.tv_in_my_of_tx, "field 'tvInMyOfTx'", CircleImageView.class);
    mTvInMyOfTxView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onClick'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    mTvMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_login, "field 'btnMyLogin' and method 'onClick'");
    target.btnMyLogin = Utils.castView(view, R.id.btn_my_login, "field 'btnMyLogin'", Button.class);
    mBtnMyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no View reference is kept
    // because unbind only has to null their target fields.
    target.tvMyNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tvMyNumber'", TextView.class);
    target.tvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'tvMyPoint'", TextView.class);
    target.tvNewUpdate = Utils.findRequiredViewAsType(source, R.id.tv_new_update, "field 'tvNewUpdate'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_certification, "field 'rlCertification' and method 'onClick'");
    target.rlCertification = Utils.castView(view, R.id.rl_certification, "field 'rlCertification'", RelativeLayout.class);
    mRlCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm, "field 'tvOrderConfirm'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // This row is bound for its click only, as the description says, so nothing is stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'onClick'");
    mRlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bail, "method 'onClick'");
    mRlMyBailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_pay_code, "method 'onClick'");
    mRlMyPayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_infor, "method 'onClick'");
    mRlMyInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_view, "method 'onClick'");
    mRlMyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_service, "method 'onClick'");
    mRlMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_update, "method 'onClick'");
    mRlMyUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_about, "method 'onClick'");
    mRlMyAboutView = view;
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
    WorkerMyFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer points at the fragment.
    this.target = null;

    // After unbind the fragment holds no references to views of a destroyed layout.
    target.tvInMyOfTx = null;
    target.tvMyName = null;
    target.btnMyLogin = null;
    target.tvMyNumber = null;
    target.tvMyPoint = null;
    target.tvNewUpdate = null;
    target.ivDot = null;
    target.rlCertification = null;
    target.tvOrderConfirm = null;
    target.tvConfirm = null;

    // Removing each listener drops the views' path back to the fragment through the anonymous
    // listener classes.
    mTvInMyOfTxView.setOnClickListener(null);
    mTvInMyOfTxView = null;
    mTvMyNameView.setOnClickListener(null);
    mTvMyNameView = null;
    mBtnMyLoginView.setOnClickListener(null);
    mBtnMyLoginView = null;
    mRlCertificationView.setOnClickListener(null);
    mRlCertificationView = null;
    mRlMyWalletView.setOnClickListener(null);
    mRlMyWalletView = null;
    mRlMyBailView.setOnClickListener(null);
    mRlMyBailView = null;
    mRlMyPayCodeView.setOnClickListener(null);
    mRlMyPayCodeView = null;
    mRlMyInforView.setOnClickListener(null);
    mRlMyInforView = null;
    mRlMyViewView.setOnClickListener(null);
    mRlMyViewView = null;
    mRlMyServiceView.setOnClickListener(null);
    mRlMyServiceView = null;
    mRlMyUpdateView.setOnClickListener(null);
    mRlMyUpdateView = null;
    mRlMyAboutView.setOnClickListener(null);
    mRlMyAboutView = null;
  }
}
