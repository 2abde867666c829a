/*
 * Lists ProgressPayBean payment records. Each row shows the fee after a currency sign, followed by
 * a fixed label, and the creation time split into a date part and a time part. The LayoutInflater
 * is built once in the constructor and reused by onCreate. onBind re-reads the base adapter's data
 * through getmDatas each time.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.ProgressPayBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryAdapter extends BaseRecyclerAdapter<ProgressPayBean> {
    private Context mContext;
    /**
     * The initial empty list is replaced by the getmDatas result on every bind.
     */
    private List<ProgressPayBean> payBeanList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public PaymentHistoryAdapter(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches the row itself.
        return new PaymentHisViewHolder(mLayoutInflater.inflate(R.layout.item_of_progress_pay, parent, false));
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, Object payload) {
        payBeanList = getmDatas();
        PaymentHisViewHolder paymentHisViewHolder = (PaymentHisViewHolder) holder;
        // The two tab characters separate the amount from the label that follows it.
        paymentHisViewHolder.tvPay.setText("￥"+payBeanList.get(position).getFee() + "\t\t支付金额");
        String dateTime = payBeanList.get(position).getCreateTime();
        // Takes characters 0 to 9 and 11 to 18 of createTime, skipping index 10 between them, so
        // the string needs at least 19 characters or substring throws.
        paymentHisViewHolder.tvPayTime.setText(dateTime.substring(0,10)+"\t\t"+(dateTime.substring(11,19)));
    }


    class PaymentHisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;

        public PaymentHisViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
