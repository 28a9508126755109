// Stand-in for the Baidu Map SDK's camera change factory (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) { return new MapStatusUpdate(target, null); }
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) { return new MapStatusUpdate(target, zoom); }
    public static MapStatusUpdate newMapStatus(MapStatus s) { return new MapStatusUpdate(s.target, s.zoom); }
}
