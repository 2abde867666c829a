/*
 * Grid adapter for image URLs added one at a time through addData, which appends and refreshes.
 * Each cell is a square ImageView loaded by the shared ImageLoader with App.options. Tapping a
 * cell opens ImageCheckActivity with the whole list and the tapped index.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.pictrue.ImageCheckActivity;

import java.util.ArrayList;

/**
 * describe： 广告招商，酒店拓展信息内容图片展示adapter
 */

public class GridViewAdapter extends BaseAdapter {
    Context mContext;
    private ArrayList<String> datas = new ArrayList<>();

    public GridViewAdapter(Context context) {
        mContext = context;
    }

    public void addData(String data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the URL at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view is ignored.
        View view_result = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, null);
        ImageView imageView = view_result.findViewById(R.id.expression_grid_item_image);
        // Each side is a quarter of the screen width; for example, a 1080 px wide screen gives 270
        // × 270 px cells.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(IUtils.getScreenWidth(mContext) / 4, IUtils.getScreenWidth(mContext) / 4);
        imageView.setLayoutParams(layoutParams);
        // Relies on App.options having been set in App.onCreate.
        ImageLoader.getInstance().displayImage(datas.get(i), imageView, App.options);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter's own list and the final index i captured for this cell.
                ImageCheckActivity.invokeLocalImagelStartActivity(mContext, datas, i);
            }
        });
        return view_result;
    }
}
