/*
 * Stand-in for hongyang's flowlayout library (com.zhy.view.flowlayout, not served): the data
 * source of a TagFlowLayout; getView builds the view of one tag.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Unlike the library's adapter, this has no setSelectedList and no onSelected or unSelected hooks.
 */
public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    private TagFlowLayout mHost;

    /** Keeps the caller's list itself, so later changes show after notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /** Builds the view of the tag at position; the layout adds it itself. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the TagFlowLayout this adapter is set on. */
    public void notifyDataChanged() {
        if (mHost != null) {
            mHost.onDataChanged();
        }
    }

    void attachTo(TagFlowLayout host) {
        mHost = host;
    }

    TagFlowLayout getHost() {
        return mHost;
    }
}
