/*
 * Keeps process-wide static state: the application Context, app and user ids, a start timestamp
 * and two values taken from an app token. setContext has to run before any code that reads
 * getContext, such as RtmpPreference. setToken passes a non-empty token to parseToken, which
 * Base64-decodes it, unmasks each byte and splits the text on ';' to fill SDK_TOKEN and BIZ_NO.
 */
package com.common.livestream.env;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.common.livestream.log.XCLog;

import java.util.Iterator;

public class Env {

    static public final String TAG = "Env";
    private static Context sContext;
    private static String sAppId;
    private static String sUserId;
    private static boolean isUpLoading;
    private static long sAppStartTime;
    private static String SDK_TOKEN = "";
    private static String BIZ_NO = "";

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }
    
    public static String getSDK_TOKEN() {
        return SDK_TOKEN;
    }

    public static String getBIZ_NO() {
        return BIZ_NO;
    }

    private static void parseToken(String appToken) {
        XCLog.log("parseToken", "appToken received");
        byte[] ons = null;
        try {
            ons = Base64.decode(appToken,Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When decoding throws, the exception is printed and caught, and SDK_TOKEN and BIZ_NO keep
        // the values they had before.
        if (ons == null) {
            return;
        }

        // token bytes are XOR-masked with 0x76
        for (int i = 0; i < ons.length; i++) {
            ons[i] = (byte) (ons[i] ^ 0x76);
        }
        String bizTokenNolStr = new String(ons);
        // Field 0 becomes SDK_TOKEN, and field 3 becomes BIZ_NO when it exists: "a;b;c;d" gives
        // "a" and "d", while "a;b" gives "a" and an empty BIZ_NO.
        String[] sdkAndBizTokenNol = bizTokenNolStr.split(";");
        SDK_TOKEN = sdkAndBizTokenNol[0];
        if(sdkAndBizTokenNol.length > 3){
            BIZ_NO = sdkAndBizTokenNol[3];
        }
        else {
            BIZ_NO = "";
        }
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Returns null when no running process reported by ActivityManager has this pid.
        return null;
    }

    public static void setAppStartTime() {
        sAppStartTime = System.currentTimeMillis();
    }

    public static long getAppRunTime() {
        // If setAppStartTime has not run yet, sAppStartTime is 0 and this returns the current
        // epoch time in milliseconds.
        return System.currentTimeMillis() - sAppStartTime;
    }

    public static void setToken(String token){
        // Null or empty tokens are ignored, so any values parsed earlier are kept.
        if(TextUtils.isEmpty(token))
            return;
        parseToken(token);

    }

}
