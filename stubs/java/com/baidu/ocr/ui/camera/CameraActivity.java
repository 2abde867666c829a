package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Baidu OCR UI's card camera: there is no camera here, so it takes no photo.
 * It asks the system picker (ACTION_GET_CONTENT, image/*) for an existing image and copies it to
 * the output file it was given, then returns RESULT_OK with the content type and output path, as
 * the real camera does. When no picker is installed it returns RESULT_OK only if the output file
 * already holds an image, else RESULT_CANCELED; a cancelled or failed pick is RESULT_CANCELED.
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int REQUEST_PICK_IMAGE = 1;

    private String mOutputPath;
    private String mContentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOutputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        mContentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (mContentType == null) {
            mContentType = CONTENT_TYPE_GENERAL;
        }
        if (mOutputPath == null) {
            finishCanceled();
            return;
        }
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (pick.resolveActivity(getPackageManager()) != null) {
            try {
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
                return;
            } catch (ActivityNotFoundException ignored) {
                // fall through to the existing file
            }
        }
        if (hasOutputImage()) {
            finishOk();
        } else {
            finishCanceled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null && copyToOutput(uri)) {
            finishOk();
        } else {
            finishCanceled();
        }
    }

    private boolean hasOutputImage() {
        File file = new File(mOutputPath);
        return file.isFile() && file.length() > 0;
    }

    private boolean copyToOutput(Uri uri) {
        File out = new File(mOutputPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return false;
        }
        return hasOutputImage();
    }

    private void finishOk() {
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, mContentType);
        result.putExtra(KEY_OUTPUT_FILE_PATH, mOutputPath);
        setResult(RESULT_OK, result);
        finish();
    }

    private void finishCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
