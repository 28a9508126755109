/*
 * Only the inflation constructor exists, so the view is created from a layout; getSurfaceHolder
 * returns the SurfaceView's own holder for the preview.
 */
package com.pingan.live.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview surface of CameraActivity.
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
