// Stand-in for the Baidu Map SDK's polyline description (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5, color = 0xAA0000FF;
    public PolylineOptions points(List<LatLng> p) { points = p; return this; }
    public PolylineOptions width(int w) { width = w; return this; }
    public PolylineOptions color(int c) { color = c; return this; }

    /**
     * Unlike the SDK, nothing draws these points.
     */
    @Override Overlay create(BaiduMap map) { return new Polyline(); }
}
