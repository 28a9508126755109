/*
 * Shows a Baidu map route from the user's position to a property destination, and lets the user
 * switch between driving, bus and walking plans. bindViews wires the buttons and converts the
 * destination. It then either uses passed-in current coordinates or waits for one location fix,
 * and after that calls initMap and clicks the taxi button, so the first plan requested is driving.
 * Every plan button goes through requestRoute to LocationHelper.planRoute. Driving and walking
 * results draw their first route line and fill the scheme text; bus results are stored and shown
 * on a list screen, and the route picked there comes back through onActivityResult. The selected
 * line fields and busMode are the state that openRouteDetail and the overlay click handlers read.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.MeasureUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.map.navigation.CoordinateTransform;
import com.fenralia.haofangtuo.business.map.navigation.GeoPoint;
import com.fenralia.haofangtuo.business.map.navigation.MapNavigationHelper;
import com.fenralia.haofangtuo.business.map.navigation.NavigationParam;
import com.fenralia.haofangtuo.business.map.overlay.DrivingRouteOverlay;
import com.fenralia.haofangtuo.business.map.overlay.RouteOverlay;
import com.fenralia.haofangtuo.business.map.overlay.WalkingRouteOverlay;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地图路径规划
 */
@Route(path = "/view/mapRoute", name = "地图路径规划页面")
@Instrumented
public class MapRouteActivity extends BaseHftNoTitleActivity {

    /**
     * If this or destLongitude is zero, bindViews treats the destination as missing and shows the
     * failure dialog.
     */
    @Autowired(name = "latitude")
    double destLatitude;
    @Autowired(name = "longitude")
    double destLongitude;
    @Autowired(name = "city")
    String city;
    @Autowired(name = "map_route_end")
    String mapRouteEnd;
    /**
     * When both current coordinates are nonzero, they become the start point. Otherwise bindViews
     * requests a location fix and overwrites them with it.
     */
    @Autowired(name = "current_latitude")
    double currentLatitude;
    @Autowired(name = "current_longitude")
    double currentLongitude;
    @Autowired(name = "loupan_name")
    String loupanName;
    @Autowired(name = "loupan_address")
    String loupanAddress;
    /**
     * A positive value makes trackClick send the group event ids and makes onResume record
     * group_id.
     */
    @Autowired(name = "_seeHouseGroupId")
    int seeHouseGroupId;
    /**
     * Taken from the cached search city and passed to planRoute as the start city; it is null when
     * no city is cached.
     */
    String currentCity;
    IconFontTextView backButton;
    TextView changeRouteButton;
    IconFontTextView busButton;
    IconFontTextView taxiButton;
    IconFontTextView walkButton;
    TextView schemeText;
    MapView mapView;
    private RelativeLayout routeLayout;

    /**
     * Assigned in initMap, which bindViews calls just before the first route request is made.
     */
    private BaiduMap baiduMap;
    /**
     * The last bus result. openTransitRouteList builds its list from it, and selectTransitRoute
     * picks a line out of it.
     */
    private TransitRouteResult transitResult;
    /**
     * The bus route index chosen last; onActivityResult uses it as the default when the reply
     * carries no index.
     */
    private int selectedTransitIndex;
    /**
     * Set in selectTransitRoute; openRouteDetail and TransitOverlay read its steps.
     */
    private TransitRouteLine selectedTransitLine;
    /**
     * Set by showRouteLine; in non-bus mode openRouteDetail checks it before the driving line.
     */
    private WalkingRouteLine selectedWalkingLine;
    private DrivingRouteLine selectedDrivingLine;
    /**
     * Stays null when the destination coordinates are zero; showDestInfoWindow then does nothing.
     */
    private LatLng destPoint;
    private LatLng startPoint;

    /**
     * Shared LocationHelper that converts coordinates and plans routes; it is released in
     * onDestroy.
     */
    private LocationHelper routePlanner;
    /**
     * True only after the bus button; it tells openRouteDetail to list transit steps instead of
     * walking or driving ones.
     */
    private boolean busMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // bindViews does all setup, including starting the first route request.
        this.bindViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * 初始化视图, 定位起点后开始驾车路线规划
     */
    void initViews() {
    }

    /**
     * Wires every click listener, then resolves the destination and start point. No route is
     * requested until a start point exists.
     */
    private void bindViews() {

        backButton = (IconFontTextView) findViewById(R.id.map_route_back_tv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                finish();
            }
        });

        changeRouteButton = (TextView) findViewById(R.id.map_route_change_route_tv);
        changeRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                openTransitRouteList();
            }
        });

        busButton = (IconFontTextView) findViewById(R.id.map_route_bus_btn);
        busButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                planBusRoute();
                // With a group id, the second event id is sent with the group; otherwise the first
                // is sent on its own.
                trackClick("XF_CLICK_WZZB_LJGH","KFT_KFLX_DH_BUS ");

            }
        });

        taxiButton = (IconFontTextView) findViewById(R.id.map_route_taxi_btn);
        taxiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                planDrivingRoute();
                trackClick("XF_CLICK_WZZB_LJGH_CAR","KFT_KFLX_DH_DRIVE");
            }
        });

        walkButton = (IconFontTextView) findViewById(R.id.map_route_walk_btn);
        walkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                planWalkingRoute();
                trackClick("XF_CLICK_WZZB_LJGH_FOOT","KFT_KFLX_DH_WALK");

            }
        });

        // Hidden at the end of setup; showRouteLine makes it visible once a route is known.
        schemeText = (TextView) findViewById(R.id.map_route_scheme_tv);

        routeLayout = (RelativeLayout) findViewById(R.id.rl_map_route);
        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                openRouteDetail();
            }
        });
        mapView = (MapView) findViewById(R.id.map_route_map_view);

        routePlanner = LocationHelper.getInstance(getApplicationContext());
        schemeText.setVisibility(View.GONE);

        // A zero in either coordinate counts as no destination. Setup still goes on to find a
        // start point, but destPoint stays null.
        if (this.destLatitude != 0 && this.destLongitude != 0) {
            destPoint = routePlanner.toLatLng(destLatitude, destLongitude);
        } else {
            this.showLocationFailure();
        }
        LogUtil.debug("Mira", "===== current lat = "+this.currentLatitude+", current lng = "+this.currentLongitude+", current city = "+this.currentCity);
        // currentCity is null when no city is cached.
        currentCity = SearchHistoryCache.getCachedCity(app) != null ? SearchHistoryCache.getCachedCity(app).getsName() : null;
        // Passed-in start coordinates go through the same toLatLng conversion as the destination.
        if (this.currentLatitude != 0 && this.currentLongitude != 0) {
            this.startPoint = routePlanner.toLatLng(currentLatitude, currentLongitude);

            initMap();
            // performClick runs the taxi listener, which plans a driving route and sends the drive
            // click event.
            taxiButton.performClick();
        } else {
            // Without start coordinates, a locating spinner shows until the first location fix
            // arrives.
            this.showLoading(R.string.locating, "");
            LocationHelper.getInstance(this).requestLocation(this, new LocationHelper.LocationListener() {
                @Override
                public void onReceiveLocation(BDLocation loc) {

                    dismissLoading();
                    // The fix's coordinates are used directly, without the toLatLng step applied
                    // to passed-in values.
                    startPoint = new LatLng(loc.getLatitude(), loc.getLongitude());
                    currentLatitude = loc.getLatitude();
                    currentLongitude = loc.getLongitude();
                    // city is sent to planRoute as the end city, so from here it holds the city of
                    // the fix.
                    city = loc.getCity();
                    initMap();
                    taxiButton.performClick();
                }
            });
        }
    }

    /**
     * Called again after each route is drawn, so the camera returns to the destination at zoom 16.
     * The info window that baiduMap.clear() removed is also added back.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        this.moveMapTo(destPoint, 16);


    }

    /**
     * Also shows the destination window again, so the overlay handlers that move to a step or
     * endpoint keep it visible.
     */
    public void moveMapTo(LatLng latLng, float zoom) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoom).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        showDestInfoWindow();
    }

    /**
     * 在终点位置显示楼盘信息窗口
     */
    private void showDestInfoWindow() {
        if (destPoint == null) {
            return;
        }
        // The view is rebuilt on each call, so its text and click handler use the current field
        // values.
        InfoWindow infoWindow = new InfoWindow(this.createInfoWindowView(), destPoint, -70);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 创建楼盘信息窗口, 点击后打开导航
     */
    private View createInfoWindowView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_map_infowindow_view, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_map_infowindow);
        LinearLayout textContent = (LinearLayout)view.findViewById(R.id.ll_map_lou_dec);
        TextView textView = (TextView) view.findViewById(R.id.tv_map_lou_address);
        TextView textName = (TextView) view.findViewById(R.id.tv_map_info_name);
        TextView textDec = (TextView)view.findViewById(R.id.tv_map_info_dec);
        // Fixed size of 160 by 48 dp, converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MeasureUtil.dp2px(this, 160), MeasureUtil.dp2px(this, 48));
        view.setLayoutParams(layoutParams);
        // With no address, only the single line holding the name shows. Otherwise the name and
        // address block shows instead.
        if(TextUtils.isEmpty(loupanAddress)){

            textContent.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(loupanName);

        }else{
            textContent.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
        textName.setText(loupanName);
        textDec.setText(loupanAddress);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapRouteActivity.class);
                trackClick("", "KFT_KFLX_DH_NAVI");
                // GeoPoint takes longitude first. The start point is the current position,
                // taken from location lookup when none was passed in.
                GeoPoint upPoint = new GeoPoint(destLongitude, destLatitude);
                // The start uses the current coordinates, which are either passed in or filled
                // from the location fix.
                GeoPoint downPoint = new GeoPoint(currentLongitude, currentLatitude);
                NavigationParam param;
                param = new NavigationParam(downPoint, upPoint);
                param.setFromName("当前位置");
                // The destination label is the city, not the property name.
                param.setToName(city);
                // Both endpoints go through bd09Decrypt. Its returned array is read as latitude at
                // index 0 and longitude at index 1, and written back into the param in place.
                double[] bd09Xy = CoordinateTransform.bd09Decrypt(param.getToLocation().getLatitude(), param.getToLocation().getLongitude());
                param.getToLocation().setLatitude(bd09Xy[0]);
                param.getToLocation().setLongitude(bd09Xy[1]);
                double[] bd09Xy1 = CoordinateTransform.bd09Decrypt(param.getFromLocation().getLatitude(), param.getFromLocation().getLongitude());
                param.getFromLocation().setLatitude(bd09Xy1[0]);
                param.getFromLocation().setLongitude(bd09Xy1[1]);
                // The helper receives the converted start and destination and is shown right away.
                MapNavigationHelper mapNavigationHelper = new MapNavigationHelper(MapRouteActivity.this, param);
                mapNavigationHelper.show();
            }
        });


        return view;
    }

    /**
     * 统计点击事件
     *
     * @param plainEventId
     * @param eventIdWithGroup - 有 seeHouseGroupId 时使用
     */
    private void trackClick(String plainEventId, String eventIdWithGroup) {
        // group_id is always put in the map, but the map is sent only on the group branch.
        HashMap<String, String> param = new HashMap<>();
        param.put("group_id", String.valueOf(seeHouseGroupId));
        // For example, seeHouseGroupId 12 sends eventIdWithGroup with {group_id: "12"}. A zero id
        // together with an empty plain id, as the info window passes, sends nothing.
        if (seeHouseGroupId > 0) {
            StatisHelper.onEventWithParams(eventIdWithGroup, param);
        } else if (!TextUtils.isEmpty(plainEventId)) {
            StatisHelper.onEventPa(plainEventId);
        }
    }


    /**
     * 隐藏路线栏并提示获取位置信息失败
     */
    void showLocationFailure() {

        // Also reached from requestRoute's callbacks on error. The dialog button only dismisses
        // the loading indicator, so that is how the route spinner ends on failure, and the page
        // stays open.
        this.routeLayout.setVisibility(View.GONE);
        showConfirm(getString(R.string.warning_get_gps_info_failure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MapRouteActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Each plan method sets busMode, selects its button, and requests its route type with
     * currentCity as the start city and city as the end city.
     */
    void planBusRoute() {
        this.busMode = true;
        taxiButton.setSelected(false);
        busButton.setSelected(true);
        walkButton.setSelected(false);
        requestRoute(MapConstant.PlanRouteType.BUS, startPoint, destPoint, currentCity, city);
    }

    void planDrivingRoute() {
        // Clearing busMode makes openRouteDetail read the walking or driving line again.
        this.busMode = false;
        taxiButton.setSelected(true);
        busButton.setSelected(false);
        walkButton.setSelected(false);
        requestRoute(MapConstant.PlanRouteType.DRIVING, startPoint, destPoint, currentCity, city);
    }

    void planWalkingRoute() {
        this.busMode = false;
        walkButton.setSelected(true);
        busButton.setSelected(false);
        taxiButton.setSelected(false);
        requestRoute(MapConstant.PlanRouteType.WALKING, startPoint, destPoint, currentCity, city);
    }

    /**
     * Builds one instruction string per step of the line that matches the mode, then opens the
     * detail screen with it. Outside bus mode, the walking line is checked before the driving
     * line.
     */
    void openRouteDetail() {
        String[] routeDesc = null;
        if (busMode) {
            if (transitResult == null || selectedTransitLine == null) {
                // In bus mode, nothing opens until a transit line has been chosen.
                return;
            }
            List<TransitRouteLine.TransitStep> steps = selectedTransitLine.getAllStep();
            routeDesc = new String[steps.size()];
            for (int i = 0; i < steps.size(); i++) {
                routeDesc[i] = steps.get(i).getInstructions();
            }
        } else if (selectedWalkingLine != null) {
            routeDesc = new String[selectedWalkingLine.getAllStep().size()];
            for (int i = 0; i < selectedWalkingLine.getAllStep().size(); i++) {
                routeDesc[i] = selectedWalkingLine.getAllStep().get(i).getInstructions();
            }
        } else if (selectedDrivingLine != null) {
            routeDesc = new String[selectedDrivingLine.getAllStep().size()];
            for (int i = 0; i < selectedDrivingLine.getAllStep().size(); i++) {
                routeDesc[i] = selectedDrivingLine.getAllStep().get(i).getInstructions();
            }
        }

        // routeDesc is still null when no line is held, and it is put in the bundle as it is.
        Bundle bundle = new Bundle();
        bundle.putStringArray("map_route", routeDesc);
        // Sends the current scheme text as shown, so the detail screen matches the summary bar.
        bundle.putString("map_route_scheme", schemeText.getText().toString());
        bundle.putString("map_route_end", mapRouteEnd);
        ARouter.getInstance().build("/view/mapRouteDetail")
                .withBundle("KEY_MAP_ROUTE_BUNDLE", bundle)
                .withString("referer_m", "ljgh")
                .navigation();
    }

    /**
     * Turns every transit route into a TransitRouteBean with its vehicle titles, duration and
     * total walking distance. It then opens the list with request code 100, and the pick returns
     * through onActivityResult.
     */
    void openTransitRouteList() {
        if (transitResult == null) {
            return;
        }
        List<TransitRouteLine> busRoutes = transitResult.getRouteLines();
        ArrayList<TransitRouteBean> transitRouteBeans = new ArrayList<>();
        for (int i = 0; i < busRoutes.size(); i++) {
            TransitRouteBean transitRouteBean = new TransitRouteBean();
            TransitRouteLine busLine = busRoutes.get(i);
            List<TransitRouteLine.TransitStep> transitSteps = busLine.getAllStep();
            String busInfo = "";
            int walkingDistance = 0;
            for (int k = 0; k < transitSteps.size(); k++) {
                TransitRouteLine.TransitStep transitStep = transitSteps.get(k);
                // Bus and subway steps add their vehicle title plus "-". Walking steps add the
                // number found in their instruction text, and other step types add nothing.
                switch (transitStep.getStepType()) {
                    case BUSLINE:
                    case SUBWAY:
                        busInfo = busInfo + transitStep.getVehicleInfo().getTitle() + "-";
                        break;
                    case WAKLING:
                        String walkDescription = transitStep.getInstructions();
                        // Removing every non-digit keeps only the digits, so an instruction of
                        // "步行320米" yields 320.
                        String regEx = "[^0-9]";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(walkDescription);
                        String walkingDistanceStr = m.replaceAll("");
                        // A walking step whose instruction holds no digits adds nothing.
                        if (!TextUtils.isEmpty(walkingDistanceStr.trim())) {
                            walkingDistance = walkingDistance + Integer.parseInt(walkingDistanceStr.trim());
                        }
                        break;
                }
            }

            // getDuration is in seconds, the unit formatDuration expects.
            int time = busLine.getDuration();
            // 去掉末尾的 "-"
            if (busInfo.length() > 0) {
                // For example, "A-B-" becomes "A-B"; a route with no bus or subway step keeps an
                // empty name.
                busInfo = busInfo.substring(0, busInfo.length() - 1);
            }
            transitRouteBean.setName(busInfo);
            transitRouteBean.setTime(formatDuration(time));
            transitRouteBean.setWalkingDist("步行" + walkingDistance +"米");
            transitRouteBeans.add(transitRouteBean);
        }

        ARouter.getInstance().build("/view/mapTransitRoute")
                .withParcelableArrayList("transit_routes", transitRouteBeans)
                .navigation(this, 100);
    }

    /**
     * 路线规划
     *
     * @param routeType   路线规划类型
     * @param startPoint  起点
     * @param endPoint    终点
     * @param currentCity 用户所在城市
     * @param endCity     终点所在城市
     */
    private void requestRoute(final MapConstant.PlanRouteType routeType, final LatLng startPoint, final LatLng endPoint, String currentCity, String endCity) {
        // The spinner ends in a draw method, in the transit callback, or through the failure
        // dialog.
        this.showDefaultLoading();
        LogUtil.debug("Mira","planRoute");
        this.routePlanner.planRoute(routeType, currentCity, endCity, startPoint, endPoint, new LocationHelper.RouteResultCallback() {
            @Override
            public void onWalkingRouteResult(MapConstant.PlanRouteType type, WalkingRouteResult result, SearchResult.ERRORNO errNo) {
                // Clearing removes the old overlays and the info window; the draw method calls
                // initMap, which puts the window back.
                baiduMap.clear();
                // Any search error shows the failure dialog instead of a route.
                if (errNo != SearchResult.ERRORNO.NO_ERROR) {
                    MapRouteActivity.this.showLocationFailure();
                    return;
                }
                boolean isValid = false;
                routeLayout.setVisibility(View.VISIBLE);
                // Only the first route line is shown, even when the search returns several.
                if (result != null && result.getRouteLines().size() > 0) {
                    WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
                    showRouteLine(walkingRouteLine, startPoint, endPoint, type);
                    drawWalkingRoute(walkingRouteLine, startPoint, endPoint);
                    isValid = true;
                }

                // No route line also counts as a failure, so routeLayout is hidden again.
                if (isValid == false) {
                    MapRouteActivity.this.showLocationFailure();
                    return;
                }
            }

            @Override
            public void onDrivingRouteResult(MapConstant.PlanRouteType type, DrivingRouteResult result, SearchResult.ERRORNO errNo) {
                // Same flow as the walking callback, with driving types.
                baiduMap.clear();
                LogUtil.debug("Mira","===== onGetDrivingRouteResult : error = "+errNo+"======");
                if (errNo != SearchResult.ERRORNO.NO_ERROR) {
                    MapRouteActivity.this.showLocationFailure();
                    return;
                }
                boolean isValid = false;
                routeLayout.setVisibility(View.VISIBLE);
                if (result != null && result.getRouteLines().size() > 0) {
                    DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                    showRouteLine(drivingRouteLine, startPoint, endPoint, type);
                    drawDrivingRoute(drivingRouteLine, startPoint, endPoint);
                    isValid = true;
                }

                if (isValid == false) {
                    MapRouteActivity.this.showLocationFailure();
                    return;
                }
            }

            @Override
            public void onTransitRouteResult(MapConstant.PlanRouteType type, TransitRouteResult result, SearchResult.ERRORNO errNo) {
                // The map is not cleared here; selectTransitRoute clears it once a route has been
                // picked.
                if (errNo != SearchResult.ERRORNO.NO_ERROR) {
                    MapRouteActivity.this.showLocationFailure();
                    return;
                }
                routeLayout.setVisibility(View.VISIBLE);
                transitResult = result;

                // The list screen opens as soon as results arrive, so pressing the bus button
                // leads straight to picking a route.
                openTransitRouteList();
                dismissLoading();

            }
        });
    }

    /**
     * Stores the line in the field for its type and fills the scheme text for walking or driving.
     * For any other type, the text is made visible but left unchanged.
     */
    private void showRouteLine(RouteLine routeLine, LatLng startPoint, LatLng destPoint, MapConstant.PlanRouteType routeType) {
        if (routeLine instanceof WalkingRouteLine) {

            selectedWalkingLine = (WalkingRouteLine) routeLine;
        } else if (routeLine instanceof DrivingRouteLine) {
            selectedDrivingLine = (DrivingRouteLine) routeLine;
        }
        schemeText.setVisibility(View.VISIBLE);
        if (routeType == MapConstant.PlanRouteType.WALKING) {
            // For example, 1500 seconds and 2000 meters pass "25" minutes and "2" km into the
            // walking template.
            schemeText.setText(getString(R.string.map_route_walking_scheme_template, formatDuration(routeLine.getDuration()), formatDistance(routeLine.getDistance())));
        } else if (routeType == MapConstant.PlanRouteType.DRIVING) {
            schemeText.setText(getString(R.string.map_route_driving_scheme_template, formatDuration(routeLine.getDuration()), formatDistance(routeLine.getDistance())));
        }

    }

    /**
     * 选择一个公交路线
     *
     * @param transitResult
     * @param routeIndex
     */
    private void selectTransitRoute(TransitRouteResult transitResult, int routeIndex) {
        // Removes the previous route before the chosen one is drawn.
        baiduMap.clear();
        this.selectedTransitIndex = routeIndex;
        // routeIndex must be a valid index into transitResult's route lines.
        this.selectedTransitLine = transitResult.getRouteLines().get(routeIndex);
        drawTransitRoute(selectedTransitLine, selectedTransitLine.getStarting().getLocation(), selectedTransitLine.getTerminal().getLocation());
        // The plan number is shown counting from one, so routeIndex 0 appears as plan 1; the
        // walking total comes from buildWalkingDistanceText.
        schemeText.setText(getString(R.string.map_route_bus_scheme_template, routeIndex + 1, formatDuration(selectedTransitLine.getDuration()), formatDistance(selectedTransitLine.getDistance()), this.buildWalkingDistanceText(selectedTransitLine.getAllStep())));

    }

    /**
     * Uses the same digit-extraction rule as openTransitRouteList. For example, walking steps
     * mentioning 200 and 350 meters give 550 in the meter template.
     */
    private String buildWalkingDistanceText(List<TransitRouteLine.TransitStep> allStep) {
        int walkingDistance = 0;
        for (int k = 0; k < allStep.size(); k++) {
            TransitRouteLine.TransitStep transitStep = allStep.get(k);
            switch (transitStep.getStepType()) {
                case WAKLING:
                    String walkDescription = transitStep.getInstructions();
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(walkDescription);
                    String walkingDistanceStr = m.replaceAll("");
                    if (!TextUtils.isEmpty(walkingDistanceStr.trim())) {
                        walkingDistance = walkingDistance + Integer.parseInt(walkingDistanceStr.trim());
                    }
                    break;
            }
        }

        return this.getString(R.string.distance_walking_meter_template, walkingDistance);
    }

    /**
     * Setting the overlay as the marker click listener sends marker taps to its onStepClick and
     * focus methods. initMap then recenters on the destination.
     */
    private void drawTransitRoute(TransitRouteLine transitRouteLine, LatLng startPoint, LatLng destPoint) {
        RouteOverlay routeOverlay = new TransitOverlay(baiduMap);
        routeOverlay.setData(transitRouteLine);
        baiduMap.setOnMarkerClickListener(routeOverlay);
        routeOverlay.addToMap();
        initMap();
        this.dismissLoading();
    }

    /**
     * Same flow as drawTransitRoute, using a DrivingOverlay.
     */
    private void drawDrivingRoute(DrivingRouteLine drivingRouteLine, LatLng startPoint, LatLng destPoint) {
        DrivingRouteOverlay routeOverlay = new DrivingOverlay(baiduMap);
        routeOverlay.setData(drivingRouteLine);
        baiduMap.setOnMarkerClickListener(routeOverlay);
        routeOverlay.addToMap();
        initMap();
        this.dismissLoading();
    }

    /**
     * Same flow as drawTransitRoute, using a WalkingOverlay.
     */
    private void drawWalkingRoute(WalkingRouteLine walkingRouteLine, LatLng startPoint, LatLng destPoint) {
        WalkingRouteOverlay walkingRouteOverlay = new WalkingOverlay(baiduMap);
        walkingRouteOverlay.setData(walkingRouteLine);
        baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
        walkingRouteOverlay.addToMap();
        initMap();
        this.dismissLoading();
    }

    /**
     * Integer division drops leftover seconds. For example, 3900 s is 65 min, which gives hour 1
     * plus minute 5; 7200 s gives hour 2 only; 59 s gives 0 minutes.
     */
    private String formatDuration(int seconds) {
        int minute = seconds / 60;
        if (minute < 60) {

            return getString(R.string.minute_template, minute);

        } else {
            int hour = minute / 60;
            minute = minute % 60;
            String result = getString(R.string.hour_template,  hour);
            if (minute != 0) {
                result = result + getString(R.string.minute_template,  minute);
            }
            return result;
        }
    }

    /**
     * Under 1000 m, meters are shown as an integer. Otherwise kilometers are formatted to two
     * decimals and parsed back, so trailing zeros fall away: 2000 gives "2", 1500 gives "1.5", and
     * 1234 gives "1.23".
     */
    private String formatDistance(int distance) {
        if (distance < 1000) {
            return getString(R.string.distance_meter_template, String.valueOf(distance));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String s = decimalFormat.format(distance / 1000.0);
            double km = Double.valueOf(s);
            int result = (int) km;
            // A whole kilometer value prints without a decimal point, since String.valueOf on a
            // double would add ".0".
            if (km == result) {
                s = String.valueOf(result);
            } else {
                s = String.valueOf(km);
            }
            return getString(R.string.distance_km_template, s);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null reply, whatever the request or result code, selects a transit route from
        // transitResult.
        if (data != null) {
            // If the reply has no index, the previously chosen route stays selected.
            int routeIndex = data.getIntExtra("transit_route_index", selectedTransitIndex);
            this.busButton.setSelected(true);
            this.taxiButton.setSelected(false);
            this.walkButton.setSelected(false);
            this.selectTransitRoute(this.transitResult, routeIndex);
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // The map view's lifecycle calls follow the activity's lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        mapView.onResume();
        super.onResume();
        // The group id is recorded again on every resume, not just once.
        if (seeHouseGroupId > 0) {
            StatisHelper.recordPageParameter("group_id", String.valueOf(seeHouseGroupId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Releases the shared helper that was used for location and route planning.
        routePlanner.release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view saves its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
    }

    @Override
    protected int getLayoutId() {
        // The layout resource this activity asks the base class to use.
        return R.layout.activity_map_route;
    }

    /**
     * 自定义交通路线图层, 用于监听图层点击事件
     */
    class TransitOverlay extends RouteOverlay {

        /**
         * Handles taps on the transit overlay using selectedTransitLine, which selectTransitRoute
         * sets before drawing it.
         */
        TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onStepClick(int index) {
            // Shows the clicked step's instruction and moves to that step's first way point. The
            // super call's result is returned either way.
            if (selectedTransitLine.getAllStep() != null && selectedTransitLine.getAllStep().get(index) != null) {
                MapRouteActivity.this.showAlert(selectedTransitLine.getAllStep().get(index).getInstructions());
                List<LatLng> polyLines = selectedTransitLine.getAllStep().get(index).getWayPoints();
                moveMapTo(polyLines.get(0), 16);
            }
            return super.onStepClick(index);
        }

        @Override
        public void focusStart() {
            MapRouteActivity.this.showAlert("起点");
            // Moving to an endpoint also shows the destination window again, through moveMapTo.
            moveMapTo(startPoint, 16);
        }

        @Override
        public void focusEnd() {
            MapRouteActivity.this.showAlert("终点");
            moveMapTo(destPoint, 16);
        }
    }

    /**
     * 自定义步行路线图层, 用于监听点击事件
     */
    class WalkingOverlay extends WalkingRouteOverlay {


        /**
         * Handles taps on the walking overlay using selectedWalkingLine, which showRouteLine sets
         * before drawing.
         */
        WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onStepClick(int index) {
            // Same handling as the transit overlay, using the walking line's steps.
            if (selectedWalkingLine.getAllStep() != null && selectedWalkingLine.getAllStep().get(index) != null) {
                MapRouteActivity.this.showAlert(selectedWalkingLine.getAllStep().get(index).getInstructions());
                List<LatLng> polyLines = selectedWalkingLine.getAllStep().get(index).getWayPoints();
                moveMapTo(polyLines.get(0), 16);
            }
            return super.onStepClick(index);
        }

        @Override
        public void focusStart() {
            MapRouteActivity.this.showAlert("起点");
            moveMapTo(startPoint, 16);
        }

        @Override
        public void focusEnd() {
            MapRouteActivity.this.showAlert("终点");
            moveMapTo(destPoint, 16);
        }
    }

    /**
     * 自定义驾车路线图层, 用于监听点击事件
     */
    class DrivingOverlay extends DrivingRouteOverlay {

        /**
         * Handles taps on the driving overlay using selectedDrivingLine, which showRouteLine sets
         * before drawing.
         */
        DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onStepClick(int index) {
            // Same handling as the transit overlay, using the driving line's steps.
            if (selectedDrivingLine.getAllStep() != null && selectedDrivingLine.getAllStep().get(index) != null) {
                MapRouteActivity.this.showAlert(selectedDrivingLine.getAllStep().get(index).getInstructions());
                List<LatLng> polyLines = selectedDrivingLine.getAllStep().get(index).getWayPoints();
                moveMapTo(polyLines.get(0), 16);
            }
            return super.onStepClick(index);
        }

        @Override
        public void focusStart() {
            MapRouteActivity.this.showAlert("起点");
            moveMapTo(startPoint, 16);
        }

        @Override
        public void focusEnd() {
            MapRouteActivity.this.showAlert("终点");
            // Returns to the destination, which may be null when no destination coordinates were
            // given.
            moveMapTo(destPoint, 16);
        }
    }

}
