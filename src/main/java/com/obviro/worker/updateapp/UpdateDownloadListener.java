/*
 * Callbacks through which a download reports start, percentage progress, failure and completion.
 */
package com.obviro.worker.updateapp;

public interface UpdateDownloadListener {
    
    void onDownloadStart();

    void onDownloadProgress(String url, int totalProgress);

    void onDownloadFaild();

    void onDownloadFinish();
}
