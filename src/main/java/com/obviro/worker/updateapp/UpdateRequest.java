/*
 * Downloads a URL to a local file on a pool thread and reports to an UpdateDownloadListener. run
 * calls makeRequest, which opens an HTTP GET, records the content length and hands the response
 * stream to the inner DownloadHandler. The handler writes the stream to disk and computes
 * percentages against that length. It posts the final 100 percent and the completion through a
 * Handler on the main looper, while intermediate progress and failures are delivered directly on
 * the download thread.
 */
package com.obviro.worker.updateapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateRequest implements Runnable {
    private String downloadPath,localPath; //下载文件的路径  本地保存文件的路径
    private boolean isDownloading;          //判断是否在下载的标志
    private UpdateDownloadListener onDownloadListener;
    private DownloadHandler downloadHandler;
    private int currentLength;              //当前长度

    /**
     * The DownloadHandler is built here, so its main-looper Handler exists before run starts on
     * the pool thread.
     */
    public UpdateRequest(String downloadUrl, String localPath, UpdateDownloadListener onDownloadListener) {
        this.downloadPath = downloadUrl;
        this.localPath = localPath;
        this.onDownloadListener = onDownloadListener;
        this.downloadHandler = new DownloadHandler();
        this.isDownloading = true;
    }

    @Override
    public void run() {
        try {
            makeRequest();
        } catch (IOException e) {
            e.printStackTrace();
            // Connection errors rethrown by makeRequest end here and call the listener's failure
            // method on the pool thread.
            downloadHandler.handleDownloadFaildMessage();
        }
    }

    /**
     * 根据url发起请求，保存文件到本地
     * */
    public void makeRequest() throws IOException{
        try {
            URL url = new URL(downloadPath);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            // Only the connect phase is bounded, to five seconds; no read timeout is set.
            urlConnection.setConnectTimeout(5000);
            urlConnection.connect();

            // getContentLength gives -1 when the server sends no length. In that case no progress
            // is ever reported, because completeSize never passes the check against it.
            currentLength = urlConnection.getContentLength();

            if (!Thread.currentThread().isInterrupted()) {
                downloadHandler.sendResponseMessage(urlConnection.getInputStream());
            }
        } catch (IOException e){
            throw e;
        }
    }

    /**
     * 下载进度分发
     * */
    public class DownloadHandler{
        private static final int DOWNLOAD_FINISH  = 1;
        private static final int DOWNLOAD_PROGRESS = 2;
        private static final int DOWNLOAD_START = 3;
        private static final int DOWNLOAD_FAIL = 4;

        private Handler handler;

        private int completeSize;   //已下载长度

        public DownloadHandler(){
            // Bound to the main looper, so messages posted through it reach the listener on the UI
            // thread, whichever thread posts them.
            handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    handleSelfMessage(msg);
                }
            };
        }

        /**
         * handleMessages
         * */
        private void handleSelfMessage(Message message){
            // Only the finish, progress and fail codes are acted on; any other code is dropped.
            switch (message.what){
                case DOWNLOAD_FINISH:
                    handleDownloadFinishMessage();
                    break;
                case DOWNLOAD_PROGRESS:
                    Object[] objects = (Object[]) message.obj;
                    handleProgressChangeMessage((int)objects[0]);
                    break;
                case DOWNLOAD_FAIL:
                    handleDownloadFaildMessage();
                    break;
                default:
                    break;
            }
        }

        /**
         * 进度条回调
         * */
        private void handleProgressChangeMessage(int progress){
            if (onDownloadListener != null){
                onDownloadListener.onDownloadProgress(downloadPath, progress);
            }
        }
        private void handleDownloadFaildMessage(){
            if (onDownloadListener != null){
                onDownloadListener.onDownloadFaild();
            }
        }
        private void handleDownloadFinishMessage(){
            if (onDownloadListener != null){
                onDownloadListener.onDownloadFinish();
            }
        }

        public void sendResponseMessage(InputStream inputStream) {
            File file = new File(localPath);
            RandomAccessFile randomAccessFile = null;
            try {
                completeSize = 0;
                byte[] buffer = new byte[1024];
                int length = 0;

                // The empty file created by UpdateManager is deleted and reopened, so bytes from
                // an earlier download never mix with the new ones.
                if (file.exists()) {
                    file.delete();
                }
                // Mode "rwd" writes each chunk's content through to storage synchronously.
                randomAccessFile = new RandomAccessFile(localPath, "rwd");

                int count = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    if (isDownloading) {
                        randomAccessFile.write(buffer, 0, length);
                        completeSize += length;

                        // Example: with an announced length of 2,048,000 bytes, 1,024,000 written
                        // bytes give 50. count advances only while the written size is within the
                        // announced length, and only every 30th such chunk sends a percentage.
                        if (completeSize <= currentLength) {
                            int progress = (int) (completeSize * 100.0F / currentLength);
                            if ((count % 30 == 0) && (progress <= 100)) {
                                // This intermediate update calls the listener directly on the
                                // download thread, not through the main-looper handler.
                                handleProgressChangeMessage(progress);
                            }
                            // Reaching 100 requires the written size to equal the announced length
                            // exactly, so this message is posted once, for that chunk.
                            if (progress >= 100) {
                                sendMessage(obtaineMessage(UpdateRequest.DownloadHandler.DOWNLOAD_PROGRESS, new Object[]{progress}));
                            }
                            count++;
                        }
                    }
                }
                // Finish is posted once the stream ends, even if no progress was ever reported.
                sendMessage(obtaineMessage(UpdateRequest.DownloadHandler.DOWNLOAD_FINISH, null));
            } catch (IOException e) {
                // Read or write errors report failure on the download thread, and finish is not
                // posted.
                handleDownloadFaildMessage();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleDownloadFaildMessage();
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleDownloadFaildMessage();
                    }
                }
            }
        }

        /**
         * 消息分发
         * */
        private void sendMessage(Message msg){
            if (handler != null){
                handler.sendMessage(msg);
            }else{
                handleSelfMessage(msg);
            }
        }

        /**
         * 获取消息
         * */
        private Message obtaineMessage(int msgType, Object object){
            Message message;
            // With a handler, the message comes from the pool already targeted at it; otherwise a
            // bare pooled Message gets the code and payload set by hand.
            if (handler !=  null){
                message = handler.obtainMessage(msgType, object);
            }else{
                message = Message.obtain();
                message.what = msgType;
                message.obj = object;
            }
            return  message;
        }
    }

}
