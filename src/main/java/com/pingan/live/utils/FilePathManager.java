/*
 * Builds the path of the live screenshot JPEG inside the app's private files folder, creating its
 * live subfolder first.
 */
package com.pingan.live.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录管理
 */

public class FilePathManager {

    public static File liveScreenshotImagePath(Context context) {
        File liveDir = new File(context.getFilesDir(), "live");
        liveDir.mkdirs();
        return new File(liveDir, "screen_shot.jpg");
    }
}
