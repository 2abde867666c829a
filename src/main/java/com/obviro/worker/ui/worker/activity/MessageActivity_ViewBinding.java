package com.obviro.worker.ui.worker.activity;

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

/**
 * Binds MessageActivity's seven annotated views and routes clicks on both rows to its onClick. The
 * quoted field names are used in the error raised when a required view is missing.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can detach the listener from the order row.
   */
  private View view2131296859;

  private View view2131296860;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Lookups search the whole window decor, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderInMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_in_message, "field 'tvOrderInMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_in_message, "field 'rlOrderInMessage' and method 'onClick'");
    target.rlOrderInMessage = Utils.castView(view, R.id.rl_order_in_message, "field 'rlOrderInMessage'", RelativeLayout.class);
    view2131296859 = view;
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOrderInSystem = Utils.findRequiredViewAsType(source, R.id.tv_order_in_system, "field 'tvOrderInSystem'", TextView.class);
    target.tvOrderInSystemCon = Utils.findRequiredViewAsType(source, R.id.tv_order_in_system_con, "field 'tvOrderInSystemCon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_in_system, "field 'rlOrderInSystem' and method 'onClick'");
    target.rlOrderInSystem = Utils.castView(view, R.id.rl_order_in_system, "field 'rlOrderInSystem'", RelativeLayout.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivOrderInNum = Utils.findRequiredViewAsType(source, R.id.iv_order_in_num, "field 'ivOrderInNum'", ImageView.class);
    target.ivOrderInSystemNum = Utils.findRequiredViewAsType(source, R.id.iv_order_in_system_num, "field 'ivOrderInSystemNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderInMessage = null;
    target.rlOrderInMessage = null;
    target.tvOrderInSystem = null;
    target.tvOrderInSystemCon = null;
    target.rlOrderInSystem = null;
    target.ivOrderInNum = null;
    target.ivOrderInSystemNum = null;

    // Removing the listeners drops their reference to the activity.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
