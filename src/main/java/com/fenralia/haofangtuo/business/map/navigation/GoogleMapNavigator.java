/*
 * Starts Google Maps navigation to the destination by building a google.navigation URI from its
 * latitude and longitude and sending a view intent limited to the Google Maps package.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * 谷歌地图导航
 */
public class GoogleMapNavigator extends MapNavigator {

    @Override
    void navigate(Activity currentActivity, NavigationParam navParam) {

        // 参数检测
        if (navParam == null || navParam.getToLocation() == null) {
            // Only the destination is checked, because this navigator never reads the start point.
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }

        String naviUri;
        Uri uri;


        naviUri = "google.navigation:q=" + navParam.getToLocation().getLatitude() + "," + navParam.getToLocation().getLongitude();
        Log.e("dev", naviUri);
        uri = Uri.parse(naviUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package stops any other app from handling the intent.
        intent.setPackage("com.google.android.apps.maps");
        currentActivity.startActivity(intent);

    }

}
