/*
 * Looks up CommonDetailsActivity's title TextView and container LinearLayout in the given root
 * view and assigns them to its fields, then sets both back to null in unbind. Passing only the
 * activity uses its decor view as the root, so the binding must be made after the content view is
 * set.
 */
package com.obviro.worker.ui.worker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class CommonDetailsActivity_ViewBinding implements Unbinder {
    private CommonDetailsActivity target;

    @UiThread
    public CommonDetailsActivity_ViewBinding(CommonDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDetailsActivity_ViewBinding(final CommonDetailsActivity target, View source) {
        this.target = target;

        target.tvInDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_in_default_title, "field 'tvInDefaultTitle'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        target.tvInDefaultTitle = null;
        target.container = null;
    }
}
