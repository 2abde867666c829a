package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu OCR SDK: the OCR service cannot be had here, and no served package reads
 * ID or bank cards. The token it hands out is a local one that only this stand-in accepts.
 * Recognition answers only with what a test has set for that image file through
 * {@link #setResultForFile(File, Object)}; otherwise it reports an {@link OCRError}. Like the SDK it
 * needs a token (initAccessToken, dropped again by release()) and an existing image file, and it
 * delivers recognition callbacks on the main thread.
 */
public class OCR {
    /** No token: initAccessToken was not called, or release() dropped it. */
    private static final int ERROR_NO_TOKEN = 110;
    /** The image file is missing or empty. */
    private static final int ERROR_NO_IMAGE = 216200;
    /** Nothing could be read from the image (no answer was set for it). */
    private static final int ERROR_NOT_RECOGNIZED = 216633;

    private static OCR sInstance;
    private static final Map<String, Object> sResults = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile AccessToken mToken;

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * This answers at once, on the calling thread, with a local token, and never fails. The SDK
     * instead fetches its token over the network and may report an error.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        mToken = new AccessToken("local-" + context.getPackageName());
        listener.onResult(mToken);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params == null ? null : params.getImageFile(), IDCardResult.class, listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize(params == null ? null : params.getImageFile(), BankCardResult.class, listener);
    }

    /** Frees the SDK; the token is dropped, so recognition needs initAccessToken again. */
    public void release() {
        mToken = null;
    }

    /**
     * For tests only: what the "service" reads from this image file from now on. {@code result} is
     * an {@link IDCardResult} or a {@link BankCardResult} (answered by the matching recognize
     * call), or an {@link OCRError} (reported through onError); {@code null} forgets the file.
     */
    public static void setResultForFile(File file, Object result) {
        synchronized (sResults) {
            if (result == null) {
                sResults.remove(key(file));
            } else {
                sResults.put(key(file), result);
            }
        }
    }

    /** For tests only: forgets every answer set through {@link #setResultForFile(File, Object)}. */
    public static void clearResults() {
        synchronized (sResults) {
            sResults.clear();
        }
    }

    private <T> void recognize(File image, Class<T> type, final OnResultListener<T> listener) {
        Object answer;
        if (mToken == null) {
            answer = new OCRError(ERROR_NO_TOKEN, "Access token invalid or no longer valid");
        } else if (image == null || !image.isFile() || image.length() == 0) {
            answer = new OCRError(ERROR_NO_IMAGE, "empty image: " + image);
        } else {
            synchronized (sResults) {
                answer = sResults.get(key(image));
            }
            if (answer == null || !(answer instanceof OCRError || type.isInstance(answer))) {
                answer = new OCRError(ERROR_NOT_RECOGNIZED, "recognize error: nothing read from " + image.getName());
            }
        }
        final Object delivered = answer;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delivered instanceof OCRError) {
                    listener.onError((OCRError) delivered);
                } else {
                    listener.onResult(type.cast(delivered));
                }
            }
        });
    }

    private static String key(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
