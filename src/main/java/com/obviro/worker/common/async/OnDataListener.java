/*
 * Declares a background fetch step plus success and failure callbacks, each tagged with an integer
 * request code.
 */
package com.obviro.worker.common.async;

/**
 * 数据获取接口
 */
public interface OnDataListener {
    // 在后台获取数据
    Object doInBackground(int requestCode, String id) throws Exception;

    void onSuccess(int requestCode, Object obj);

    void onFailure(int requestCode, int state, Object error);
}
