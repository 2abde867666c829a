/*
 * Fills each bank-card row with the bank name, the branch and the account number, with the account
 * passed through StringReplaceUtil.getStarString before it is shown.
 */
package com.obviro.worker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obviro.worker.R;
import com.obviro.worker.bean.MyBankCardBean;
import com.obviro.worker.utils.StringReplaceUtil;

@SuppressWarnings("DefaultFileTemplate")
public class MyBankQuickAdapter extends BaseQuickAdapter<MyBankCardBean, BaseViewHolder> {


    public MyBankQuickAdapter() {
        super(R.layout.item_of_my_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardBean item) {
        helper.setText(R.id.tv_bank_name,item.getBank());
        helper.setText(R.id.tv_branch,item.getBranch());
        String account = item.getAccount();
        // The span passed is 0 to length minus 4; for a 16-character account that is 0 to 12,
        // which leaves the last four characters outside it.
        helper.setText(R.id.tv_bank_num, (StringReplaceUtil.getStarString(account, 0, account.length() - 4)));
    }
}
