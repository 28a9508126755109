package com.fenralia.haofangtuo.common.config;

import com.fenralia.util.DeviceInfo;
import com.fenralia.util.LogUtil;

public class AppConstants {

    public static String hotline =  "4000000000";
    /**
     * Release builds read sns_release.json; other builds read sns.json.
     */
    public static final String SNS_CONFIG_FILE = LogUtil.isReleaseBuild()
            ? "sns_release.json"
            : "sns.json";
    public static final String EXIT_ACTION = AppConstants.class.getName() + "_ACTION_APP_EXIT";

    public static final String USER_AGENT = "exampleapp-Android-(" + DeviceInfo.appVersion + ")";

}
