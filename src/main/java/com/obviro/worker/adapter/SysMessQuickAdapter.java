/*
 * Shows system message rows, with the title and time as plain text and the message body parsed as
 * HTML.
 */
package com.obviro.worker.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.R;
import com.obviro.worker.bean.MessageListBean;

@SuppressWarnings("DefaultFileTemplate")
public class SysMessQuickAdapter extends BaseQuickAdapter<MessageListBean,BaseViewHolder> {

    public SysMessQuickAdapter() {
        super(R.layout.item_of_system_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        helper.setText(R.id.tv_of_message_list_title, item.getMessagetitle());
        // Html.fromHtml turns tags in the message into styled spans, so markup is displayed
        // formatted instead of as raw tags.
        helper.setText(R.id.tv_of_message_list_content, Html.fromHtml(item.getMessage()));
        helper.setText(R.id.tv_of_message_time, item.getCreateTime());

    }
}
