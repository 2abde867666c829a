/*
 * Stand-in for hongyang's flowlayout library (com.zhy.view.flowlayout, not served): a
 * FlowLayout filled from a TagAdapter. Every tag is wrapped in a checkable frame; a tap
 * toggles that tag's checked state (state_checked and selected, so selector backgrounds in the
 * tag view follow it) and then reports the tap to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new HashSet<Integer>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Shows one tag per adapter item; any previous selection is cleared. */
    public void setAdapter(TagAdapter<?> adapter) {
        if (mAdapter != null && mAdapter != adapter && mAdapter.getHost() == this) {
            mAdapter.attachTo(null);
        }
        mAdapter = adapter;
        mSelected.clear();
        if (adapter != null) {
            adapter.attachTo(this);
        }
        rebuild();
    }

    /** Called by TagAdapter.notifyDataChanged(); checked tags that still exist stay checked. */
    void onDataChanged() {
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        Set<Integer> kept = new HashSet<Integer>();
        for (Integer position : mSelected) {
            if (position < count) {
                kept.add(position);
            }
        }
        mSelected.clear();
        mSelected.addAll(kept);
        for (int i = 0; i < count; i++) {
            View tag = viewFor(mAdapter, i);
            addTag(tag, i);
        }
    }

    private <T> View viewFor(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void addTag(final View tag, final int position) {
        final TagView holder = new TagView(getContext());
        ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
        ViewGroup.LayoutParams holderParams = tagParams == null
                ? generateDefaultLayoutParams() : generateLayoutParams(tagParams);
        tag.setDuplicateParentStateEnabled(true);
        if (tag.getParent() instanceof ViewGroup) {
            ((ViewGroup) tag.getParent()).removeView(tag);
        }
        holder.addView(tag, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.setChecked(mSelected.contains(position));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always toggles the tag, with no limit on how many tags are checked; the
                // library's max_select attribute (unlimited by default) is not read here, so a
                // layout set to single choice still lets several tags be checked.
                boolean checked = !holder.isChecked();
                holder.setChecked(checked);
                if (checked) {
                    mSelected.add(position);
                } else {
                    mSelected.remove(position);
                }
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            }
        });
        addView(holder, holderParams);
    }

    /** The frame around one tag: takes all its touches and carries the checked state. */
    private static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
            setSelected(checked);
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
