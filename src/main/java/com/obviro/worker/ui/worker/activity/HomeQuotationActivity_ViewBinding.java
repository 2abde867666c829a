/*
 * Binds HomeQuotationActivity's annotated fields, from the price and reason inputs to the
 * reference picture grid, to the views under a root view. It also routes the submit button's
 * clicks to onClick through a debouncing listener, so repeated taps in quick succession reach
 * onClick only once. The title button's listener is set in init, not here. unbind clears every
 * bound field and the button's listener, and it works only once.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.obviro.worker.view.OtherGridView;

public class HomeQuotationActivity_ViewBinding implements Unbinder {
  private HomeQuotationActivity target;

  private View btnSubmitView;

  @UiThread
  public HomeQuotationActivity_ViewBinding(HomeQuotationActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQuotationActivity_ViewBinding(final HomeQuotationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type, and the
    // message names the field.
    target.etMyPrice = Utils.findRequiredViewAsType(source, R.id.et_my_price, "field 'etMyPrice'", EditText.class);
    target.etMyReason = Utils.findRequiredViewAsType(source, R.id.et_my_reason, "field 'etMyReason'", EditText.class);
    target.tvSystemQuotation = Utils.findRequiredViewAsType(source, R.id.tv_system_quotation, "field 'tvSystemQuotation'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", TextView.class);
    // The submit view is kept so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit_quotation, "field 'btnSubmitQuotation' and method 'onClick'");
    target.btnSubmitQuotation = Utils.castView(view, R.id.btn_submit_quotation, "field 'btnSubmitQuotation'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutOfUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_of_user_info, "field 'layoutOfUserInfo'", LinearLayout.class);
    // The grid is bound as OtherGridView, so the layout must use that class for this id.
    target.ogvImage = Utils.findRequiredViewAsType(source, R.id.ogv_image, "field 'ogvImage'", OtherGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuotationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMyPrice = null;
    target.etMyReason = null;
    target.tvSystemQuotation = null;
    target.etReason = null;
    target.btnSubmitQuotation = null;
    target.layoutOfUserInfo = null;
    target.ogvImage = null;

    // Removing the listener stops the button calling back into the activity once the fields are
    // cleared.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
