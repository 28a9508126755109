// Stand-in for the Baidu Map SDK's reverse geocoding request (no registry serves it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    public ReverseGeoCodeOption location(LatLng l) { location = l; return this; }
}
