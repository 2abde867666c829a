package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Stand-in for the Baidu OCR SDK: the OCR service cannot be had here, and no served package reads
 * ID or bank cards. The token it hands out is a local one that only this stand-in accepts.
 */
public class OCR {
    private static OCR sInstance;
    private AccessToken mToken;

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        mToken = new AccessToken("local-" + context.getPackageName());
        listener.onResult(mToken);
    }
}
