/*
 * Holds process-wide device-compatibility flags as public static booleans and sets them once, when
 * the class is first initialised, from the device's manufacturer and model. Each flag starts at
 * its declared default. The static block then picks at most one manufacturer branch and passes the
 * model to the matching UTestMoblieConfig method, which may overwrite some of these flags. Other
 * code reads the fields directly, so the first read of any of them triggers the device check.
 */
package com.pingan.jar.utils.adapter;

import android.os.Build;

import com.pingan.jar.utils.ZNLog;

/**
 * 机型适配开关，类加载时根据厂商和型号初始化。
 */
public class UTestMobileIssueSettings {
    /**
     * These are the defaults for any device without an override; UTestMoblieConfig only moves
     * individual flags away from these values.
     */
    public static boolean IS_SUPPORT_VIDEOFRAMERATE = true;

    public static boolean IS_SUPPORT_LAYOUT_MARGIN = true;

    public static boolean IS_ChATMSSAGEITEM_CLICK = true;

    public static boolean IS_SMART_ROTATION = false;

    public static boolean IS_LINESPACING_IN = false;

    public static boolean IS_NORLENGTH_BLANK = true;

    public static boolean IS_SYSTEMCAMERA_APKPLUGIN = true;

    public static boolean IS_SUPPORT_ZOOM = true;

    public static boolean IS_SUPPORT_FLAG_SECURE = true;

    static {
        // Java runs static initialisers in textual order, so the field defaults above are assigned
        // before this block and the overrides written from it stick. Moving this block above the
        // fields would let the defaults overwrite them.
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        ZNLog.d("UTestMobileIssueSettings", "device:" + manufacturer + ", " + model);

        // Manufacturer names are compared ignoring case and the first matching branch wins, so
        // only one update method runs; a manufacturer not listed here leaves every flag at its
        // default.
        if (manufacturer.equalsIgnoreCase("htc")) {
            UTestMoblieConfig.getInstance().updateHtcConfig(model);
        } else if (manufacturer.equalsIgnoreCase("samsung") || manufacturer.equalsIgnoreCase("samsng")) {
            UTestMoblieConfig.getInstance().updateSamSungConfig(model);
        } else if (manufacturer.equalsIgnoreCase("motorola")) {
            UTestMoblieConfig.getInstance().updateMotorolaConfig(model);
        } else if (manufacturer.equalsIgnoreCase("huawei")) {
            UTestMoblieConfig.getInstance().updateHuaWeiConfig(model);
        } else if (manufacturer.equalsIgnoreCase("zte")) {
            UTestMoblieConfig.getInstance().updateZteConfig(model);
        } else if (manufacturer.equalsIgnoreCase("meizu")) {
            UTestMoblieConfig.getInstance().updateMeizuConfig(model);
        } else if (manufacturer.equalsIgnoreCase("alps")) {
            UTestMoblieConfig.getInstance().updateAlpsConfig(model);
        } else if (manufacturer.equalsIgnoreCase("k-touch")) {
            UTestMoblieConfig.getInstance().updateKTouchConfig(model);
        } else if (manufacturer.equalsIgnoreCase("yulong")
                || manufacturer.equalsIgnoreCase("coolpad")) {
            UTestMoblieConfig.getInstance().updateYulongConfig(model);
        } else if (manufacturer.equalsIgnoreCase("lenovo")) {
            UTestMoblieConfig.getInstance().updateLenovoConfig(model);
        } else if (manufacturer.equalsIgnoreCase("bbk")) {
            UTestMoblieConfig.getInstance().updateVivoConfig(model);
        } else if (manufacturer.equalsIgnoreCase("gionee")) {
            UTestMoblieConfig.getInstance().updateGioneeConfig(model);
        } else if (manufacturer.equalsIgnoreCase("eton")) {
            UTestMoblieConfig.getInstance().updateEtonConfig(model);
        } else if (manufacturer.equalsIgnoreCase("doov")) {
            UTestMoblieConfig.getInstance().updateDoovConfig(model);
        } else if (manufacturer.equalsIgnoreCase("sony ericsson")) {
            UTestMoblieConfig.getInstance().updateSonyConfig(model);
        } else if (manufacturer.equalsIgnoreCase("sprd")) {
            UTestMoblieConfig.getInstance().updateSPRDConfig(model);
        } else if (manufacturer.equalsIgnoreCase("nubia")) {
            UTestMoblieConfig.getInstance().updateNubiaConfig(model);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            UTestMoblieConfig.getInstance().updateOppoConfig(model);
        }
    }

}
