/*
 * Connects a BaiduMap to the screen that owns it: the constructor fixes the gesture settings and
 * registers this object for load, click, marker and polyline events, and onMapLoaded later adds
 * the status-change listener. Map events become Handler messages, what 1 for a view change that
 * should trigger a reload, 2 for a marker tap and 3 for a map tap, so the owner reacts on the
 * handler's thread. Camera moves pass through handleMapStatus, which keeps the last zoom level and
 * reference position and decides whether a move is large enough to report. Overlays added through
 * replaceOverlays are tracked in one list, and the attached layer's hooks are called around each
 * replacement.
 */
package com.fenralia.haofangtuo.business.map.control;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.map.layer.MapLayerLifecycle;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MapPresenter implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    private final BaiduMap baiduMap;
    private final UiSettings uiSettings;

    /**
     * Stays false until onMapLoaded; until then updateMapStatus only records the zoom level and
     * sends no refresh message.
     */
    private boolean mapLoaded = false;
    /**
     * Reference position for distance checks; set on load and moved only when a refresh is
     * reported, so small moves add up until one crosses the threshold.
     */
    private LatLng lastCenter = null;
    /**
     * -1 until a zoom level is first recorded.
     */
    private int lastZoomLevel = -1;

    /**
     * Overlays added by replaceOverlays, removed one by one on the next replace.
     */
    private List<Overlay> overlays = new ArrayList<>();
    private List<Overlay> markerOverlays = new ArrayList<>();
    private List<Overlay> polylineOverlays = new ArrayList<>();

    private HashSet<Overlay> selectedOverlays = new HashSet<>();

    private HashMap<Integer, OverlayOptions> overlayOptionsById = new HashMap<>();

    private MapLayerLifecycle layer;

    private final LocationHelper mapHelper;

    private final Handler handler;
    private final Context context;

    public MapPresenter(Context context, @NonNull BaiduMap baiduMap, Handler handler) {
        this.context = context;
        mapHelper = LocationHelper.getInstance(context);
        this.handler = handler;
        this.baiduMap = baiduMap;
        // The status-change listener is registered in onMapLoaded rather than here, so
        // handleMapStatus never runs while lastCenter is still null.
        this.baiduMap.setOnMapLoadedCallback(this);
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.baiduMap.setOnPolylineClickListener(this);
        this.uiSettings = this.baiduMap.getUiSettings();

        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);

        this.baiduMap.setMyLocationEnabled(true);
        this.baiduMap.setOnMarkerClickListener(this);
    }


    public MapStatus getMapStatus() {
        return baiduMap.getMapStatus();
    }

    public void setLayer(@NonNull MapLayerLifecycle layer) {
        this.layer = layer;
    }

    /**
     * @param type 0 按移动距离判断是否刷新，2 强制刷新，其他不刷新
     */
    public void updateMapStatus(MapStatusUpdate mapStatusUpdate, int type) {
        baiduMap.setMapStatus(mapStatusUpdate);
        // Before load there is no reference position, so only the zoom level is stored for the
        // first comparison.
        if (mapLoaded) {
            handleMapStatus(getMapStatus(), type);
        } else {
            this.lastZoomLevel = zoomLevelOf(getMapStatus());
        }
    }

    public void replaceOverlays(List<OverlayOptions> options) {
        if (overlays != null && overlays.size() > 0) {
            for (Overlay overlay : overlays) overlay.remove();
        }
        // onDestroy2 runs once the old overlays are off the map, and onStart2 only after the new
        // ones are added, so the layer sees the complete new set.
        if (layer != null) layer.onDestroy2();
        overlays.clear();
        if (options != null) overlays.addAll(baiduMap.addOverlays(options));
        if (layer != null) layer.onStart2();
    }


    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        uiSettings.setScrollGesturesEnabled(true);
        // Registered only now, so status callbacks, and handleMapStatus with them, begin once a
        // reference position exists.
        baiduMap.setOnMapStatusChangeListener(this);
        lastCenter = getCenterLocation();
        lastZoomLevel = zoomLevelOf(getMapStatus());


    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        handleMapStatus(mapStatus, 0);
    }

    private LatLng getCenterLocation() {
        // Converts screen point (0,0), the view's top-left corner, to a map coordinate; this is
        // the point every distance check measures.
        return baiduMap.getProjection().fromScreenLocation(new Point());
    }

    /**
     * Returns the level stored at the last status check, not one read from the map now.
     */
    public int getZoomLevel() {
        return lastZoomLevel;
    }


    private int zoomLevelOf(MapStatus mapStatus) {
        return mapHelper.toZoomLevel(mapStatus.zoom);
    }

    /**
     * Any change of zoom level counts as beyond the threshold; at an unchanged level the allowed
     * move in meters depends on the level, and levels outside 0 to 3 never trigger on distance
     * alone. For example, at level 2 a 500 m move returns true, while at level 3 it returns false.
     */
    private boolean isDistanceBeyondThreshold(int zoomLevel, double dis) {
        if (lastZoomLevel != zoomLevel) {
            return true;
        }

        switch (zoomLevel) {

            case 0:
                return dis > 4000.0;
            case 1:
            return dis > 2000.0;
            case 2:
                return dis > 400.0;
            case 3:
                return dis > 800.0;//800m
            default:
                return false;
        }


    }


    private void handleMapStatus(MapStatus mapStatus, int type) {
        LatLng newCenter = getCenterLocation();
        int newZoomLevel = zoomLevelOf(mapStatus);
        // Distance in meters from the last reported position.
        double dis = DistanceUtil.getDistance(newCenter, lastCenter);

        boolean changed = false;
        if (type == 0) {
            changed = isDistanceBeyondThreshold(newZoomLevel, dis);
        } else if (type == 2) {
            changed = true;
        }
        // Stored even when no refresh follows, and only after isDistanceBeyondThreshold has
        // compared against the old value.
        lastZoomLevel = newZoomLevel;

        if (!changed) {
            return;
        }


        lastCenter = newCenter;
        // 1: 地图状态变化
        Message msg = Message.obtain(handler, 1, newZoomLevel, 0,
                mapStatus.target);
        // Dropping any queued what-1 message and delaying by 100 ms means a burst of moves reports
        // only the last one.
        handler.removeMessages(1);
        handler.sendMessageDelayed(msg, 100L);

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // 2: 点击标记
        Message msg = Message.obtain(handler, 2, marker);
        handler.sendMessage(msg);
        // Returning true consumes the tap; the owner handles it through the message.
        return true;
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // 3: 点击地图
        Message msg = Message.obtain(handler, 3);
        handler.sendMessage(msg);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // A POI tap stops the layer and returns false, leaving the map's default handling in
        // place.
        if (layer != null) layer.onStop2();
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }


    public Projection getProjection() {
        return baiduMap.getProjection();
    }

    public void clearAll() {
        // baiduMap.clear removes every overlay from the map, so the local lists are emptied to
        // match; the layer hooks are not called here.
        baiduMap.clear();
        overlays.clear();
        selectedOverlays.clear();
        polylineOverlays.clear();
        markerOverlays.clear();
    }

}
