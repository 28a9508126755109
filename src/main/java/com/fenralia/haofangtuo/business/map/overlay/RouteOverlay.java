/*
 * Draws one Baidu route line: a node marker at the first way point of each step, start and end
 * markers, and a polyline through all way points. Each marker carries a step code in its extra
 * bundle: the step index, -1 for the start or -2 for the end. As a marker-click listener, it
 * answers only for markers it drew itself. It hands those to focusStart, focusEnd or onStepClick,
 * which subclasses override.
 */
package com.fenralia.haofangtuo.business.map.overlay;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.fenralia.haofangtuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层：起点、终点、每一步的节点标记和整条路线；点击标记回调起点、终点或第几步
 */
public class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    private static final String KEY_STEP = "step";

    private final BaiduMap baiduMap;
    /**
     * Overlays from the last addToMap, used both to remove them on redraw and to recognise this
     * layer's own markers when one is clicked.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private RouteLine<? extends RouteStep> routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(RouteLine<? extends RouteStep> routeLine) {
        // Stores the route only; nothing changes on the map until addToMap is called.
        this.routeLine = routeLine;
    }

    /** Removes what this layer drew before and draws the current route. */
    public void addToMap() {
        // Old overlays are removed even when the new route is null, so addToMap with no data
        // clears the layer.
        for (Overlay overlay : overlays) overlay.remove();
        overlays.clear();
        if (routeLine == null) return;
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        List<? extends RouteStep> steps = routeLine.getAllStep();
        // A null step list still lets the start and end markers be drawn.
        for (int i = 0; steps != null && i < steps.size(); i++) {
            List<LatLng> wayPoints = steps.get(i).getWayPoints();
            // A step without way points gets no marker, but i still advances, so marker codes stay
            // equal to step indices.
            if (wayPoints == null || wayPoints.isEmpty()) continue;
            points.addAll(wayPoints);
            options.add(marker(wayPoints.get(0), R.drawable.icon_route_node, i));
        }
        if (routeLine.getStarting() != null) options.add(marker(routeLine.getStarting().getLocation(), R.drawable.icon_route_start, -1));
        if (routeLine.getTerminal() != null) options.add(marker(routeLine.getTerminal().getLocation(), R.drawable.icon_route_end, -2));
        // A polyline needs at least two points; with fewer, only the markers are drawn.
        if (points.size() > 1) options.add(new PolylineOptions().points(points).width(10).color(Color.parseColor("#AA15a0f5")));
        // The overlays the map returns are kept so the next addToMap can remove them.
        overlays.addAll(baiduMap.addOverlays(options));
    }

    private static MarkerOptions marker(LatLng position, int icon, int step) {
        Bundle extra = new Bundle();
        extra.putInt(KEY_STEP, step);
        return new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(icon)).extraInfo(extra);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers that are not this layer's return false, so the click is left unconsumed.
        if (!overlays.contains(marker) || marker.getExtraInfo() == null) return false;
        int step = marker.getExtraInfo().getInt(KEY_STEP);
        // The codes -1 and -2 cannot clash with step indices, which start at 0.
        if (step == -1) {
            focusStart();
            return true;
        }
        if (step == -2) {
            focusEnd();
            return true;
        }
        return onStepClick(step);
    }

    /** 点击第 index 步的节点 */
    public boolean onStepClick(int index) {
        // By default the click is reported as not handled; subclasses return true once they act on
        // it.
        return false;
    }

    /** 点击起点 */
    public void focusStart() {
    }

    /** 点击终点 */
    public void focusEnd() {
    }
}
