/*
 * A started service that downloads the update APK through UpdateManager and mirrors the download
 * in a single notification. onStartCommand reads the URL and starts the download. The listener
 * callbacks feed notifyUser, and the finish or failure callback stops the service. At 100 percent
 * the downloaded file's signatures are compared with the running app's, and only on a match is the
 * installer opened, both directly and as the notification's tap action.
 */
package com.obviro.worker.updateapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.obviro.worker.R;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends Service {

    public static final String APK_URL = "apk_url";
    private static final String TAG = "UpdateService";
    private String apkUrl;

    private NotificationManager mNotificationManager;
    private String filePath;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // filePath is set only when external storage is mounted; otherwise it stays null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            filePath = Environment.getExternalStorageDirectory()+ "/" + getString(R.string.app_name) + "/ehome.apk";
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means the system restarted the service without a start request. There is
        // no URL, so the service only posts a notification and stops.
        if (intent == null) {
            notifyUser("正在下载", 0);
            stopSelf();
        } else {
            apkUrl = intent.getStringExtra(APK_URL);
            notifyUser("开始下载", 0);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        UpdateManager.getInstance().startDownload(apkUrl, filePath, new UpdateDownloadListener() {
            @Override
            public void onDownloadProgress(String url, int progress) {
                notifyUser("下载中", progress);
            }

            @Override
            public void onDownloadStart() {
                notifyUser("开始下载", 0);
            }

            @Override
            public void onDownloadFinish() {
                // Passing 100 makes notifyUser run the signature check and the installer launch
                // before the service stops.
                notifyUser("下载结束", 100);

                stopSelf();

            }

            @Override
            public void onDownloadFaild() {
                notifyUser("下载失败", 0);
                stopSelf();
            }
        });
    }

    /**
     * 用notification来更新用户的下载进度
     */
    private void notifyUser(String result, int progress) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker(result)
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(result + (progress > 0 ? progress + "%" : ""))
                .setSmallIcon(R.mipmap.worker_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.worker_logo));

        // A bar is shown only for values 1 to 99; at 0 and 100 it is removed, leaving just the
        // text.
        if (progress > 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
        }
        builder.setWhen(System.currentTimeMillis());
        // The signature check runs only at 100, once the file is complete.
        boolean signatureMatches = progress >= 100 && isSignedLikeThisApp(new File(filePath));
        PendingIntent pendingIntent = signatureMatches ?
                getContentIntent() : PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // The notification always uses id 0, so each call replaces the previous one.
        mNotificationManager.notify(0, notification);
        if (progress >= 100) {
            if (signatureMatches) {
                File file = new File(filePath);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context rather than an Activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }
            // At 100 the notification is cancelled right after posting, whether or not the
            // installer was launched.
            mNotificationManager.cancel(0);
        }

    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unparseable archive, or one without signatures, counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so a
            // different signer order or an extra signer gives false.
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private PendingIntent getContentIntent(){
        File file = new File(filePath);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT updates an existing matching PendingIntent
        // instead of creating a new one.
        return PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }
}
