// Stand-in for the Baidu Map SDK's nearby search request (no registry serves it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius;
    public PoiNearbySearchOption keyword(String k) { keyword = k; return this; }
    public PoiNearbySearchOption location(LatLng l) { location = l; return this; }
    public PoiNearbySearchOption radius(int r) { radius = r; return this; }
}
