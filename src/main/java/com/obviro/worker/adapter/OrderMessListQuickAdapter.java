/*
 * Renders order message rows, setting the title, creation time and order number as text. The
 * isrequested flag decides whether the allocation icon shows, and step picks one of nine fixed
 * status labels. Both values are copied into fields on every convert call before use, so those
 * fields only ever hold the most recently bound row's values.
 */
package com.obviro.worker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.R;
import com.obviro.worker.bean.MessageListBean;

@SuppressWarnings("DefaultFileTemplate")
public class OrderMessListQuickAdapter extends BaseQuickAdapter<MessageListBean,BaseViewHolder> {
    /**
     * Values 0, 1 and 2 are handled; any other value leaves the icon's visibility as the reused
     * row last had it.
     */
    private int mIsrequested;
    private int mStep;

    public OrderMessListQuickAdapter() {
        super(R.layout.item_of_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        ImageView assignImageView = helper.getView(R.id.iv_order_allocation);
        LinearLayout rootView = helper.getView(R.id.ll_message);
        TextView statusView = helper.getView(R.id.tv_message_list_status);
        helper.setText(R.id.tv_of_message_list_con, item.getTitle());
        helper.setText(R.id.tv_of_message_time, item.getCreateTime() );
        helper.setText(R.id.tv_of_message_orderno,"订单号："+item.getOrderno());

        mIsrequested = item.getIsrequested();
        mStep = item.getStep();
        // Any step outside 1 to 9 leaves the status text unchanged.
        if (mIsrequested==0){
            assignImageView.setVisibility(View.GONE);
        }else if (mIsrequested==1){
            assignImageView.setVisibility(View.VISIBLE);
            // Only flag 1 removes the row root's click listener; the other flag values leave it
            // untouched.
            rootView.setOnClickListener(null);
        }else if (mIsrequested==2){
            // Flag 2 shows the icon the same way flag 1 does, but keeps any click listener already
            // on the root.
            assignImageView.setVisibility(View.VISIBLE);

        }
        if (mStep==1){
            statusView.setText("新订单");

        }else if (mStep==2){
            statusView.setText("系统分配订单成功");
        }else if (mStep==3){
            statusView.setText("师傅已接单");
        }else if (mStep==4){
            statusView.setText("等待师傅报价");
        }else if (mStep==5){
            statusView.setText("确认报价");
        }else if (mStep==6){
            statusView.setText("现场施工中");
        }else if (mStep==7){
            statusView.setText("施工完成");
        }else if (mStep==8){
            statusView.setText("验收");
        }else if (mStep==9){
            statusView.setText("客户支付");
        }
    }
}
