/*
 * Sizes the camera preview for the QR scanner. initFromCameraParameters must run first to choose a
 * resolution from the screen size; setDesiredCameraParameters then applies it unless safe mode is
 * on. getCameraResolution returns that choice, or null before the first call.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/** Picks the camera preview size nearest the screen's shape and sets it on the camera. */
final class CameraConfigurationManager {

    private final Context context;
    private Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /** Chooses, among the supported preview sizes, the one whose shape is nearest the screen's (held landscape). */
    void initFromCameraParameters(Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height are ordered so the ratio is always landscape (long side over short),
        // matching how camera preview sizes are listed.
        int screenW = Math.max(dm.widthPixels, dm.heightPixels), screenH = Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        // bestDiff starts at Float.MAX_VALUE, so the first supported size always replaces the
        // current preview size.
        float screenRatio = (float) screenW / screenH, bestDiff = Float.MAX_VALUE;
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                // Equal ratios keep the larger area: on a 1920x1080 screen (ratio 1.78), 1280x720
                // and 1920x1080 both differ by 0, and 1920x1080 wins.
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /** Sets the chosen preview size; in safe mode the camera keeps its own parameters. */
    void setDesiredCameraParameters(Camera camera, boolean safeMode) {
        if (safeMode || cameraResolution == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
