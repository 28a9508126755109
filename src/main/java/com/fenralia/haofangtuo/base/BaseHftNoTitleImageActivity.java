/*
 * Adds camera capture to screens without a title bar. Each activity result goes to BaseHftActivity
 * first and then to this class's own ImageCapture, which passes the raw photo file to the
 * callback.
 */
package com.fenralia.haofangtuo.base;

import android.content.Intent;

/**
 * 无标题栏、可拍照的界面基类
 */
public abstract class BaseHftNoTitleImageActivity extends BaseHftNoTitleActivity {

    public interface NoTitleImageCaptureCallback extends ImageCapture.Callback {
    }

    private final ImageCapture capture = new ImageCapture();

    /** Opens the camera; the callback gets the photo file. */
    public void setCaptureCallback(NoTitleImageCaptureCallback callback) {
        capture.start(this, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        capture.onActivityResult(requestCode, resultCode);
    }
}
