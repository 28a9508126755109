// Stand-in for the Baidu Map SDK's map view (no registry serves it): an empty view that owns a BaiduMap and reports it loaded once laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean loaded;

    public MapView(Context c) { super(c); }
    public MapView(Context c, AttributeSet a) { super(c, a); }

    public BaiduMap getMap() { return map; }

    @Override protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        map.width = w;
        map.height = h;
        if (!loaded && map.loadedCallback != null) { loaded = true; map.loadedCallback.onMapLoaded(); }
    }

    public void showScaleControl(boolean show) { }
    public void showZoomControls(boolean show) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
    public void onSaveInstanceState(Bundle out) { }
}
