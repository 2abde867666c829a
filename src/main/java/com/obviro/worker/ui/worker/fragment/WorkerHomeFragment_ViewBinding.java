/*
 * Connects WorkerHomeFragment to its layout. The constructor looks up four views into the
 * fragment's fields and attaches click listeners to five views, each forwarding to target.onClick
 * through ButterKnife's DebouncingOnClickListener. unbind reverses this by nulling the fields,
 * removing the listeners and dropping its own references. It must run at most once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.obviro.worker.ui.worker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.youth.banner.Banner;

public class WorkerHomeFragment_ViewBinding implements Unbinder {
  private WorkerHomeFragment target;

  private View view2131296845;

  private View view2131296989;

  private View view2131297057;

  private View view2131297066;

  private View view2131297025;

  @UiThread
  public WorkerHomeFragment_ViewBinding(final WorkerHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing from source or has the wrong class,
    // and the quoted text names the field in that error.
    target.mIvInHomeOfMessageNull = Utils.findRequiredViewAsType(source, R.id.iv_in_home_of_message_null, "field 'mIvInHomeOfMessageNull'", ImageView.class);
    target.mIvInHomeOfMessageTips = Utils.findRequiredViewAsType(source, R.id.iv_in_home_of_message_tips, "field 'mIvInHomeOfMessageTips'", ImageView.class);
    target.mBannerWorker = Utils.findRequiredViewAsType(source, R.id.banner_worker, "field 'mBannerWorker'", Banner.class);
    target.mLlHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    // Each clickable view is kept in its own field so unbind can remove its listener later. All
    // five route to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_in_home_of_message, "method 'onClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grab_order, "method 'onClick'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_yet, "method 'onClick'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_wars, "method 'onClick'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mIvInHomeOfMessageNull = null;
    target.mIvInHomeOfMessageTips = null;
    target.mBannerWorker = null;
    target.mLlHome = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
  }
}
