// Stand-in for the Baidu Map SDK's map controller (no registry serves it): no map tiles are drawn; it keeps the camera, the overlays and the listeners, and reports camera changes to them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener { void onMapClick(LatLng point); boolean onMapPoiClick(MapPoi poi); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnPolylineClickListener { boolean onPolylineClick(Polyline polyline); }

    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();
    int width, height;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindow infoWindow;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    OnMapLoadedCallback loadedCallback;
    OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;
    OnMarkerClickListener markerListener;
    private OnPolylineClickListener polylineListener;

    public Overlay addOverlay(OverlayOptions o) {
        Overlay ov = o.create(this);
        ov.map = this;
        overlays.add(ov);
        return ov;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        infoWindow = null;
    }

    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate u) {
        status = u.applyTo(status);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Projection getProjection() { return new Projection(this); }
    public UiSettings getUiSettings() { return uiSettings; }
    public void showInfoWindow(InfoWindow w) { infoWindow = w; }
    public void hideInfoWindow() { infoWindow = null; }
    /**
     * The location data is only stored, so unlike the SDK no location dot is ever drawn.
     */
    public void setMyLocationData(MyLocationData d) { myLocation = d; }
    public void setMyLocationEnabled(boolean b) { myLocationEnabled = b; }
    public void setOnMapLoadedCallback(OnMapLoadedCallback c) { loadedCallback = c; }
    /**
     * This stub never calls onMapPoiClick, because unlike the SDK it shows no points of interest.
     */
    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerListener = l; }
    /**
     * The listener is stored but never called, because unlike the SDK this stub neither draws nor
     * taps polylines.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineListener = l; }
}
