/*
 * Connects MyInformationActivity to its layout: the constructor looks up twenty views in source,
 * stores them in the activity's fields, and wires four clickable views to the activity's onClick,
 * while unbind undoes both. The single-argument constructor uses the window's decor view as
 * source, so the content view must already be set when it is called. The four clickable views are
 * also kept here, because unbind needs them to remove the listeners after the activity's own
 * fields are cleared.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.obviro.worker.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks that the bindings are already released.
     */
    private MyInformationActivity target;

    /**
     * Each of these four keeps one clickable view so its listener can be detached in unbind; the
     * activity itself never sees them.
     */
    private View view2131296847;
    private View view2131296848;
    private View view2131296846;
    private View view2131296490;

    @UiThread
    public MyInformationActivity_ViewBinding(MyInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception quoting the given field description if the id is
        // missing from source or the view is not of the requested class.
        target.mIvInMyInfoTx = Utils.findRequiredViewAsType(source, R.id.iv_in_my_info_tx, "field 'mIvInMyInfoTx'", ImageView.class);
        target.mTvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'mTvInfoName'", TextView.class);
        target.mTvInInformationOfNumber = Utils.findRequiredViewAsType(source, R.id.tv_in_information_of_number, "field 'mTvInInformationOfNumber'", TextView.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvInMyInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_in_my_info_auth, "field 'mTvInMyInfoAuth'", ImageView.class);
        target.mTvInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_info_auth, "field 'mTvInfoAuth'", TextView.class);
        target.mIvInfoNoAuth = Utils.findRequiredViewAsType(source, R.id.iv_info_no_auth, "field 'mIvInfoNoAuth'", ImageView.class);
        target.mIvInfoYesAuth = Utils.findRequiredViewAsType(source, R.id.iv_info_yes_auth, "field 'mIvInfoYesAuth'", ImageView.class);
        target.mTvInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'mTvInfoContent'", TextView.class);
        target.mIvInMyInfoCash = Utils.findRequiredViewAsType(source, R.id.iv_in_my_info_cash, "field 'mIvInMyInfoCash'", ImageView.class);
        target.mTvInfoCash = Utils.findRequiredViewAsType(source, R.id.tv_info_cash, "field 'mTvInfoCash'", TextView.class);
        target.mIvInfoNoCash = Utils.findRequiredViewAsType(source, R.id.iv_info_no_cash, "field 'mIvInfoNoCash'", ImageView.class);
        target.mIvInfoYesCash = Utils.findRequiredViewAsType(source, R.id.iv_info_yes_cash, "field 'mIvInfoYesCash'", ImageView.class);
        target.mRbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'mRbGrade'", RatingBar.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvInfoClean = Utils.findRequiredViewAsType(source, R.id.tv_info_clean, "field 'mTvInfoClean'", TextView.class);
        target.mTvInfoArrive = Utils.findRequiredViewAsType(source, R.id.tv_info_arrive, "field 'mTvInfoArrive'", TextView.class);
        target.mTvInfoGood = Utils.findRequiredViewAsType(source, R.id.tv_info_good, "field 'mTvInfoGood'", TextView.class);
        target.mTvInfoWonderful = Utils.findRequiredViewAsType(source, R.id.tv_info_wonderful, "field 'mTvInfoWonderful'", TextView.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        // Click targets are looked up without a type check, since only setOnClickListener is
        // needed on them.
        view = Utils.findRequiredView(source, R.id.rl_in_information_of_more, "method 'onClick'");
        view2131296847 = view;
        // The debouncing listener drops a tap that arrives before clicks are re-enabled after the
        // previous one, then forwards the clicked view to target.onClick, where its id selects the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_in_information_of_psw, "method 'onClick'");
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_in_information_of_clear, "method 'onClick'");
        view2131296846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        view2131296490 = view;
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
        MyInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.mIvInMyInfoTx = null;
        target.mTvInfoName = null;
        target.mTvInInformationOfNumber = null;
        target.mTvOrderAmount = null;
        target.mTvInMyInfoAuth = null;
        target.mTvInfoAuth = null;
        target.mIvInfoNoAuth = null;
        target.mIvInfoYesAuth = null;
        target.mTvInfoContent = null;
        target.mIvInMyInfoCash = null;
        target.mTvInfoCash = null;
        target.mIvInfoNoCash = null;
        target.mIvInfoYesCash = null;
        target.mRbGrade = null;
        target.mTvGrade = null;
        target.mTvInfoClean = null;
        target.mTvInfoArrive = null;
        target.mTvInfoGood = null;
        target.mTvInfoWonderful = null;
        target.mTvClear = null;

        // The listeners are detached from the views stored here, which are still held after the
        // activity's fields have been nulled.
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296846.setOnClickListener(null);
        view2131296846 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
    }
}
