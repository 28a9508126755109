/*
 * Takes a photo with the system camera. start keeps the callback, names a new timestamped JPEG in
 * the cache folder and asks the camera to write there. The host screen must pass its results to
 * onActivityResult. That method claims only REQUEST_CAPTURE. On RESULT_OK it reports ready if the
 * file exists and is not empty, and an error otherwise.
 */
package com.fenralia.haofangtuo.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照：打开相机写入一个新文件，返回后把文件交给回调
 */
class ImageCapture {

    /**
     * Host screens must not use this code for other requests, or onActivityResult will take their
     * results.
     */
    static final int REQUEST_CAPTURE = 0x3a01;

    /** What a screen hears about a photo it asked the camera for. */
    interface Callback {
        void onPhotoStart();

        void onPhotoReady(File file);

        void onPhotoError(String msg);
    }

    private Callback callback;
    private File photoFile;

    /** Opens the camera; the result arrives through onActivityResult. */
    void start(Activity activity, Callback cb) {
        callback = cb;
        // getExternalCacheDir can be null when external storage is not available; the app's
        // internal cache is used then.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            // callback was set above, so a failure to launch the camera still reaches the screen
            // as an error.
            deliverError("无法打开相机");
        }
    }

    /** Returns true when the result was the camera's. */
    boolean onActivityResult(int requestCode, int resultCode) {
        // Returning false lets the host handle results that are not the camera's, and results that
        // arrive when no photo is pending.
        if (requestCode != REQUEST_CAPTURE || callback == null) return false;
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled capture clears the callback with no message, so nothing more is
            // delivered until start is called again.
            callback = null;
            return true;
        }
        callback.onPhotoStart();
        // The camera can answer OK without writing anything, so a missing or zero-length file
        // counts as a failure.
        if (photoFile != null && photoFile.exists() && photoFile.length() > 0) {
            callback.onPhotoReady(photoFile);
        } else {
            callback.onPhotoError("拍照失败，请重试");
        }
        return true;
    }

    void deliverError(String msg) {
        if (callback != null) callback.onPhotoError(msg);
    }
}
