/*
 * Keeps one camera for the whole process in static fields. openCamera releases any open camera
 * before it opens another, releaseCamera frees it, and the flash methods act on the camera opened
 * last.
 */
package com.ixnono.magicfilter.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * The camera of the GL camera display: opened by id, released, and its flash light.
 */
public class CameraEngine {
    private static Camera camera;
    /**
     * Changes only when an open succeeds, so after a failure it still names the camera opened
     * last.
     */
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static Camera getCamera() {
        return camera;
    }

    public static int getCameraId() {
        return cameraId;
    }

    public static synchronized boolean openCamera(int id) {
        releaseCamera();
        try {
            // Camera.open throws RuntimeException when the camera is busy or missing; the method
            // then returns false and holds no camera.
            camera = Camera.open(id);
            cameraId = id;
            return true;
        } catch (RuntimeException e) {
            camera = null;
            return false;
        }
    }

    public static synchronized void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** a flash exists only on a back camera that offers the torch mode */
    public static boolean isFlashLightAvailable(int id) {
        if (camera == null || id != Camera.CameraInfo.CAMERA_FACING_BACK) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void switchFlashLight(boolean on) {
        if (!isFlashLightAvailable(cameraId)) {
            return;
        }
        // Reads the camera's parameters and writes them back with only the flash mode changed.
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }
}
