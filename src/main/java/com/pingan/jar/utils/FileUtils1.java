/*
 * Gives the absolute path of the shared external storage root.
 */
package com.pingan.jar.utils;

import android.os.Environment;

public class FileUtils1 {

    /** 外部存储根目录 */
    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
