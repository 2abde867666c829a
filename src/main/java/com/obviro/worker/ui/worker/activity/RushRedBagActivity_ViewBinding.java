/*
 * Binds the views of a RushRedBagActivity layout into the activity's fields and sends clicks on
 * four buttons to its single onClick method. unbind undoes all of it. The constructor looks up
 * each view by id under one root view and fails if a view is missing or has the wrong type. It
 * keeps each clickable view in a field so unbind can remove that view's listener after the
 * activity's fields are cleared. unbind may run only once, because it clears the target reference
 * first.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class RushRedBagActivity_ViewBinding implements Unbinder {
  private RushRedBagActivity target;

  private View view2131296507;
  private View view2131296501;
  private View view2131296489;
  private View view2131296509;

  @UiThread
  public RushRedBagActivity_ViewBinding(RushRedBagActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushRedBagActivity_ViewBinding(final RushRedBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_rule, "field 'btnRule' and method 'onClick'");
    target.btnRule = Utils.castView(view, R.id.btn_rule, "field 'btnRule'", Button.class);
    // The view is kept here because unbind nulls the activity's fields but still needs this view
    // to detach its listener.
    view2131296507 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. All four buttons
    // call the same onClick, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_gard, "field 'btnRedGard' and method 'onClick'");
    target.btnRedGard = Utils.castView(view, R.id.btn_red_gard, "field 'btnRedGard'", Button.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.ivHappy = Utils.findRequiredViewAsType(source, R.id.iv_happy, "field 'ivHappy'", ImageView.class);
    target.ivSad = Utils.findRequiredViewAsType(source, R.id.iv_sad, "field 'ivSad'", ImageView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llReb = Utils.findRequiredViewAsType(source, R.id.ll_reb, "field 'llReb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushRedBagActivity target = this.target;
    // The target is read into a local and the field is nulled before anything is cleared, so a
    // second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRule = null;
    target.btnRedGard = null;
    target.ivHappy = null;
    target.ivSad = null;
    target.tvContext = null;
    target.btnContinue = null;
    target.btnShare = null;
    target.llReb = null;

    // Each listener is removed so the views no longer hold a reference to the activity through the
    // anonymous listener.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
