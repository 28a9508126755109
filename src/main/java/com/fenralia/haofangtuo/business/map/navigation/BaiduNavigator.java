/*
 * Starts driving navigation in the Baidu Map app by firing a baidumap direction Intent. The
 * destination is required and the origin is optional. Both points are written as latitude,
 * longitude and an encoded name.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 百度地图导航
 */
public class BaiduNavigator extends MapNavigator {

    /**
     * The points are GCJ-02 (the caller decrypts them from BD-09), so the URI names that datum.
     */
    @Override
    void navigate(Activity currentActivity, NavigationParam navParam) {
        if (navParam == null || navParam.getToLocation() == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        // The travel mode is fixed to driving and the coordinate type to gcj02 for both points.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (navParam.getFromLocation() != null) {
            // A point is written as latlng:lat,lng|name:encodedName, for example
            // latlng:31.2,121.5|name:… for the origin.
            uri.append("&origin=latlng:").append(navParam.getFromLocation().getLatitude()).append(',')
                    .append(navParam.getFromLocation().getLongitude()).append("|name:").append(nameOf(navParam.getFromName()));
        }
        uri.append("&destination=latlng:").append(navParam.getToLocation().getLatitude()).append(',')
                .append(navParam.getToLocation().getLongitude()).append("|name:").append(nameOf(navParam.getToName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // setPackage limits the Intent to the Baidu Map app; startActivity throws
        // ActivityNotFoundException when no activity can handle it.
        intent.setPackage("com.baidu.BaiduMap");
        currentActivity.startActivity(intent);
    }

    static String nameOf(String name) {
        // Shared with AmapNavigator. null gives an empty name; otherwise Uri.encode escapes the
        // name so that characters such as |, & or , cannot split the URI.
        return name == null ? "" : Uri.encode(name);
    }
}
