// Stand-in for the Baidu Map SDK's map view (no registry serves it): a view without tiles that owns a BaiduMap, reports it loaded once laid out,
// draws its markers' icons at their places (anchored at the bottom centre, as the SDK's default) and hands a tap to the marker under it, else to the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean loaded;

    public MapView(Context c) { super(c); setWillNotDraw(false); }
    public MapView(Context c, AttributeSet a) { super(c, a); setWillNotDraw(false); }

    public BaiduMap getMap() { return map; }

    @Override protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        map.width = w;
        map.height = h;
        if (!loaded && map.loadedCallback != null) { loaded = true; map.loadedCallback.onMapLoaded(); }
    }

    /** Where a marker's icon lies on the view, or null for one without an image. */
    private Rect place(Marker m) {
        BitmapDescriptor icon = m.icon();
        if (icon == null || icon.bitmap == null || m.getPosition() == null) return null;
        Point p = map.getProjection().toScreenLocation(m.getPosition());
        int w = icon.bitmap.getWidth(), h = icon.bitmap.getHeight();
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : new java.util.ArrayList<>(map.overlays)) {
            Rect at = o instanceof Marker ? place((Marker) o) : null;
            if (at != null) canvas.drawBitmap(((Marker) o).icon().bitmap, at.left, at.top, null);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        // Only the lift of a touch counts, as a tap, so unlike the SDK drags and pinches never pan
        // or zoom the map.
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        java.util.List<Overlay> l = new java.util.ArrayList<>(map.overlays);
        for (int i = l.size() - 1; i >= 0; i--) { // the marker drawn last lies on top
            Rect at = l.get(i) instanceof Marker ? place((Marker) l.get(i)) : null;
            if (at != null && at.contains((int) e.getX(), (int) e.getY()) && map.markerListener != null && map.markerListener.onMarkerClick((Marker) l.get(i))) return true;
        }
        if (map.clickListener != null) map.clickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
        return true;
    }

    /**
     * Unlike the SDK, this stub never shows a scale bar or zoom buttons.
     */
    public void showScaleControl(boolean show) { }
    public void showZoomControls(boolean show) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
    public void onSaveInstanceState(Bundle out) { }
}
