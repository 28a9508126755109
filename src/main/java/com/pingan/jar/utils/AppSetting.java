/*
 * Returns the absolute path of the app's internal files directory, reached through the ZNLiveSDK
 * context.
 */
package com.pingan.jar.utils;

import com.pingan.livesdk.ZNLiveSDK;

/**
 * 应用存储目录
 */
public class AppSetting {

    /** 应用私有文件目录 */
    public static String getStoragePath() {
        return ZNLiveSDK.getContext().getFilesDir().getAbsolutePath();
    }
}
