/*
 * Feeds a list of AddBankBean rows to a list widget through BaseAdapter, showing each row's bank
 * name in an item_of_add_bank view. The constructor stores the caller's list itself, so rows the
 * caller adds or removes show up once the widget redraws.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.bean.AddBankBean;

import java.util.List;

/**
 * The banks a card can be bound to, as spinner rows.
 */
public class AddBankAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AddBankBean> mDatas;

    public AddBankAdapter(Context context, List<AddBankBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public AddBankBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the widget offers one; only a fresh row is inflated, with
        // attachToRoot false because the parent adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_add_bank, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_add_bank)).setText(mDatas.get(position).getBank());
        return convertView;
    }
}
