package com.obviro.worker.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera (request code 2) or picks one from the gallery (request code 1);
 * doPhoto turns the result into the picture's file path.
 */
public class SelectPic {
    public static final int PICK_PHOTO = 1;
    public static final int TAKE_PHOTO = 2;

    private final Activity mActivity;
    private final File mPhotoFile;

    public SelectPic(Activity activity) {
        mActivity = activity;
        // One fixed file, so each photo taken replaces the last.
        mPhotoFile = new File(activity.getExternalCacheDir(), "photo.jpg");
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to this file, which doPhoto then reads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        mActivity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, PICK_PHOTO);
    }

    /** The path of the chosen picture, or null when there is none. */
    public String doPhoto(int requestCode, Intent data) {
        // Every request code but PICK_PHOTO is read as a camera result.
        if (requestCode != PICK_PHOTO) {
            return mPhotoFile.exists() ? mPhotoFile.getAbsolutePath() : null;
        }
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file address carries the path itself; other addresses are looked up in the DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed on every way out, including an empty result.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
