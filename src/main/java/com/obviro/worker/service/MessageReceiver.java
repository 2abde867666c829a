/*
 * Receives JPush broadcasts and branches on the intent action. Most actions are only logged. A
 * delivered notification may trigger a spoken new-order alert, and an opened notification launches
 * a screen chosen from its JSON extras. For an opened notification, the checks run in a fixed
 * order and the first match wins: a missing login, then step "1", then hint "1", then hint "0",
 * then messagetype 2. printBundle formats every extra for the log before any branch runs.
 */
package com.obviro.worker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obviro.worker.App;
import com.obviro.worker.ui.worker.activity.MessageActivity;
import com.obviro.worker.ui.worker.activity.OrderDetailsActivity;
import com.obviro.worker.ui.worker.activity.RushOrderListActivity;
import com.obviro.worker.ui.worker.activity.SystemMessageListActivity;
import com.obviro.worker.ui.worker.activity.login.WorkerLoginActivity;
import com.obviro.worker.utils.TextToSpeechUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * These fields hold values read from the most recently parsed extras. When parsing fails, they
     * keep whatever they held before, which is 0 or null on a fresh instance.
     */
    private int messagetype;
    private String step;
    private String orderno;
    private int orderid;
    private String hint;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs for every action, including ones the chain below does not handle.
        Log.d(TAG, "[MessageReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "[MessageReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MessageReceiver] 接收到推送下来的通知");
            Log.d(TAG, "[MessageReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            //设置消息属性
            try {
                // getInt and getString throw JSONException when a key is missing. Since
                // messagetype is read first, a missing messagetype skips the step check, and no
                // speech is produced.
                JSONObject extrasJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                messagetype = extrasJson.getInt("messagetype");
                step = extrasJson.getString("step");
                //step为1时表示有新订单，语音提醒
                if (step != null && step.equals("1")) {
                    TextToSpeechUtils.Speak("有新订单了，请处理！");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Get message extra JSON error!");
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MessageReceiver] 用户点击打开了通知");

            try {
                //设置消息属性
                JSONObject extrasJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // The opt variants return 0 or "" for missing keys instead of throwing, so routing
                // still runs. For example, extras of {"hint":"0"} give orderid 0 and orderno "",
                // and open the order screen.
                messagetype = extrasJson.optInt("messagetype");
                step = extrasJson.optString("step");
                orderno = extrasJson.optString("orderno");
                orderid = extrasJson.optInt("orderid");
                hint = extrasJson.optString("hint");
            } catch (JSONException e) {
                Log.e(TAG, "Get message extra JSON error!");
            }
            // Without a logged-in user, the login screen opens whatever the extras say.
            if (App.mUserInfo == null) {
                Intent workerLogin = new Intent(context, WorkerLoginActivity.class);
                workerLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(workerLogin);
            } else if (step != null && step.equals("1")) {
                Intent notifityIntent = new Intent(context, RushOrderListActivity.class);
                // The whole JPush bundle is forwarded, so the target screen can read the original
                // extras.
                notifityIntent.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // Context. CLEAR_TOP removes any activities above an existing instance of the
                // target.
                notifityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notifityIntent);
            } else if (hint != null && hint.equals("1")) {
                //打开消息页面
                Intent notifityIntent = new Intent(context, MessageActivity.class);
                notifityIntent.putExtras(bundle);
                notifityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notifityIntent);
            } else if (hint != null && hint.equals("0")) {
                //处理订单相关信息
                Intent notifityIntent = new Intent(context, OrderDetailsActivity.class);
                notifityIntent.putExtras(bundle);
                notifityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The order screen also receives the parsed order number and id under its own
                // keys, in addition to the forwarded bundle.
                notifityIntent.putExtra("Orderno", orderno);
                notifityIntent.putExtra("Orderid", orderid);
                context.startActivity(notifityIntent);
            } else if (messagetype == 2) {
                //处理系统消息
                Intent notifityIntent = new Intent(context, SystemMessageListActivity.class);
                notifityIntent.putExtras(bundle);
                notifityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notifityIntent);
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MessageReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MessageReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra as "key:..., value:...". NOTIFICATION_ID is read as an int and
        // CONNECTION_CHANGE as a boolean, while other keys are read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds nothing to the output; only an info log records
                // it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        // Each JSON key becomes its own line. For example,
                        // {"step":"1","orderid":5} gives the lines value: [step - 1] and value:
                        // [orderid - 5], in whatever order the JSONObject yields its keys.
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such keys log
                // as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
