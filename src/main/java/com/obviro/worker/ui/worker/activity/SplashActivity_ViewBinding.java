/*
 * Binds SplashActivity's pager, experience button and welcome image, and sends the button's clicks
 * to its onClick method. unbind clears the fields and the listener, and it throws if called a
 * second time.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131296491;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Views are searched from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The lookup throws if the id is absent; the description string appears only in that error.
    view = Utils.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'onClick'");
    target.btnExperience = Utils.castView(view, R.id.btn_experience, "field 'btnExperience'", Button.class);
    // Kept so unbind can detach the listener after the activity's fields are nulled.
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWelcomeBg = Utils.findRequiredViewAsType(source, R.id.iv_welcome_bg, "field 'ivWelcomeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btnExperience = null;
    target.ivWelcomeBg = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
