/*
 * Answers whether the app holds the camera or the microphone permission, both through one helper
 * that asks the context from Env.
 */
package com.common.livestream.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.common.livestream.env.Env;

/**
 * Whether the app holds the camera and microphone permissions the push needs.
 */
public class PermissionUtil {

    public static boolean checkCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean checkAudioPermission() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Inside a binder call from another process, checkCallingOrSelfPermission also accepts the
     * caller's grant; outside one, it checks only this app's own grant.
     */
    private static boolean granted(String permission) {
        return Env.getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
