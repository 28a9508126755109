/*
 * Holds one shared camera for the app through getInstance. doOpenCamera opens it and calls back,
 * doStartPreview sizes the preview and starts it on a surface, and doTakePicture saves a JPEG to a
 * temporary file. Each step returns early unless the one before it succeeded, and the previewing
 * flag records whether a picture may be taken.
 */
package com.pingan.live.views.support;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.pingan.jar.utils.ZNLog;
import com.pingan.live.utils.CamParaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device camera of CameraActivity: opened off the main thread, previewed on a surface at the
 * screen's height/width rate, and a picture taken as a JPEG file in the temporary folder.
 */
public class CameraInterface {
    private static final String TAG = "CameraInterface";
    private static CameraInterface sInstance;
    private Camera camera;
    private boolean previewing;

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    /**
     * The method is synchronized so two first calls cannot create two instances.
     */
    public static synchronized CameraInterface getInstance() {
        if (sInstance == null) {
            sInstance = new CameraInterface();
        }
        return sInstance;
    }

    public void doOpenCamera(CamOpenOverCallback callback) {
        try {
            // Camera.open throws a RuntimeException when the camera is unavailable; the failure is
            // then only logged, and the callback is not called.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ZNLog.e(TAG, "open camera failed " + e);
            return;
        }
        callback.cameraHasOpened();
    }

    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (camera == null || previewing) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // The requested size is 800 by 800 times the rate, so a rate of 1.5 asks for 800 by 1200.
        Camera.Size size = CamParaUtil.getInstance().getPropPreviewSize(params.getSupportedPreviewSizes(), 800,
                (int) (800 * previewRate));
        // With no matching size, the camera keeps its current preview size.
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        camera.setParameters(params);
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // The flag is set only after startPreview returns, so a failed preview still blocks
            // pictures.
            previewing = true;
        } catch (IOException e) {
            ZNLog.e(TAG, "start preview failed " + e);
        }
    }

    public void doTakePicture() {
        if (camera == null || !previewing) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // createTempFile makes a new, uniquely named file in the system temporary folder
                // for each picture.
                try (FileOutputStream out = new FileOutputStream(File.createTempFile("camera_", ".jpg"))) {
                    out.write(data);
                } catch (IOException e) {
                    ZNLog.e(TAG, "save picture failed " + e);
                }
                // Taking a picture stops the preview, so it is restarted here, even after a failed
                // save.
                cam.startPreview();
            }
        });
    }
}
