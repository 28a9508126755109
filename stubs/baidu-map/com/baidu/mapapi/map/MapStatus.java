// Stand-in for the Baidu Map SDK's camera state (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Only target and zoom here; Baidu's MapStatus also has rotate and overlook.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    MapStatus(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }

    public static final class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12;
        public Builder target(LatLng t) { target = t; return this; }
        public Builder zoom(float z) { zoom = z; return this; }
        public MapStatus build() { return new MapStatus(target, zoom); }
    }
}
