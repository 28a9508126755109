/*
 * Shows a camera's preview on this surface. On creation the camera is bound to the holder, and on
 * every size or format change the preview is restarted in portrait with the frame callback and one
 * autofocus request. The camera comes from the caller; nothing here opens or releases it.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Surface that shows the camera preview in portrait and hands frames and focus events to the scanner. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.d("CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no surface yet there is nothing to draw to, so the preview is left alone.
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // Errors here are ignored, since the preview may not have started yet.
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            // Rotates the preview 90 degrees so a landscape sensor image shows upright in
            // portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
