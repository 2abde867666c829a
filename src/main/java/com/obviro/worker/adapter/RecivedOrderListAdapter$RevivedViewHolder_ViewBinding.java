/*
 * Connects the six views of RecivedOrderListAdapter.RevivedViewHolder, one ImageView and five
 * TextViews, to their matching ids in the row view, and clears them all in unbind. Both methods
 * handle the same set of fields. Adding a view to the holder therefore means adding it to the
 * constructor and to unbind.
 */
package com.obviro.worker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class RecivedOrderListAdapter$RevivedViewHolder_ViewBinding implements Unbinder {
    private RecivedOrderListAdapter.RevivedViewHolder target;

    @UiThread
    public RecivedOrderListAdapter$RevivedViewHolder_ViewBinding(RecivedOrderListAdapter.RevivedViewHolder target, View source) {
        this.target = target;

        // Each lookup requires its id in source with the stated type; a missing or mistyped view
        // stops the constructor at that lookup, leaving the later fields unset.
        target.ivOrderInIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_in_icon, "field 'ivOrderInIcon'", ImageView.class);
        target.tvOrderInTypical = Utils.findRequiredViewAsType(source, R.id.tv_order_in_typical, "field 'tvOrderInTypical'", TextView.class);
        target.tvOrderInCity = Utils.findRequiredViewAsType(source, R.id.tv_order_in_city, "field 'tvOrderInCity'", TextView.class);
        target.tvOrderInRegion = Utils.findRequiredViewAsType(source, R.id.tv_order_in_region, "field 'tvOrderInRegion'", TextView.class);
        target.tvOrderInTime = Utils.findRequiredViewAsType(source, R.id.tv_order_in_time, "field 'tvOrderInTime'", TextView.class);
        target.tvOrderInStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_in_status, "field 'tvOrderInStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecivedOrderListAdapter.RevivedViewHolder target = this.target;

        // A null target means the bindings were already released, so a repeat call throws instead
        // of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivOrderInIcon = null;
            target.tvOrderInTypical = null;
            target.tvOrderInCity = null;
            target.tvOrderInRegion = null;
            target.tvOrderInTime = null;
            target.tvOrderInStatus = null;
            this.target = null;
        }
    }
}
