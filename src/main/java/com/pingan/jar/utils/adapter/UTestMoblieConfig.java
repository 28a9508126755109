/*
 * Applies per-model compatibility overrides for each manufacturer by writing directly into the
 * static flags of UTestMobileIssueSettings, whose static initializer calls one of these methods.
 * The object keeps no state of its own and exists as a lazily created singleton. Several methods
 * have empty bodies, so devices from those makers keep every default. Model matching differs per
 * method: most compare whole strings ignoring case, HTC compares case-sensitively, and Huawei
 * tests for a substring.
 */
package com.pingan.jar.utils.adapter;

/*
按厂商和型号更新机型适配开关
 */
public class UTestMoblieConfig {
    private static UTestMoblieConfig mInstance;

    private UTestMoblieConfig() {
    }

    /**
     * Creates the instance on the first call. The lock is taken only while the field is still
     * null, and the second check inside the lock stops a thread that waited there from building
     * another instance.
     */
    public static UTestMoblieConfig getInstance() {
        if (mInstance == null) {
            synchronized (UTestMoblieConfig.class) {
                if (mInstance == null) {
                    mInstance = new UTestMoblieConfig();
                }
            }
        }
        return mInstance;
    }

    public void updateHtcConfig(String model) {
        if ("HTC M9et".equals(model))
            UTestMobileIssueSettings.IS_LINESPACING_IN = true;
    }

    public void updateSamSungConfig(String model) {
        // At most one Samsung model matches per call. For example, a model reported as gt-i9100
        // matches GT-I9100 ignoring case and turns off IS_SUPPORT_LAYOUT_MARGIN, leaving the other
        // flags untouched.
        if (model.equalsIgnoreCase("GT-S7562i")) {
            UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
        } else if (model.equalsIgnoreCase("GT-I9268")) {
            UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
        } else if (model.equalsIgnoreCase("GT-I9100")) {
            UTestMobileIssueSettings.IS_SUPPORT_LAYOUT_MARGIN = false;
        } else if (model.equalsIgnoreCase("GT-I8268")) {
            UTestMobileIssueSettings.IS_SYSTEMCAMERA_APKPLUGIN = false;
        } else if (model.equalsIgnoreCase("GT-I9500")) {
            UTestMobileIssueSettings.IS_SYSTEMCAMERA_APKPLUGIN = false;
        }

    }

    public void updateMotorolaConfig(String model) {
    }

    public void updateHuaWeiConfig(String model) {
        // This is a case-sensitive substring test, so any model string containing GRA-UL00, such
        // as one with a brand prefix, disables the video frame rate flag.
        if (model.contains("GRA-UL00")) {
            UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
        }
    }

    public void updateZteConfig(String model) {
    }

    public void updateMeizuConfig(String model) {
    }

    public void updateAlpsConfig(String model) {
    }

    public void updateKTouchConfig(String model) {
    }

    public void updateYulongConfig(String model) {
        if(model.equalsIgnoreCase("Coolpad 8730L"))
            UTestMobileIssueSettings.IS_ChATMSSAGEITEM_CLICK = false;
    }

    public void updateLenovoConfig(String model) {
        if(model.equalsIgnoreCase("Lenovo S820"))
            UTestMobileIssueSettings.IS_SMART_ROTATION = true;
    }

    public void updateVivoConfig(String model) {
    }

    public void updateGioneeConfig(String model) {
        if(model.equalsIgnoreCase("GN9000"))
            UTestMobileIssueSettings.IS_NORLENGTH_BLANK = false;
    }

    public void updateEtonConfig(String model) {
    }

    public void updateDoovConfig(String model) {
    }

    public void updateSonyConfig(String model) {
    }

    public void updateSPRDConfig(String model) {
    }

    public void updateNubiaConfig(String model) {
        if (model.equalsIgnoreCase("NX511J"))
            UTestMobileIssueSettings.IS_SUPPORT_FLAG_SECURE = false;
    }

    public void updateOppoConfig(String model) {
        if(model.equalsIgnoreCase("U707T"))
            UTestMobileIssueSettings.IS_SUPPORT_ZOOM = false;
    }
}
