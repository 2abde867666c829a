/*
 * Binds WorkActivity's single TagFlowLayout field from the source view, which defaults to the
 * window's decor view; unbind nulls that field and throws IllegalStateException if it is called a
 * second time.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WorkActivity_ViewBinding implements Unbinder {
    private WorkActivity target;

    @UiThread
    public WorkActivity_ViewBinding(WorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkActivity_ViewBinding(WorkActivity target, View source) {
        this.target = target;

        // Fails with an exception naming mFlowWork if the id is missing or the view is not a
        // TagFlowLayout.
        target.mFlowWork = Utils.findRequiredViewAsType(source, R.id.flow_work, "field 'mFlowWork'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowWork = null;
    }
}
