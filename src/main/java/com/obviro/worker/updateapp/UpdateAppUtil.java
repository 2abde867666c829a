/*
 * Asks the server for the latest version for App.Usertype and, when the version check passes,
 * shows a dialog with that version, the APK size and the notice text. checkUpdateInfo is the entry
 * point: its callback fills appVersion, apkUrl and updateResult, which showNoticeDialog and the
 * install button read later. Confirming the dialog starts UpdateService with the download URL,
 * after a runtime permission check on Android M and later, where mContext must be an Activity.
 */
package com.obviro.worker.updateapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.obviro.worker.App;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.utils.VersionManagementUtil;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class UpdateAppUtil {

    private Context mContext;

    private  String updateMsg="";
    private  String updateResult="";
    private  String[] updateMsgs = new String[10];
    private  String apkUrl = "";
    private  String version = "0.0.0";
    private  String appVersion = "0.0.0";

    private static final int REQUEST_CODE_WRITE = 100;

    public UpdateAppUtil(Context context) {
        mContext = context;
    }

    public UpdateAppUtil(Context mContext, String apkUrl, String appVersion, String[] updateMsgs) {
        this.apkUrl = apkUrl;
        this.updateMsgs = updateMsgs;
        this.appVersion = appVersion;
        this.mContext= mContext;
    }
    public String getVersion(){
        PackageManager pm=mContext.getPackageManager();
        try {
            // On NameNotFoundException the field keeps its previous value, so the result is
            // "0.0.0" if no lookup has ever succeeded.
            this.version = pm.getPackageInfo(mContext.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return this.version;
    }


    public void checkUpdateInfo(){
        HttpApiImpl.getInstance().getVersion(App.Usertype, new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(final JSONObject json) {
                try {
                    // A missing key throws JSONException, which skips the rest of the handler, so
                    // no dialog is shown.
                    appVersion =json.getString("Version");
                    apkUrl =json.getString("Download");
                    updateMsg =json.getString("Notice");

                    // Splits the notice at each period and rejoins the pieces with blank lines, so
                    // "Fix A.Fix B" becomes "Fix A", a blank line, then "Fix B", and the periods
                    // are dropped. Index 0 resets updateResult, so text from an earlier call does
                    // not pile up.
                    updateMsgs = updateMsg.split("\\.");
                    int len=updateMsgs.length;
                    for (int k = 0; k < len; k++) {
                        if (k==0){
                            updateResult = updateMsgs[k];
                        }else {
                            updateResult = updateResult +"\n\n" + updateMsgs[k];
                        }
                    }

                    Log.e("update>>>","len=" + updateMsgs.length);
                    // The dialog appears only when VersionComparison returns 1 for the server
                    // version against the installed one; any other result shows nothing.
                    if (VersionManagementUtil.VersionComparison(appVersion, getVersion())==1){
                        showNoticeDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * 启动服务下载文件
     */
    public void begainDownload(String url){
        // Checks by class name whether UpdateService is already running. Starting it again would
        // call onStartCommand and begin a second download of the same file, so in that case only a
        // toast is shown.
        boolean isServiceRun = IUtils.isServiceRunning(mContext,"com.obviro.worker.updateapp.UpdateService");
        if (!isServiceRun) {
            Intent i =new Intent(mContext, UpdateService.class);
            i.putExtra(UpdateService.APK_URL,url);
            mContext.startService(i);
        }else {
            MToast.showToast("正在下载中...");
        }
    }

    /**
     * 显示更新提示
     */
    private void showNoticeDialog(){
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("新版本已准备好")
                .setMessage("版本："+appVersion+"\t\t\t\t大小："+IUtils.getApkSize(mContext)+"M\n\n"+updateResult)
                .setNegativeButton("稍后安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("立刻安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Below API 23, permissions are granted at install time, so the download
                        // starts at once; from M on, the runtime check decides.
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            dialog.dismiss();
                            begainDownload(apkUrl);
                        }else {
                            checkPermission();
                        }

                    }
                });
        builder.create().show();
    }

    /**
     * android M 增加了动态权限，需要检测是否有开2个权限（网络，存储空间）
     */
    private void checkPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
        // When both permissions are held, the download starts immediately. Otherwise
        // EasyPermissions asks the user, the answer reaches the Activity's permission callback
        // under code 100, and this branch starts no download.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            begainDownload(apkUrl);
        } else {
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here.
            EasyPermissions.requestPermissions((Activity) mContext, "app更新需要读写sdcard的权限",
                    REQUEST_CODE_WRITE, perms);
        }
    }
}
