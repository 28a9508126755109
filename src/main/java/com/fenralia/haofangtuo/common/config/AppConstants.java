/*
 * Holds app-wide constants plus the device and app details that init copies from DeviceInfo into
 * public static fields, many of them under several alias names holding the same value. The
 * non-constant fields keep their initial values, mostly null, until init(application) runs, so it
 * has to be called before any of them are read. getDisplayMetrics reads the default display
 * metrics of a given activity.
 */
package com.fenralia.haofangtuo.common.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.melbetor.android.library.DeviceInfo;
import com.fenralia.util.LogUtil;

public class AppConstants {

    public static String hotline =  "4000000000";
    /**
     * Chosen once at class initialisation from LogUtil.isReleaseBuild, so it does not change while
     * the process runs.
     */
    public static final String SNS_CONFIG_FILE = LogUtil.isReleaseBuild()
            ? "sns_release.json"
            : "sns.json";
    public static final String EXIT_ACTION = AppConstants.class.getName() + "_ACTION_APP_EXIT";

    /**
     * Built once when the class initialises, from DeviceInfo.VersionName as it stands at that
     * moment.
     */
    public static final String USER_AGENT = "exampleapp-Android-(" + DeviceInfo.VersionName + ")";

    public static final String DEFAULT_SHARE_TITLE = "示例房产";

    /**
     * The four fields below are aliases holding this same message.
     */
    public static final String NOT_INIT_MESSAGE = "AppConstants is not initialized: call AppConstants.init(application) first";
    public static final String notInitMessage = NOT_INIT_MESSAGE;
    public static final String initErrorMessage = NOT_INIT_MESSAGE;
    public static final String errorMessage = NOT_INIT_MESSAGE;
    public static final String sErrorMessage = NOT_INIT_MESSAGE;

    /** Set by init; the API classes refuse to start while these are null. */
    public static Application sApplication;
    public static Context appContext;
    public static Object initData;
    public static String appKey;
    public static String sAppSecret;

    public static String appName, appType, APP_TYPE;
    public static String versionName, appVersion, APP_VERSION, VERSION;
    public static int versionCode;
    public static String channel, CHANNEL, APP_CHANNEL, umeng;
    public static String deviceId, DEVICE_ID, UNIQUE_ID, appDeviceId, macAddress;
    public static String deviceModel, DEVICE_MODEL, DEVICE;
    public static String osVersion, OS_VERSION, SYSTEM_VERSION;
    public static String gitVersion = "", keystoreHash = "", buildTime = "";
    public static String baiduPushUserId = "";

    /** Copies the device and app values of DeviceInfo (which it initialises) under every name read. */
    public static void init(Application application) {
        // DeviceInfo is initialised first because every assignment below reads from it.
        DeviceInfo.init(application);
        sApplication = application;
        appContext = application;
        // appKey is the application's package name, and sAppSecret is always set to an empty
        // string.
        appKey = application.getPackageName();
        sAppSecret = "";
        appName = DeviceInfo.AppName;
        appType = APP_TYPE = DeviceInfo.AppType;
        versionName = appVersion = APP_VERSION = VERSION = DeviceInfo.VersionName;
        versionCode = DeviceInfo.VersionCode;
        channel = CHANNEL = APP_CHANNEL = umeng = DeviceInfo.AppCHANNEL;
        deviceId = DEVICE_ID = UNIQUE_ID = appDeviceId = DeviceInfo.UniqueId;
        macAddress = DeviceInfo.MAC;
        deviceModel = DEVICE_MODEL = DEVICE = DeviceInfo.OSModel;
        osVersion = OS_VERSION = SYSTEM_VERSION = DeviceInfo.OSVersion;
        baiduPushUserId = DeviceInfo.bdPushUserId;
        initData = application;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the activity's default display on each call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
