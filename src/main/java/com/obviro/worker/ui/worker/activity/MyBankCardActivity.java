package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obviro.worker.R;
import com.obviro.worker.adapter.MyBankQuickAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.MyBankCardBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the bound bank cards. Tapping one returns Bank, Branch and Account with RESULT_OK and
 * closes the screen.
 */
public class MyBankCardActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
	@BindView(R.id.myBankRecycler)
	RecyclerView myBankRecycler;
	@BindView(R.id.noDataLayout)
	RelativeLayout noDataLayout;
	private MyBankQuickAdapter mMyBankQuickAdapter;
	private List<MyBankCardBean> myBankCardBeanList = new ArrayList<>();
	private String mBankNum;

	@Override
	protected int setActivityContentView() {
		return R.layout.activity_my_bank_cark;
	}

	@Override
	protected void init() {
		setDefaultTitle("我的银行卡", "添加", 0, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(MyBankCardActivity.this, BondBankCardActivity.class), 1001);
			}
		});
		setAdapter();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads on every onStart. Returning from the add-card screen also queues a load through
		// onActivityResult.
		mHandler.sendEmptyMessage(1);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					HttpApiImpl.getInstance().workerBondedBank(new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								if (object.getInt("status") == 0) {
									myBankCardBeanList = JsonUtil.getObjects(object.getJSONArray("records").toString(), MyBankCardBean.class);
									// An empty record list and a non-zero status both end with the
									// no-data layout showing.
									if (myBankCardBeanList.size() > 0) {
										noDataLayout.setVisibility(View.GONE);
										myBankRecycler.setVisibility(View.VISIBLE);
										mMyBankQuickAdapter.replaceData(myBankCardBeanList);
										myBankCardBeanList.clear();
									} else {
										myBankRecycler.setVisibility(View.GONE);
										noDataLayout.setVisibility(View.VISIBLE);
									}
								} else {
									myBankRecycler.setVisibility(View.GONE);
									noDataLayout.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							// On failure the views keep whatever they showed last; only a toast
							// appears.
							MToast.showToast("亲，网络不给力哦~");
						}
					});
					break;
			}
		}
	};

	/**
	 * The adapter must exist before any load reply arrives, because the success path calls
	 * replaceData on it.
	 */
	private void setAdapter() {
		mMyBankQuickAdapter = new MyBankQuickAdapter();
		LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		myBankRecycler.setLayoutManager(manager);
		myBankRecycler.setAdapter(mMyBankQuickAdapter);
		mMyBankQuickAdapter.setOnItemClickListener(this);
		mMyBankQuickAdapter.openLoadAnimation();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The adapter holds MyBankCardBean items, so the cast matches. These three extras are the
		// whole result.
		MyBankCardBean item = (MyBankCardBean) adapter.getItem(position);
		mActivity.setResult(RESULT_OK, new Intent().putExtra("Bank",item.getBank())
				.putExtra("Branch",item.getBranch())
				.putExtra("Account",item.getAccount()));
		mActivity.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the add-card screen reloads whatever its result code is.
		if (requestCode == 1001) {
			mHandler.sendEmptyMessage(1);
		}else if(resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}
}
