/*
 * Static store of app and device identity that init fills at startup, and anything read before
 * init sees the field defaults. init sets the version data, then the label, then the channel from
 * manifest meta-data, and then a device id. Only the channel lookup is guarded, so a failure there
 * keeps the default channel while the later steps still run.
 */
package com.melbetor.android.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenralia.util.LogUtil;

import java.util.UUID;

/**
 * 设备与应用信息，应用启动时由 init 填好，请求头和统计从这里读取
 */
public class DeviceInfo {

    public static final String NOT_INITIALIZE_ERROR_STRING = "DeviceInfo is not initialized: call DeviceInfo.init(context) first";

    public static Context mOutContext;
    public static String AppName = "haofangtuo";
    public static String AppLabelName = "";
    public static String AppType = "hft";
    public static String AppCHANNEL = "official";
    public static String VersionName = "";
    public static int VersionCode;
    public static String DeviceID = "";
    public static String UniqueId = "";
    public static String MAC = "02:00:00:00:00:00";
    /**
     * The model and release are read once when the class loads, not by init.
     */
    public static String OSModel = Build.MODEL;
    public static String OSVersion = Build.VERSION.RELEASE;
    public static String bdPushUserId = "";

    public static void init(Context context) {
        mOutContext = context.getApplicationContext();
        VersionName = LogUtil.getVersionName(context);
        VersionCode = LogUtil.getVersionCode(context);
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        AppLabelName = label == null ? "" : label.toString();
        try {
            ApplicationInfo meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The default channel is replaced only when the meta-data value is non-empty.
            if (meta.metaData != null && !TextUtils.isEmpty(meta.metaData.getString("UMENG_CHANNEL"))) {
                AppCHANNEL = meta.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            LogUtil.error("DeviceInfo", String.valueOf(e));
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty a random UUID is used instead. Nothing here persists it, so
        // each init call generates a new one, and UniqueId repeats whichever value was chosen.
        DeviceID = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        UniqueId = DeviceID;
    }
}
