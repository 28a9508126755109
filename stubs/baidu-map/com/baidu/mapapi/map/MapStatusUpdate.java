// Stand-in for the Baidu Map SDK's camera change (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    MapStatusUpdate(LatLng target, Float zoom) { this.target = target; this.zoom = zoom; }
    MapStatus applyTo(MapStatus s) { return new MapStatus(target != null ? target : s.target, zoom != null ? zoom : s.zoom); }
}
