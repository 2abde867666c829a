/*
 * Shows a screen with two buttons that open PayCodeImageActivity, passing 1001 in the "image"
 * extra for the Alipay button and 1002 for the WeChat button.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;

public class PayCodeActivity extends BaseActivity {

    @BindView(R.id.tv_in_login_title)
    TextView tvInLoginTitle;


    @Override
    protected int setActivityContentView() {
        return R.layout.activity_pay_code;
    }

    @Override
    protected void init() {
        setLoginTitle("付款码");
        // The title view is made visible explicitly after the title is set.
        tvInLoginTitle.setVisibility(View.VISIBLE);
    }

    // 1001 支付宝付款码, 1002 微信付款码
    @OnClick({R.id.btn_alipay, R.id.btn_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alipay:
                // These values must match the 1001 check in PayCodeImageActivity. Any other value
                // there shows the WeChat layout.
                startActivity(new Intent(mActivity,PayCodeImageActivity.class).putExtra("image",1001));
                break;
            case R.id.btn_weixin:
                startActivity(new Intent(mActivity,PayCodeImageActivity.class).putExtra("image",1002));
                break;
        }
    }
}
