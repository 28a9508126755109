// Stand-in for the Baidu Map SDK's marker (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    Marker(LatLng position, BitmapDescriptor icon) { this.position = position; this.icon = icon; }
    public LatLng getPosition() { return position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    BitmapDescriptor icon() { return icon; }
}
