/*
 * Opens the camera, reads its capabilities once through CameraConfigurationManager, then applies
 * the preferred parameters. If the camera rejects them, it restores a saved parameter snapshot and
 * retries in safe mode. openCamera must run before getCamera or getCameraResolution return
 * anything useful.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

public final class CameraManager {

  private static final String TAG = "c";

  private final CameraConfigurationManager configManager;
  private Camera camera;
  /**
   * Set on the first openCamera call, so capabilities are read only once even if openCamera runs
   * again on the same camera.
   */
  private boolean initialized;

  public CameraManager(Context context) {
    this.configManager = new CameraConfigurationManager(context);
  }

  /**
   * Opens the camera driver and initializes the hardware parameters.
   *
   */
  public synchronized void openCamera() throws IOException {
    Camera theCamera = camera;
    if (theCamera == null) {
      // Camera.open() returns null when the device has no back-facing camera, and that case is
      // reported as an IOException.
      theCamera = Camera.open();
      if (theCamera == null) {
        throw new IOException();
      }
      camera = theCamera;
    }

    if (!initialized) {
      initialized = true;
      configManager.initFromCameraParameters(theCamera);
    }

    Camera.Parameters parameters = theCamera.getParameters();
    // The flattened string is the only copy of the working parameters, and it is used for the
    // restore if the next call throws.
    String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
    try {
      configManager.setDesiredCameraParameters(theCamera, false);
    } catch (RuntimeException re) {
      // Reset:
      Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
      Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
      if(parametersFlattened != null) {
        parameters = theCamera.getParameters();
        parameters.unflatten(parametersFlattened);
        try {
          theCamera.setParameters(parameters);
          // After the snapshot is restored, the parameters are applied again with the safe-mode
          // flag true. If this second attempt also fails, the restored snapshot stays in effect.
          configManager.setDesiredCameraParameters(theCamera, true);
        } catch (RuntimeException re2) {
          Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
        }
      }
    }
  }

  public Camera getCamera() {
    return camera;
  }

  public Point getCameraResolution() {
    return configManager.getCameraResolution();
  }

}
