// Stand-in for the Baidu Map SDK's marker description (no registry serves it).
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

/**
 * Only position, icon and extra info here; Baidu's MarkerOptions also offers title, anchor, zIndex
 * and more.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;
    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions extraInfo(Bundle b) { extraInfo = b; return this; }

    @Override Overlay create(BaiduMap map) {
        Marker m = new Marker(position, icon);
        m.extraInfo = extraInfo;
        return m;
    }
}
