/*
 * Attaches DataFillActivity's text, edit, button and row views to its fields by id, and points
 * clicks on the submit button and seven of the rows to its single onClick. For each clickable view
 * it also keeps a private field, so unbind can later remove that view's listener. unbind nulls
 * every activity field and every listener in turn, and may be called only once.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class DataFillActivity_ViewBinding implements Unbinder {
    private DataFillActivity target;

    /**
     * One held view per clickable view, eight in all. The order here differs from the order they
     * are bound below, which has no effect.
     */
    private View view_rl_work;
    private View view_btn_submit;
    private View view_rl_sex;
    private View view_rl_banzu;
    private View view_rl_city;
    private View view_rl_nian;
    private View view_rl_yeji;
    private View view_rl_channel;

    @UiThread
    public DataFillActivity_ViewBinding(DataFillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataFillActivity_ViewBinding(final DataFillActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: found once as a plain View, then cast for the
        // activity's field and stored for unbind.
        View view;
        // Plain fields are found and type-checked in one step and get no listener.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBan = Utils.findRequiredViewAsType(source, R.id.tv_ban, "field 'tvBan'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvTol = Utils.findRequiredViewAsType(source, R.id.tv_tol, "field 'tvTol'", TextView.class);
        target.etSuccess = Utils.findRequiredViewAsType(source, R.id.et_success, "field 'etSuccess'", EditText.class);
        target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
        target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.etJoin = Utils.findRequiredViewAsType(source, R.id.et_join, "field 'etJoin'", EditText.class);
        target.etSpecialty = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'etSpecialty'", EditText.class);
        // The description names both the field and the method, so a missing view reports both in
        // the error.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        // castView checks the type of the view already found, so no second lookup is needed.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view_btn_submit = view;
        // Debounced: a second click that arrives before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click lands in the same onClick, so the activity has to tell the views
                // apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        view_rl_sex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onClick'");
        target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
        view_rl_city = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlAddress is bound only as a field; this binding sets no click listener on it.
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        // The remaining rows follow the same pattern: found once, cast into the field, held for
        // unbind, and given a debounced listener.
        view = Utils.findRequiredView(source, R.id.rl_nian, "field 'rlNian' and method 'onClick'");
        target.rlNian = Utils.castView(view, R.id.rl_nian, "field 'rlNian'", RelativeLayout.class);
        view_rl_nian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onClick'");
        target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
        view_rl_work = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yeji, "field 'rlYeji' and method 'onClick'");
        target.rlYeji = Utils.castView(view, R.id.rl_yeji, "field 'rlYeji'", RelativeLayout.class);
        view_rl_yeji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_banzu, "field 'rlBanzu' and method 'onClick'");
        target.rlBanzu = Utils.castView(view, R.id.rl_banzu, "field 'rlBanzu'", RelativeLayout.class);
        view_rl_banzu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_channel, "field 'rlChannel' and method 'onClick'");
        target.rlChannel = Utils.castView(view, R.id.rl_channel, "field 'rlChannel'", RelativeLayout.class);
        view_rl_channel = view;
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
        DataFillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails on the check above.
        this.target = null;

        // Each field is nulled, so the activity holds no views once unbound.
        target.tvSex = null;
        target.tvBan = null;
        target.tvCity = null;
        target.etAddress = null;
        target.tvTol = null;
        target.etSuccess = null;
        target.tvYears = null;
        target.tvAchievement = null;
        target.tvChannel = null;
        target.etJoin = null;
        target.etSpecialty = null;
        target.btnSubmit = null;
        target.rlSex = null;
        target.rlCity = null;
        target.rlAddress = null;
        target.rlNian = null;
        target.rlWork = null;
        target.rlYeji = null;
        target.rlBanzu = null;
        target.rlChannel = null;

        // Listeners come off the held views, so those views no longer reach the activity through
        // them.
        view_rl_work.setOnClickListener(null);
        view_rl_work = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_rl_sex.setOnClickListener(null);
        view_rl_sex = null;
        view_rl_banzu.setOnClickListener(null);
        view_rl_banzu = null;
        view_rl_city.setOnClickListener(null);
        view_rl_city = null;
        view_rl_nian.setOnClickListener(null);
        view_rl_nian = null;
        view_rl_yeji.setOnClickListener(null);
        view_rl_yeji = null;
        view_rl_channel.setOnClickListener(null);
        view_rl_channel = null;
    }
}
