/*
 * Camera calls complete synchronously with result 0. switchCamera reports to two listeners in
 * order: first the per-call completion callback, then the preview-change listener kept from
 * setCameraPreviewChangeCallback, both with the camera id asked for. Beauty and whitening values
 * are ignored, the flash switch always reports true and quality tips are always empty.
 */
package com.pingan.av.sdk;

/**
 * Stand-in for the engine's camera control: switching reports success with the camera asked for.
 */
public class AVVideoCtrl {
    /**
     * Only one listener is kept; a later set replaces it, and setting null stops preview
     * notifications.
     */
    private CameraPreviewChangeCallback previewChangeCallback;

    public interface CameraPreviewChangeCallback {
        void onCameraPreviewChangeCallback(int cameraId);
    }

    public static class EnableCameraCompleteCallback {
        public void onComplete(boolean enable, int result) {
        }
    }

    public static class SwitchCameraCompleteCallback {
        public void onComplete(int cameraId, int result) {
        }
    }

    public void setCameraPreviewChangeCallback(CameraPreviewChangeCallback callback) {
        previewChangeCallback = callback;
    }

    public int enableCamera(int cameraId, boolean enable, EnableCameraCompleteCallback callback) {
        // A null callback is allowed; 0 is returned either way.
        if (callback != null) {
            // Echoes the requested enable flag, since no camera state is tracked.
            callback.onComplete(enable, 0);
        }
        return 0;
    }

    public int switchCamera(int cameraId, SwitchCameraCompleteCallback callback) {
        if (callback != null) {
            callback.onComplete(cameraId, 0);
        }
        // Runs after the completion callback, so the completion handler sees the switch before the
        // preview listener does.
        if (previewChangeCallback != null) {
            previewChangeCallback.onCameraPreviewChangeCallback(cameraId);
        }
        return 0;
    }

    public void inputBeautyParam(float value) {
    }

    public void inputWhiteningParam(float value) {
    }

    public boolean switchFlashLight(boolean on) {
        return true;
    }

    public String getQualityTips() {
        return "";
    }
}
