/*
 * Starts driving navigation in the Amap app by firing an amapuri route-plan Intent built from the
 * navigation parameters.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 高德地图导航
 */
public class AmapNavigator extends MapNavigator {

    /**
     * Amap takes GCJ-02 points as they are (dev=0); t=0 asks for a driving route.
     */
    @Override
    void navigate(Activity currentActivity, NavigationParam navParam) {
        // A destination is required; the origin is optional.
        if (navParam == null || navParam.getToLocation() == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?dev=0&t=0");
        // slat, slon and sname are added only when an origin is given.
        if (navParam.getFromLocation() != null) {
            uri.append("&slat=").append(navParam.getFromLocation().getLatitude())
                    .append("&slon=").append(navParam.getFromLocation().getLongitude())
                    .append("&sname=").append(BaiduNavigator.nameOf(navParam.getFromName()));
        }
        uri.append("&dlat=").append(navParam.getToLocation().getLatitude())
                .append("&dlon=").append(navParam.getToLocation().getLongitude())
                .append("&dname=").append(BaiduNavigator.nameOf(navParam.getToName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // setPackage limits the Intent to the Amap app; if no activity can take it, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        currentActivity.startActivity(intent);
    }
}
