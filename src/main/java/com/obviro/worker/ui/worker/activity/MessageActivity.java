package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.MessageListBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows two message channels, order ("1") and system ("2"). Each channel has a latest-title line
 * and an unread marker.
 */
public class MessageActivity extends BaseActivity {
	@BindView(R.id.tv_order_in_message)
	TextView tvOrderInMessage;
	@BindView(R.id.rl_order_in_message)
	RelativeLayout rlOrderInMessage;
	@BindView(R.id.tv_order_in_system)
	TextView tvOrderInSystem;
	@BindView(R.id.tv_order_in_system_con)
	TextView tvOrderInSystemCon;
	@BindView(R.id.rl_order_in_system)
	RelativeLayout rlOrderInSystem;
	@BindView(R.id.iv_order_in_num)
	ImageView ivOrderInNum;
	@BindView(R.id.iv_order_in_system_num)
	ImageView ivOrderInSystemNum;

	private List<MessageListBean> messageBeanList = new ArrayList<>();
	private int mUnreadnum;
	private int mUnreadtimestamp;

	@Override
	protected int setActivityContentView() {
		return R.layout.activity_message;
	}

	@Override
	protected void init() {
		setDefaultTitle("消息");
		mHandler.sendEmptyMessage(1);
		mHandler.sendEmptyMessage(2);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHandler.sendEmptyMessage(3);
		mHandler.sendEmptyMessage(4);
	}

	@OnClick({R.id.rl_order_in_message, R.id.rl_order_in_system})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_order_in_message:
				startActivityForResult(new Intent(mActivity, OrderMessageListActivity.class), 1001);
				break;
			case R.id.rl_order_in_system:
				startActivityForResult(new Intent(mActivity, SystemMessageListActivity.class), 1002);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The refresh runs whatever the resultCode is, so leaving a list screen with back also
		// updates its marker.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			mHandler.sendEmptyMessage(1);
		} else if (requestCode == 1002) {
			mHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Message codes: 1 and 2 fetch unread status for the order and system channels; 3 and 4 fetch
	 * the latest list for each.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					HttpApiImpl.getInstance().messageStatus("1", new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								if (object.getInt("status") == 0) {
									mUnreadnum = object.getInt("Unreadnum");
									mUnreadtimestamp = object.getInt("Unreadtimestamp");
									// The marker shows only when the server's unread timestamp is
									// strictly newer than the one in App.mUserInfo; an equal value
									// counts as seen.
									if (mUnreadtimestamp > App.mUserInfo.getUnreadtimestamp()) {
										ivOrderInNum.setVisibility(View.VISIBLE);
									} else {
										ivOrderInNum.setVisibility(View.GONE);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {

						}
					});
					break;
				case 2:
					HttpApiImpl.getInstance().messageStatus("2", new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								if (object.getInt("status") == 0) {
									// Same rule for system messages, but compared against the
									// system timestamp.
									if (object.getInt("Unreadtimestamp") > App.mUserInfo.getSystemtimestamp()) {
										ivOrderInSystemNum.setVisibility(View.VISIBLE);
									} else {
										ivOrderInSystemNum.setVisibility(View.GONE);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {

						}
					});
					break;
				case 3:
					HttpApiImpl.getInstance().messageList("1", new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								if (object.getInt("status") == 0) {
									// Only the first record's title is shown, and an empty list
									// shows the placeholder. A non-zero status leaves the previous
									// text in place.
									messageBeanList = JsonUtil.getObjects(object.getJSONArray("records").toString(), MessageListBean.class);
									if (messageBeanList.size() != 0) {
										tvOrderInMessage.setText(messageBeanList.get(0).getTitle());
									} else {
										tvOrderInMessage.setText("暂无订单消息");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {

						}
					});
					break;
				case 4:
					HttpApiImpl.getInstance().messageList("2", new HttpApi.HttpJsonHandler() {
						@Override
						public void onSuccess(JSONObject object) {
							try {
								if (object.getInt("status") == 0) {
									// This shares messageBeanList with case 3, so the field holds
									// whichever list arrived last.
									messageBeanList = JsonUtil.getObjects(object.getJSONArray("records").toString(), MessageListBean.class);
									if (messageBeanList.size() != 0) {
										tvOrderInSystemCon.setText(messageBeanList.get(0).getTitle());
									} else {
										tvOrderInSystemCon.setText("暂无系统消息");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {

						}
					});
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This removes only queued handler codes; requests already sent still call back.
		mHandler.removeCallbacksAndMessages(null);
	}

}
