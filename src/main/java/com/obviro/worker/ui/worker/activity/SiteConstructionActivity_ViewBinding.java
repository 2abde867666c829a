/*
 * Binds the feedback text field and button of a SiteConstructionActivity and sends the button's
 * clicks to its onClick method. unbind clears these references and the listener, and it may run
 * only once.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class SiteConstructionActivity_ViewBinding implements Unbinder {
  private SiteConstructionActivity target;

  private View view2131296492;

  @UiThread
  public SiteConstructionActivity_ViewBinding(SiteConstructionActivity target) {
    // Views are searched from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteConstructionActivity_ViewBinding(final SiteConstructionActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // The lookup throws if the id is absent; the description string appears only in that error.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onClick'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    // Kept so unbind can still detach the listener after the activity's fields are nulled.
    view2131296492 = view;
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
    SiteConstructionActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.btnFeedback = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
