/*
 * Finds each of the twenty profile-page views under a root view and stores it in the matching
 * MyHomePageActivity field. unbind sets all twenty back to null. No click listeners are attached
 * here, so the fields are the only state to clear.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.obviro.worker.R;

public class MyHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null here means the bindings were already
     * released.
     */
    private MyHomePageActivity target;

    @UiThread
    public MyHomePageActivity_ViewBinding(MyHomePageActivity target) {
        // The search starts at the window's decor view, so the activity's content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHomePageActivity_ViewBinding(MyHomePageActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not of the given
        // class, and the message names the field. A layout change that drops or retypes one of
        // these views therefore fails here, not later in init or in the request callback.
        target.mIvInMyInfoTx = Utils.findRequiredViewAsType(source, R.id.iv_in_my_info_tx, "field 'mIvInMyInfoTx'", ImageView.class);
        target.mTvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'mTvInfoName'", TextView.class);
        target.mTvInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_info_number, "field 'mTvInfoNumber'", TextView.class);
        // mTvInMyInfoAuth is bound as an ImageView despite its prefix, which matches its declared
        // type in the activity.
        target.mTvInMyInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_in_my_info_auth, "field 'mTvInMyInfoAuth'", ImageView.class);
        target.mTvInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_info_auth, "field 'mTvInfoAuth'", TextView.class);
        target.mIvInfoNoAuth = Utils.findRequiredViewAsType(source, R.id.iv_info_no_auth, "field 'mIvInfoNoAuth'", ImageView.class);
        target.mIvInfoYesAuth = Utils.findRequiredViewAsType(source, R.id.iv_info_yes_auth, "field 'mIvInfoYesAuth'", ImageView.class);
        target.mTvInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'mTvInfoContent'", TextView.class);
        target.mIvInMyInfoCash = Utils.findRequiredViewAsType(source, R.id.iv_in_my_info_cash, "field 'mIvInMyInfoCash'", ImageView.class);
        target.mTvInfoCash = Utils.findRequiredViewAsType(source, R.id.tv_info_cash, "field 'mTvInfoCash'", TextView.class);
        target.mIvInfoNoCash = Utils.findRequiredViewAsType(source, R.id.iv_info_no_cash, "field 'mIvInfoNoCash'", ImageView.class);
        target.mIvInfoYesCash = Utils.findRequiredViewAsType(source, R.id.iv_info_yes_cash, "field 'mIvInfoYesCash'", ImageView.class);
        target.mTvInfoContent1 = Utils.findRequiredViewAsType(source, R.id.tv_info_content1, "field 'mTvInfoContent1'", TextView.class);
        // This RatingBar is the hedgehog library's class, not android.widget.RatingBar. The view
        // in the layout must be that type for the cast to succeed.
        target.mRbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'mRbGrade'", RatingBar.class);
        target.mTvInfoClean = Utils.findRequiredViewAsType(source, R.id.tv_info_clean, "field 'mTvInfoClean'", TextView.class);
        target.mTvInfoArrive = Utils.findRequiredViewAsType(source, R.id.tv_info_arrive, "field 'mTvInfoArrive'", TextView.class);
        target.mTvInfoGood = Utils.findRequiredViewAsType(source, R.id.tv_info_good, "field 'mTvInfoGood'", TextView.class);
        target.mTvInfoWonderful = Utils.findRequiredViewAsType(source, R.id.tv_info_wonderful, "field 'mTvInfoWonderful'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHomePageActivity target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object lives on. Any
        // later code that touches these fields, such as a request callback arriving after unbind,
        // would find null.
        target.mIvInMyInfoTx = null;
        target.mTvInfoName = null;
        target.mTvInfoNumber = null;
        target.mTvInMyInfoAuth = null;
        target.mTvInfoAuth = null;
        target.mIvInfoNoAuth = null;
        target.mIvInfoYesAuth = null;
        target.mTvInfoContent = null;
        target.mIvInMyInfoCash = null;
        target.mTvInfoCash = null;
        target.mIvInfoNoCash = null;
        target.mIvInfoYesCash = null;
        target.mTvInfoContent1 = null;
        target.mRbGrade = null;
        target.mTvInfoClean = null;
        target.mTvInfoArrive = null;
        target.mTvInfoGood = null;
        target.mTvInfoWonderful = null;
        target.mTvGrade = null;
        target.mTvOrderAmount = null;
    }
}
