/*
 * On each start, reads the device's ANDROID_ID and the JPush registration id and sends them, with
 * the phone brand and Android release, through HttpApiImpl.push. It then stops itself by its start
 * id, whether the request succeeds or fails.
 */
package com.obviro.worker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import cn.jpush.android.api.JPushInterface;

import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;

import org.json.JSONObject;

/**
 * Started on every launch: registers this device for pushes with the server (push/setdevice)
 * under JPush's registration id, then stops.
 */
public class RegisterService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String uid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        HttpApiImpl.getInstance().push(uid, JPushInterface.getRegistrationID(this), Build.BRAND, Build.VERSION.RELEASE,
                new HttpApi.HttpJsonHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Stopping by startId ends the service only if no later start has come in,
                        // so a newer start still gets its own request through.
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailure() {
                        stopSelf(startId);
                    }
                });
        // Not sticky: if the process is killed, the system does not restart the service for this
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
