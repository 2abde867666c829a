/*
 * Generated ButterKnife binding for LeaderRankAdapter.LeaderRankViewHolder. The constructor finds
 * R.id.tv_common in the row and casts it to TextView, which throws if it is absent or of another
 * type. unbind clears that field.
 */
package com.obviro.worker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class LeaderRankAdapter$LeaderRankViewHolder_ViewBinding implements Unbinder {
  private LeaderRankAdapter.LeaderRankViewHolder target;

  @UiThread
  public LeaderRankAdapter$LeaderRankViewHolder_ViewBinding(LeaderRankAdapter.LeaderRankViewHolder target,
      View source) {
    this.target = target;

    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderRankAdapter.LeaderRankViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommon = null;
  }
}
