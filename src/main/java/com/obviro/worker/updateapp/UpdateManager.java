/*
 * Holds one eagerly created instance that runs each download as an UpdateRequest on a cached
 * thread pool. Before submitting, it makes sure the target folder and file exist.
 */
package com.obviro.worker.updateapp;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class UpdateManager {

    private ThreadPoolExecutor executor;
    private static UpdateManager updateManager = new UpdateManager();
    private UpdateRequest request;

    private UpdateManager() {
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    }

    public static UpdateManager getInstance(){
        return updateManager;
    }



    public void startDownload(String downloadPath, String savePath, UpdateDownloadListener downloadListener){
        checkFileValidate(savePath);

        // Submission returns at once; the request reports back only through the listener.
        executor.submit(new UpdateRequest(downloadPath, savePath, downloadListener));
    }

    /**
     * 检查文件路径合法性
     * */
    private void checkFileValidate(String savePath){
        // A null or empty path skips these checks, but the request is still submitted.
        if(TextUtils.isEmpty(savePath)) return;

        // Keeps everything up to and including the last slash, so "/sdcard/App/ehome.apk" gives
        // the folder "/sdcard/App/".
        File file = new File(savePath.substring(0, savePath.lastIndexOf("/")+1));
        if(!file.exists()){
            file.mkdirs();
        }

        File downloadFile = new File(savePath);
        if(!downloadFile.exists()){
            try {
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
