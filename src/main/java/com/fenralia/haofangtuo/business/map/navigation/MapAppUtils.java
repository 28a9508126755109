/*
 * Maps each of the three supported map-app package names to a display label and a navigator class.
 * It checks whether a package is installed by scanning the whole list of installed packages.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

/**
 * 地图应用检测
 */

public class MapAppUtils {

    /**
     * Scans linearly with exact, case-sensitive matching, and returns false when the package
     * manager hands back null.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages;
        PackageManager pm;

        pm = context.getPackageManager();
        packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null, empty or unknown package names give an empty string, not null.
     */
    public static String getAppName(String packageName) {
        String appName = "";
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.baidu.BaiduMap".equals(packageName)) {
                appName = "百度地图";
            } else if ("com.autonavi.minimap".equals(packageName)) {
                appName = "高德地图";
            } else if ("com.google.android.apps.maps".equals(packageName)) {
                appName = "Google Map地图";
            }
        }
        return appName;
    }

    /**
     * Null, empty or unknown names give null, so these three names must match those in getAppName
     * and in the helper's package list.
     */
    public static Class getNavigatorClass(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.baidu.BaiduMap".equals(packageName)) {
                return BaiduNavigator.class;
            } else if ("com.autonavi.minimap".equals(packageName)) {
                return AmapNavigator.class;
            } else if ("com.google.android.apps.maps".equals(packageName)) {
                return GoogleMapNavigator.class;
            }
        }
        return null;
    }
}
