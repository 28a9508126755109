// Stand-in for the Baidu Map SDK's screen projection (no registry serves it): Web Mercator at the map's zoom, centred on the map view.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

/**
 * Ignores rotate and overlook, which Baidu's projection takes into account when mapping between
 * coordinates and screen points.
 */
public final class Projection {
    private final BaiduMap map;
    Projection(BaiduMap map) { this.map = map; }

    private double scale() { return 256 * Math.pow(2, map.status.zoom); }
    private static double x(double lng) { return (lng + 180) / 360; }
    private static double y(double lat) { double s = Math.sin(Math.toRadians(lat)); return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI); }

    public Point toScreenLocation(LatLng p) {
        LatLng c = map.status.target;
        return new Point((int) Math.round((x(p.longitude) - x(c.longitude)) * scale() + map.width / 2.0),
                (int) Math.round((y(p.latitude) - y(c.latitude)) * scale() + map.height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.status.target;
        double px = x(c.longitude) + (p.x - map.width / 2.0) / scale(), py = y(c.latitude) + (p.y - map.height / 2.0) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py))));
        return new LatLng(lat, px * 360 - 180);
    }
}
