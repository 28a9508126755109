/*
 * Wraps the Baidu location and map search SDKs behind one process-wide instance. requestLocation
 * and reverseGeocode each create their own client and release it inside the first callback, while
 * planRoute reuses one RoutePlanSearch until release destroys it. The static zoom tables turn a
 * find-house level index into a map zoom or scale-bar length, and toZoomLevel maps a zoom back to
 * the nearest level.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.business.map.layer.MapLayerContract;

/**
 * 定位与地图工具：一次定位、逆地理编码、距离、静态地图、路线规划、找房地图的缩放层级
 */
public class LocationHelper {

    /** Map zoom of each find-house level index (0 districts, 1 blocks, 2 communities, 3 closest). */
    private static final float[] ZOOM_LEVELS = {11f, 13f, 15f, 17f};
    /** Length in metres of the map scale bar at each of those zooms. */
    private static final int[] ZOOM_SCALES = {10000, 2000, 500, 100};

    /**
     * Created lazily under the class lock by getInstance; the first caller's context decides the
     * stored application context.
     */
    private static LocationHelper instance;

    private final Context context;
    /**
     * Shared by every planRoute call and kept until release.
     */
    private RoutePlanSearch routeSearch;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /** 定位结果回调 */
    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    /** 逆地理编码结果回调，未解析出地址时为 null */
    public interface AddressCallback {
        void onAddressResolved(String address);
    }

    /** 路线规划结果回调 */
    public interface RouteResultCallback {
        void onWalkingRouteResult(MapConstant.PlanRouteType type, WalkingRouteResult result, SearchResult.ERRORNO errNo);

        void onDrivingRouteResult(MapConstant.PlanRouteType type, DrivingRouteResult result, SearchResult.ERRORNO errNo);

        void onTransitRouteResult(MapConstant.PlanRouteType type, TransitRouteResult result, SearchResult.ERRORNO errNo);
    }

    /**
     * Locates once: the listener gets the first fix (with its address), then the client stops.
     */
    public void requestLocation(Context context, final LocationListener listener) {
        // A new client is created per call, so overlapping calls run separate clients. bd09ll asks
        // for coordinates in Baidu's own system, matching the LatLng values this class builds.
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping before notifying makes the listener run once, on the
                // first fix, even if the client would report again.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }

    /**
     * Takes longitude before latitude as strings and swaps them into toLatLng's latitude-first
     * order; a non-numeric string throws NumberFormatException before any search starts.
     */
    public void reverseGeocode(String longitude, String latitude, final AddressCallback callback) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed before the callback runs, so each call uses it for
                // exactly one result.
                geoCoder.destroy();
                boolean found = result != null && result.error == SearchResult.ERRORNO.NO_ERROR;
                callback.onAddressResolved(found ? result.getAddress() : null);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(toLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
    }

    /** 两点间距离（米） */
    public double distance(double lat1, double lng1, double lat2, double lng2) {
        return DistanceUtil.getDistance(toLatLng(lat1, lng1), toLatLng(lat2, lng2));
    }

    public LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /** 静态地图图片地址：以 geo 为中心并标注该点 */
    public String buildStaticMapUrl(int width, int height, GeoBean geo, int zoom) {
        // The static map URL takes longitude first: lng 121.5 and lat 31.2 give center=121.5,31.2,
        // with a marker on the same point.
        String point = geo.getLng() + "," + geo.getLat();
        return "http://api.map.baidu.com/staticimage?width=" + width + "&height=" + height + "&zoom=" + zoom
                + "&center=" + point + "&markers=" + point;
    }

    /**
     * Plans one route between the two points; the result comes back on the callback method of
     * its type. The bus search runs in the start city.
     */
    public void planRoute(final MapConstant.PlanRouteType type, String startCity, String endCity, LatLng start,
                          LatLng end, final RouteResultCallback callback) {
        if (routeSearch == null) {
            routeSearch = RoutePlanSearch.newInstance();
        }
        // Each call replaces the listener, so a search still pending from an earlier call reports
        // to the newest callback and type.
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                callback.onWalkingRouteResult(type, result, errorOf(result));
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                callback.onTransitRouteResult(type, result, errorOf(result));
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                callback.onDrivingRouteResult(type, result, errorOf(result));
            }
        });
        PlanNode from = PlanNode.withLocation(start);
        PlanNode to = PlanNode.withLocation(end);
        switch (type) {
            case BUS:
                routeSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to)
                        .city(startCity != null ? startCity : endCity));
                break;
            case WALKING:
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
                break;
            // Any type other than BUS or WALKING, driving included, runs a driving search.
            default:
                routeSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                break;
        }
    }

    /**
     * A null result or a null error code is reported as RESULT_NOT_FOUND, so callbacks always get
     * a non-null code.
     */
    private static SearchResult.ERRORNO errorOf(SearchResult result) {
        return result == null || result.error == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : result.error;
    }

    /** 释放路线规划；之后的规划重新创建 */
    public void release() {
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
    }

    /** 层级序号对应的地图缩放级别 */
    public static float getZoomLevel(int levelIndex) {
        // Out-of-range indexes are clamped: -1 gives 11 and 9 gives 17.
        return ZOOM_LEVELS[Math.max(0, Math.min(levelIndex, ZOOM_LEVELS.length - 1))];
    }

    /** 地图缩放级别所在的层级序号 */
    public int toZoomLevel(float zoom) {
        int index = 0;
        // Moves up while the zoom reaches the midpoint to the next level: zoom 14 passes 12 and 14
        // but not 16, giving index 2; zoom 20 stops at 3.
        while (index < ZOOM_LEVELS.length - 1 && zoom >= (ZOOM_LEVELS[index] + ZOOM_LEVELS[index + 1]) / 2) {
            index++;
        }
        return index;
    }

    /** 层级序号的比例尺单位长度（米） */
    public int getZoomScale(int levelIndex) {
        // Clamped the same way, so index 5 gives 100 metres.
        return ZOOM_SCALES[Math.max(0, Math.min(levelIndex, ZOOM_SCALES.length - 1))];
    }

    /** 专题图的地图助手：图层回调本身（MapPresenter） */
    public static MapPresenter createHelper(MapLayerContract.LayerCallback callback) {
        // Only casts, so the callback must itself be a MapPresenter or a ClassCastException is
        // thrown.
        return (MapPresenter) callback;
    }
}
