/*
 * Checks whether the microphone and camera permissions are granted.
 */
package com.pingan.jar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasAudioPermission(Context context) {
        // checkCallingOrSelfPermission also counts the calling process during an IPC call, not
        // only this app.
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
