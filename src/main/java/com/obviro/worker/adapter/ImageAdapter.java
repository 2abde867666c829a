/*
 * Grid adapter for image paths that are added one at a time through addData, which appends and
 * refreshes. Each path is shown in a cell inflated from item_maintenance_image and loaded through
 * GlideImageLoader.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obviro.worker.R;
import com.obviro.worker.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： 维保上传图片要用的adapter
 */

public class ImageAdapter extends BaseAdapter {
    Context mContext;
    List<String> mData = new ArrayList<>();
    private GlideImageLoader glideImageLoader = new GlideImageLoader();


    public ImageAdapter(Context context) {
        mContext = context;
        notifyDataSetChanged();
    }

    public void addData(String path) {
        mData.add(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The layout root is cast to ImageView, so that layout's root must be an ImageView. A new
        // cell is inflated on every call.
        ImageView myGrid = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_image, viewGroup, false);
        // getItem returns the stored String, so toString gives the path unchanged.
        glideImageLoader.displayImage(mContext,getItem(position).toString(),myGrid);
        return myGrid;
    }
}
