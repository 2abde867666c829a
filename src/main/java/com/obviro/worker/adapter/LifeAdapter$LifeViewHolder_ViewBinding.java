/*
 * Binds and releases the single TextView field of LifeAdapter.LifeViewHolder. The constructor
 * looks the field up in the row view, and unbind clears both that field and the stored holder.
 */
package com.obviro.worker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class LifeAdapter$LifeViewHolder_ViewBinding implements Unbinder {
    private LifeAdapter.LifeViewHolder target;

    @UiThread
    public LifeAdapter$LifeViewHolder_ViewBinding(LifeAdapter.LifeViewHolder target, View source) {
        this.target = target;

        // The lookup requires tv_common to exist in source as a TextView, and the quoted field
        // name is used to report it when it does not.
        target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeAdapter.LifeViewHolder target = this.target;

        // The target field acts as the bound flag, so a second unbind call throws once the first
        // has nulled it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvCommon = null;
            this.target = null;
        }
    }
}
