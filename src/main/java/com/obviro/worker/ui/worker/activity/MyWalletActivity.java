package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {
	@BindView(R.id.tv_my_balance)
	TextView tvMyBalance;
	@BindView(R.id.btn_balance)
	Button btnBalance;

	private double banlance;
	private int mBonuspoint;

	@Override
	protected int setActivityContentView() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void init() {
		setDefaultTitle("我的钱包");
		mHandler.sendEmptyMessage(1);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								// Balance is read before Bonuspoint. If Bonuspoint is missing, the
								// new balance is kept but the display update is skipped.
								banlance = object.getDouble("Balance");
								mBonuspoint =object.getInt("Bonuspoint");
								// A zero balance shows the layout's own text, ￥0.00, instead of a
								// formatted zero.
								if (banlance != 0) {
									tvMyBalance.setText("￥" + IUtils.formatDouble2(banlance));
								} else {
									tvMyBalance.setText("￥0.00");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							MToast.showToast("亲，网络不给力哦~");
						}
					});
					break;
			}
		}
	};

	@OnClick({R.id.btn_balance})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_balance:
				if (ButtonUtils.isFastDoubleClick()) {
					return;
				}
				// Passes the last fetched values. Before the first successful reply, both are 0.
				startActivityForResult(new Intent(this,BalanceCashActivity.class)
						.putExtra("banlance",banlance)
						.putExtra("Bonuspoint",mBonuspoint),1001);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The balance is fetched again after the cash screen closes, whatever its result.
		if (requestCode == 1001) {
			mHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}
}
