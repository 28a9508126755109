/*
 * Adds camera capture to the titled screen. Its own ImageCapture receives every activity result
 * after BaseHftActivity has handled it, and the callback gets the photo file unchanged, without
 * compressImage.
 */
package com.fenralia.haofangtuo.base;

import android.content.Intent;

/**
 * 带标题栏、可拍照的界面基类
 */
public abstract class BaseHftImageActivity extends BaseHftTitleActivity {

    public interface ImageCaptureCallback extends ImageCapture.Callback {
    }

    private final ImageCapture capture = new ImageCapture();

    /** Opens the camera; the callback gets the photo file. */
    public void setCallback(ImageCaptureCallback callback) {
        capture.start(this, callback);
    }

    public void takePhoto(ImageCaptureCallback callback) {
        setCallback(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, where the base class's own capture helper and the fragments also see
        // the result.
        capture.onActivityResult(requestCode, resultCode);
    }
}
