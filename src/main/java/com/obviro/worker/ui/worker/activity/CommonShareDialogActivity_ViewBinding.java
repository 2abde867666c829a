/*
 * Attaches click listeners to the four share dialog buttons, each forwarding to
 * CommonShareDialogActivity.onClick, and keeps the views so unbind can detach them. No fields are
 * assigned in the activity, because it has no annotated view fields.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class CommonShareDialogActivity_ViewBinding implements Unbinder {
  private CommonShareDialogActivity target;

  private View shareWeixinView;
  private View sharePengyouquanView;
  private View shareCancelView;
  private View shareQqView;

  @UiThread
  public CommonShareDialogActivity_ViewBinding(CommonShareDialogActivity target) {
    // Searches from the window's decor view, so the dialog layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonShareDialogActivity_ViewBinding(final CommonShareDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the button id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.shareWeixin, "method 'onClick'");
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharePengyouquan, "method 'onClick'");
    sharePengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQq, "method 'onClick'");
    shareQqView = view;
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
    // The guard makes a second unbind throw rather than clear the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the buttons from keeping a reference to the activity.
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    sharePengyouquanView.setOnClickListener(null);
    sharePengyouquanView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
  }
}
