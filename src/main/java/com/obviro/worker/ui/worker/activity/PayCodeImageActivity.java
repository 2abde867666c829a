/*
 * Displays a fixed payment-code layout chosen from the launching Intent's "image" extra. A value
 * of 1001 gives the Alipay layout, and any other value, including a missing extra read as 0, gives
 * the WeChat layout.
 */
package com.obviro.worker.ui.worker.activity;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;

public class PayCodeImageActivity extends BaseActivity {

    private int isSoure;
    // 1001 显示支付宝付款码，其余显示微信付款码
    @Override
    protected int setActivityContentView() {
        // The extra is read while the layout id is being chosen, so the choice is made once per
        // launch.
        isSoure = getIntent().getIntExtra("image",0);
        if(isSoure == 1001){
            return R.layout.activity_alipay;
        }else{
            return R.layout.activity_weixin;
        }
    }

    @Override
    protected void init() {
    }
}
