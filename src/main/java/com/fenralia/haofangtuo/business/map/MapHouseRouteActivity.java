/*
 * Shows a house-viewing tour's stops as numbered markers on a Baidu map and opens the route page
 * for a stop that is tapped. The tour comes either from the data extra, parsed as JSON, or from a
 * server request by tourId. Both feed showTour, which rebuilds the parallel stop and address
 * lists, redraws every marker and centres on the first stop that has a position. Each marker
 * carries its stop index in an extra bundle, so a click maps straight back into those lists.
 */
package com.fenralia.haofangtuo.business.map;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailLoupanBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.widget.MapDetailOverly;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 看房团路线地图：集合地点为第 1 站，楼盘依次为第 2..n+1 站；点一站规划去那里的路线。
 * 看房团详情由 data（详情 JSON）给出，或按 tourId 从服务端取。
 */
@Route(path = "/view/watchHouseDetailMap")
public class MapHouseRouteActivity extends BaseHftTitleActivity {

    private int tourId;
    private MapView mapView;
    private BaiduMap baiduMap;
    private final List<MapShowItem> stops = new ArrayList<>();
    /**
     * Kept index-aligned with stops: entry i is the address of stop i, because MapShowItem holds
     * no address.
     */
    private final List<String> stopAddresses = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "看房路线";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_house_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is absent; a positive id matters only when there is no data extra.
        tourId = getIntent().getIntExtra("tourId", 0);
        String data = getIntent().getStringExtra("data");
        mapView = (MapView) findViewById(R.id.map_house_route_map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without an extra bundle are not stops; returning false reports the click
                // as not consumed.
                if (marker.getExtraInfo() == null) return false;
                openRoute(marker.getExtraInfo().getInt("stop"));
                return true;
            }
        });
        // The data extra wins over tourId; with neither, the map stays empty.
        if (!TextUtils.isEmpty(data)) {
            showTour(JsonUtil.parse(data, CondoTourDetailBean.class));
        } else if (tourId > 0) {
            showDefaultLoading();
            HaofangtuoApi.getInstance().getCondoTourDetail(tourId, new HttpCallback<CondoTourDetailBean>() {
                @Override
                public void onSuccess(int code, String msg, CondoTourDetailBean detail, HttpResult<CondoTourDetailBean> result) {
                    dismissLoading();
                    showTour(detail);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    dismissLoading();
                    showAlert(msg);
                }
            });
        }
    }

    /** Stops without a position are left off the map; the numbering keeps their place. */
    void showTour(CondoTourDetailBean detail) {
        if (detail == null) return;
        // The detail's id is adopted only when no tourId was passed, so the route page still gets
        // a tour id.
        if (tourId <= 0) tourId = detail.getId();
        if (!TextUtils.isEmpty(detail.getLineName())) titlePageLabelTv.setText(detail.getLineName());
        stops.clear();
        stopAddresses.clear();
        // The meeting point is always stop index 0, with id 0 and its address used as both name
        // and address.
        addStop(new MapShowItem(0, detail.getMeetingAddress(), detail.getMeetingCoordinate()), detail.getMeetingAddress());
        if (detail.getLoupanList() != null) {
            for (CondoTourDetailLoupanBean loupan : detail.getLoupanList()) {
                addStop(new MapShowItem(loupan.getId(), loupan.getName(), loupan.getCoordinate()), loupan.getAddress());
            }
        }
        // showTour can run more than once, so earlier markers are cleared before drawing.
        baiduMap.clear();
        List<OverlayOptions> markers = new ArrayList<>();
        LatLng first = null;
        for (int i = 0; i < stops.size(); i++) {
            LatLng position = positionOf(stops.get(i));
            // A skipped stop still advances i, so labels keep the tour numbering: if stop 2 has no
            // position, the others read 1, 3, 4.
            if (position == null) continue;
            if (first == null) first = position;
            MapDetailOverly label = new MapDetailOverly(this);
            // The label is the 1-based stop number and name; index 0 shows "1" followed by the
            // meeting address.
            label.setCommunityData((i + 1) + " " + stops.get(i).getName(), 0);
            Bundle extra = new Bundle();
            // onMarkerClick reads this index back and passes it to openRoute.
            extra.putInt("stop", i);
            markers.add(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromView(label)).extraInfo(extra));
        }
        baiduMap.addOverlays(markers);
        // Centres at zoom 13 on the first stop that has a position; with no positioned stop the
        // view is left unchanged.
        if (first != null) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(first, 13));
    }

    private void addStop(MapShowItem stop, String address) {
        stops.add(stop);
        stopAddresses.add(address);
    }

    /** A listing's coordinate is the JSON of a GeoBean; an unreadable one gives no position. */

    private static LatLng positionOf(MapShowItem stop) {
        // A missing geo, or an empty latitude or longitude, gives no position.
        GeoBean geo = stop.getGeo();
        if (geo == null || TextUtils.isEmpty(geo.getLat()) || TextUtils.isEmpty(geo.getLng())) return null;
        try {
            // Latitude and longitude arrive as strings; a non-numeric one is treated like a
            // missing one.
            return new LatLng(Double.parseDouble(geo.getLat()), Double.parseDouble(geo.getLng()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 规划到第 index 站的路线 */
    void openRoute(int index) {
        // Only stops with a position get a marker, so the position is non-null when this is
        // reached from a marker click.
        LatLng position = positionOf(stops.get(index));
        // The stop name is sent both as the route end and as the listing name; the address comes
        // from the parallel list.
        ARouter.getInstance().build("/view/mapRoute")
                .withDouble("latitude", position.latitude)
                .withDouble("longitude", position.longitude)
                .withString("map_route_end", stops.get(index).getName())
                .withString("loupan_name", stops.get(index).getName())
                .withString("loupan_address", stopAddresses.get(index))
                .withInt("_seeHouseGroupId", tourId)
                .navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
