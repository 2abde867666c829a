/*
 * Worker home screen with a banner carousel, a two-column grid of hot-topic categories, an
 * unread-message icon and shortcut buttons for messages, order grabbing, grabbed orders, red
 * packets and a customer-service chat. Every network call starts by sending a what code from 1 to
 * 5 to mHandler. init sends 1 for topics and 2 for the banner, onResume sends 3 for unread status
 * and 5 for the head image when a user is logged in, and initNormalDialog sends 4 for
 * certification status. Most responses are applied only when their status field is 0, and
 * App.mUserInfo decides whether a button opens its screen or the login screen.
 */
package com.obviro.worker.ui.worker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.WorkerHomeQuickAdapter;
import com.obviro.worker.base.BaseFragment;
import com.obviro.worker.bean.BannerBean;
import com.obviro.worker.bean.WorkerHomeBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.ui.worker.activity.CommonDetailsActivity;
import com.obviro.worker.ui.worker.activity.HotTopicActivity;
import com.obviro.worker.ui.worker.activity.MessageActivity;
import com.obviro.worker.ui.worker.activity.ReceivedOrderActivity;
import com.obviro.worker.ui.worker.activity.RushOrderListActivity;
import com.obviro.worker.ui.worker.activity.RushRedBagActivity;
import com.obviro.worker.ui.worker.activity.info.CertificationActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.obviro.worker.updateapp.UpdateAppUtil;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.ScrollGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.iv_in_home_of_message_tips)
    ImageView mIvInHomeOfMessageTips;
    @BindView(R.id.iv_in_home_of_message_null)
    ImageView mIvInHomeOfMessageNull;
    @BindView(R.id.banner_worker)
    Banner mBannerWorker;
    private RecyclerView mWorkerHomeRecycler;
    /**
     * Full banner image URLs built in message 2 as App.mHttpImageIP plus each BannerBean's img, in
     * the same order as mBannerBeanList, which the banner click handler indexes by position.
     */
    private ArrayList<String> mImgs = new ArrayList<>();//Banner图片集合
    private WorkerHomeQuickAdapter mWorkerHomeQuickAdapter;
    private List<WorkerHomeBean> mWorkerHomeBeanList = new ArrayList<>();
    private List<BannerBean> mBannerBeanList = new ArrayList<>();
    /**
     * Built only in initNormalDialog; message 4 shows it when Certify is 0 and dismisses it for
     * any other value.
     */
    private NormalAlertDialog normalAlertDialog;
    private int mCertify;
    /**
     * Head image path from message 5, appended to App.mHttpImageIP as the user avatar when the
     * chat opens.
     */
    private String mHeadImage;

    public static WorkerHomeFragment newInstance(String param1) {
        WorkerHomeFragment fragment = new WorkerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", param1);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * setRecyclerCommadapter must create mWorkerHomeQuickAdapter before message 1's response calls
     * addData on it, and it relies on mFragmentView and the bound mLlHome already being set.
     * Messages 1 and 2 are only queued here, so their requests start on a later pass of mHandler's
     * looper.
     */
    @Override
    protected void init() {
        initVersion();
        initCertification();
        setRecyclerCommadapter();
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
    }


    /**
     * Autoplay starts here and stops in onStop, so the carousel runs only while the fragment is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (null == mBannerWorker) return;
        mBannerWorker.startAutoPlay();
    }

    /**
     * Runs on every resume, so the message icon and head image are refreshed each time the user
     * returns. It is skipped when no user is logged in, which also keeps message 3's callback from
     * reading a null App.mUserInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null == App.mUserInfo) return;
        mHandler.sendEmptyMessage(3);//调用messageStatus接口
        mHandler.sendEmptyMessage(5);
    }

    private void initVersion() {
        // Posted on a new Handler rather than mHandler, so onDestroy's removeCallbacksAndMessages
        // does not cancel it. At 3000 ms it fires after the 2500 ms certification check.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new UpdateAppUtil(mActivity).checkUpdateInfo();
            }
        }, 3000);
    }

    private void initCertification() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The login check happens when the delay fires, 2500 ms after init, not when the
                // runnable is posted.
                if (null != App.mUserInfo)
                    initNormalDialog();
            }
        }, 2500);
    }

    private void setRecyclerCommadapter() {
        mWorkerHomeRecycler = (RecyclerView) mFragmentView.findViewById(R.id.worker_home_recycler);
        mWorkerHomeQuickAdapter = new WorkerHomeQuickAdapter();
        // Two-column grid whose own scrolling is switched off through setScrollEnabled(false).
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getActivity(), 2);
        manager.setScrollEnabled(false);
        mLlHome.setFocusable(true);
        mLlHome.setFocusableInTouchMode(true);
        mLlHome.requestFocus();
        mWorkerHomeRecycler.setLayoutManager(manager);
        mWorkerHomeRecycler.setAdapter(mWorkerHomeQuickAdapter);
        // Taps on grid items arrive in this fragment's onItemClick.
        mWorkerHomeQuickAdapter.setOnItemClickListener(this);
    }

    /**
     * Each case ignores the tap when ButtonUtils.isFastDoubleClick() returns true. Every case
     * except tv_kefu sends a user without App.mUserInfo to WorkerLoginActivity instead of the
     * target screen.
     */
    @OnClick({R.id.rl_in_home_of_message, R.id.tv_grab_order, R.id.tv_order_yet, R.id.tv_red_wars, R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            //消息
            case R.id.rl_in_home_of_message:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (null == App.mUserInfo) {
                        startActivity(WorkerLoginActivity.class);//去登录
                    } else {
                        startActivity(MessageActivity.class);
                    }
                }
                break;
            //抢单
            case R.id.tv_grab_order:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (null == App.mUserInfo) {
                        startActivity(WorkerLoginActivity.class);//去登录
                    } else {
                        startActivity(RushOrderListActivity.class);
                    }
                }
                break;

            case R.id.tv_kefu:
                if (!ButtonUtils.isFastDoubleClick()) {
                    // The chat opens without the login check the other buttons use.
                    startChatRobot();
                }
                break;
            //已抢订单
            case R.id.tv_order_yet:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (null == App.mUserInfo) {
                        startActivity(WorkerLoginActivity.class);//去登录
                    } else {
                        startActivity(ReceivedOrderActivity.class);
                    }
                }
                break;
            //抢红包
            case R.id.tv_red_wars:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (null == App.mUserInfo) {
                        startActivity(WorkerLoginActivity.class);//去登录
                    } else {
                        startActivity(RushRedBagActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Opens a KFAPIs chat and passes App.mHttpImageIP + mHeadImage as the user's avatar.
     * mHeadImage is set by message 5, and until that response arrives it is null, which string
     * concatenation turns into the text null.
     */
    private void startChatRobot() {
        KFAPIs.startChat(mActivity
                , "YOUR_COMPANY_ID"       //填写您的公司ID
                , "客服小秘书"
                , null
                , false
                , 0
                , "http://www.worker-app.example:9090/static/confimg/worker_logo.png"  //客服头像
                , App.mHttpImageIP + mHeadImage     //用户头像
                , true
                , false
                , null);
    }

    // ------------------------------------------------ Http start --------------------------------------------------------------------------------------------------

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 loads hot-topic categories, with argument 1, into the grid. addData
                    // appends, so each successful response is added after any rows already shown.
                    HttpApiImpl.getInstance().HottopicsCategory(1, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            MToast.showToast("亲，网络不给力哦~");
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                                    mWorkerHomeBeanList = JsonUtil.getObjects(jsonArray.toString(), WorkerHomeBean.class);
                                    // A null or empty result adds nothing, but the adapter is
                                    // still notified.
                                    if (null != mWorkerHomeBeanList && mWorkerHomeBeanList.size() > 0)
                                        mWorkerHomeQuickAdapter.addData(mWorkerHomeBeanList);
                                    mWorkerHomeQuickAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 2:
                    // Case 2: on failure the banner falls back to App.images with a CubeOut
                    // transition, guarded against a null banner view. On success the server images
                    // go through initBanner.
                    HttpApiImpl.getInstance().Scrollbars(App.Usertype, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {
                            if (null != mBannerWorker)
                                mBannerWorker.setImages(App.images).setImageLoader(new GlideImageLoader()).setBannerAnimation(Transformer.CubeOut).start();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    JSONArray records = jsonObject.getJSONArray("records");
                                    mBannerBeanList = JsonUtil.getObjects(records.toString(), BannerBean.class);
                                    for (int i = 0; i < mBannerBeanList.size(); i++) {
                                        // For example, an img of a.png becomes App.mHttpImageIP +
                                        // a.png. mImgs is appended to and not cleared before
                                        // initBanner runs.
                                        mImgs.add(App.mHttpImageIP + mBannerBeanList.get(i).getImg());
                                    }
                                    initBanner();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 3:
                    // Case 3 chooses which message icon is visible; a failed request leaves both
                    // icons as they were.
                    HttpApiImpl.getInstance().messageStatus(null, new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    int unreadtimestamp = jsonObject.getInt("Unreadtimestamp");//最后一个未读消息时间戳
                                    // The tips icon shows only when the server timestamp is newer
                                    // than both stored timestamps. For example, with stored unread
                                    // 100 and system 150, a server value of 160 shows the tips
                                    // icon and 120 shows the empty icon.
                                    if (unreadtimestamp > App.mUserInfo.getUnreadtimestamp()
                                            && unreadtimestamp > App.mUserInfo.getSystemtimestamp()) {
                                        mIvInHomeOfMessageTips.setVisibility(View.VISIBLE);
                                        mIvInHomeOfMessageNull.setVisibility(View.GONE);
                                    } else {
                                        mIvInHomeOfMessageTips.setVisibility(View.GONE);
                                        mIvInHomeOfMessageNull.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 4:
                    // Case 4 decides whether the certification dialog is shown, using the Certify
                    // field of the response.
                    HttpApiImpl.getInstance().getStatus(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getInt("status") == 0) {
                                    mCertify = jsonObject.getInt("Certify");
                                    if (mCertify == 0) {
                                        normalAlertDialog.show();
                                    } else
                                        normalAlertDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 5:
                    // Case 5 reads Headimage without checking status and redraws nothing; the
                    // value is read only when the chat is opened.
                    HttpApiImpl.getInstance().workerInfo(new HttpApi.HttpJsonHandler() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                mHeadImage = jsonObject.getString("Headimage");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    };

    // ------------------------------------------------ Http end -----------------------------------------------------------------------------------------------------


    private void initBanner() {
        // 3000 ms per slide with the Tablet transition. This path is used only for server images,
        // while the failure path in message 2 sets its own animation.
        mBannerWorker.setDelayTime(3000);//设置轮播时间
        mBannerWorker.setBannerAnimation(Transformer.Tablet);//设置轮播样式
        //设置图片集合
        mBannerWorker.setImages(mImgs)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //开始调用的方法，启动轮播图。
                .start();
        mBannerWorker.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A href of / opens nothing. Any other href opens CommonDetailsActivity with url,
                // Img and isSource set to 1002.
                if (!mBannerBeanList.get(position).getHref().equals("/"))
                    startActivity(new Intent(mActivity, CommonDetailsActivity.class)
                            .putExtra("url", mBannerBeanList.get(position).getHref())
                            .putExtra("Img", mBannerBeanList.get(position).getImg())
                            .putExtra("isSource", 1002)
                    );
            }
        });
    }

    private void initNormalDialog() {
        // The request is only queued here. Message 4 is handled on a later pass of mHandler's
        // looper, so when that is the thread running this method, normalAlertDialog is already
        // built when case 4 uses it.
        mHandler.sendEmptyMessage(4);
        normalAlertDialog = new NormalAlertDialog.Builder(mActivity)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("亲，你还没认证审核,认证后才能抢单,如暂时未有你所在区域城市的订单，请耐心等待!")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("认证")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The right button opens CertificationActivity and closes the dialog; the
                        // left button only closes it.
                        startActivity(CertificationActivity.class);
                        normalAlertDialog.dismiss();
                    }
                }).build();

    }


    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (null == mBannerWorker) return;
        mBannerWorker.stopAutoPlay();
    }

    /**
     * Opens HotTopicActivity with the adapter's item id, the tapped position as index, and the
     * whole mWorkerHomeBeanList cast to Serializable as data.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ButtonUtils.isFastDoubleClick())
            startActivity(new Intent(mActivity, HotTopicActivity.class)
                    .putExtra("id", mWorkerHomeQuickAdapter.getItemId(position))
                    .putExtra("index", position)
                    .putExtra("data", (Serializable) mWorkerHomeBeanList));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages still queued on mHandler. It does not reach requests already handed to
        // HttpApiImpl, whose callbacks are held there.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_worker_home;
    }

}
