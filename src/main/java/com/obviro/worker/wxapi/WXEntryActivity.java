/*
 * Receives WeChat SDK callbacks: every intent is passed to the shared App.mWxApi, which dispatches
 * the result to onResp. A successful login response yields an auth code, which getToken sends to
 * the server. The reply fills App.mUserInfo and opens WxLoginActivity or WorkerMainActivity
 * depending on its Done flag. Share results and failures only show a toast.
 */
package com.obviro.worker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.obviro.worker.App;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.ui.worker.activity.WorkerMainActivity;
import com.obviro.worker.ui.worker.activity.login.WxLoginActivity;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * These are compared with baseResp.getType(): the SDK reports auth (SendAuth) responses as
     * type 1 and share-message responses as type 2.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    /**
     * Auth code from the latest login response; getToken reads it right after onResp stores it.
     */
    private String Code;
    private String mToken;
    private String mOpenid;
    private String mPhone;
    /**
     * Server Done flag: 0 opens WxLoginActivity, any other value opens the main screen.
     */
    private int mDone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果没回调onResp，八成是这句没有写


        App.mWxApi.handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }


    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Any other error code falls to default and only reaches finish().
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                MToast.showToast("拒绝授权~");
                break;
            case BaseResp.ErrCode.ERR_OK:

                // Response types other than login and share do nothing here.
                switch (baseResp.getType()) {

                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,用它去服务器登录
                        Code = ((SendAuth.Resp) baseResp).code;
                        // The server call is asynchronous, so the reply arrives after onResp
                        // returns.
                        getToken();
                        Log.e("ayao", "微信登录>>>" + baseResp.errCode);

                        break;


                    case RETURN_MSG_TYPE_SHARE:
                        MToast.showToast("分享成功");
                        finish();

                        break;

                }



                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // On cancel the type tells a share from a login, e.g. type 2 shows the
                // share-failed toast.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    MToast.showToast("分享失败~");
                } else { // 取消登录
                    MToast.showToast("取消登录~");
                }
                break;
            default:
                break;
        }
        // Runs for every error code, so a successful share calls finish() twice.
        finish();
    }


    private void getToken() {

        HttpApiImpl.getInstance().wxLogin(Code, new HttpApi.HttpJsonHandler() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Only status 0 is handled; any other status, or a missing key raising
                    // JSONException, leaves the user on no new screen.
                    int status = result.getInt("status");
                    if (status==0){
                        mDone = result.getInt("Done");

                        // A fresh UserInfo replaces the global one before initUserInfo reads it.
                        App.mUserInfo = new UserInfo();
                        App.mUserInfo.setOpenid(result.getString("Openid"));
                        App.mUserInfo.setMobileno(result.getString("Phone"));
                        App.mUserInfo.setTocken(result.getString("Token"));
                        App.getInstance().initUserInfo();// 初始化用户信息
                        if (mDone == 0) {
                            startActivity(new Intent(WXEntryActivity.this, WxLoginActivity.class));

                        }else{

                            Intent intent = new Intent();
                            intent.setClass(WXEntryActivity.this, WorkerMainActivity.class);
                            // If WorkerMainActivity is already in the task, CLEAR_TOP removes the
                            // activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored silently, with no toast or retry.
            @Override
            public void onFailure() {
            }
        });
    }


}
