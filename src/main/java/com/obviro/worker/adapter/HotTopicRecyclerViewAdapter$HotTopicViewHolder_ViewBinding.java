/*
 * Generated ButterKnife binding for HotTopicRecyclerViewAdapter.HotTopicViewHolder. The
 * constructor fills the holder's image view and three text views from the row, and each lookup
 * throws if its id is missing or the view has the wrong type. unbind sets all four fields back to
 * null.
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

public class HotTopicRecyclerViewAdapter$HotTopicViewHolder_ViewBinding implements Unbinder {
  private HotTopicRecyclerViewAdapter.HotTopicViewHolder target;

  @UiThread
  public HotTopicRecyclerViewAdapter$HotTopicViewHolder_ViewBinding(HotTopicRecyclerViewAdapter.HotTopicViewHolder target,
      View source) {
    this.target = target;

    target.ivHottopic = Utils.findRequiredViewAsType(source, R.id.iv_hottopic, "field 'ivHottopic'", ImageView.class);
    target.tvHottopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_hottopic_title, "field 'tvHottopicTitle'", TextView.class);
    target.tvHottopicScore = Utils.findRequiredViewAsType(source, R.id.tv_hottopic_score, "field 'tvHottopicScore'", TextView.class);
    target.tvHottopicNum = Utils.findRequiredViewAsType(source, R.id.tv_hottopic_num, "field 'tvHottopicNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicRecyclerViewAdapter.HotTopicViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHottopic = null;
    target.tvHottopicTitle = null;
    target.tvHottopicScore = null;
    target.tvHottopicNum = null;
  }
}
