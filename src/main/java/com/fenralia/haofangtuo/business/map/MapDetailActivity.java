/*
 * Shows a Baidu map centred on one estate and lets the user browse nearby places by category.
 * onCreate settles the centre item (a JSON data extra overrides center_item), then initViews binds
 * the views and setupViews labels the eight category tabs, builds the map and starts a first
 * category. Each tab goes through switchCategory: seven run a Baidu nearby POI search whose
 * listener redraws the markers and the list, while the estates tab asks the app API and
 * showNearbyResults does the same with the returned estates. Tapping a numbered marker opens a
 * popup and draws a numbered highlight that matches the list's 1-based numbering, and every
 * distance comes from calculateDistance against the centre item's geo. The user's own location,
 * from the app cache or a LocationClient, is needed only by the top-right button that opens the
 * route page.
 */
package com.fenralia.haofangtuo.business.map;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.community.NearByEstateBean;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.widget.MapDetailOverly;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：地图详情
 */
@Route(path = "/view/mapDetail", name = "位置及周边")
@Instrumented
public class MapDetailActivity extends BaseHftTitleActivity implements View.OnClickListener {
    /**
     * Page title; when non-empty it replaces the bar label in setupViews.
     */
    @Autowired(name = "title")
    String title;
    /**
     * Centre of the map and origin of every distance; it must be non-null by the time setupViews
     * reads its id.
     */
    @Autowired(name = "center_item")
    MapShowItem centerItem;
    /**
     * Extra markers drawn by initMap, only when the list is non-empty and only for items that have
     * a geo.
     */
    ArrayList<MapShowItem> items = null;
    /**
     * Picks the estates tab label (2 versus 1, 3 or 4) and is passed as a string to the
     * nearby-estate request and to marker icons.
     */
    @Autowired(name = "type")
    int type;
    /**
     * Together with showNavigationBar, makes the page open on the metro tab instead of the bus
     * tab.
     */
    @Autowired(name = "is_from_detail_metro")
    boolean fromDetailMetro;
    @Autowired(name = "is_show_navigation_bar")
    boolean showNavigationBar;
    /**
     * When true the top-right route button is hidden.
     */
    @Autowired(name = "hide_right_line_textview")
    boolean hideRightLine;
    @Autowired(name = "hft_map_louPanXianQu")
    String louPanDistrict;// 楼盘行政区域
    @Autowired(name = "hft_map_louPanBanKuai")
    String louPanBlock;// 楼盘板块
    @Autowired(name = "louPanName")
    String louPanName;// 楼盘名称
    @Autowired(name = "louPanAddress")
    String louPanAddress; //楼盘地址
    /**
     * Optional JSON form of the centre item; onCreate parses it into centerItem, and a parse
     * failure keeps the center_item extra.
     */
    @Autowired(name = "data")
    String data;

    /**
     * Fallback centre used by initMap when the centre item's latitude or longitude cannot be
     * parsed; each coordinate falls back on its own.
     */
    private double defaultLatitude = 39.8742;
    private double defaultLongitude = 121.2363;
    /**
     * Centre coordinates actually used: they place the centre marker and are sent to the route
     * page and to the nearby-estate request.
     */
    private double targetLatitude;
    private double targetLongitude;

    /**
     * Set from the primary colour in setupViews; updateCategoryColors paints the active tab with
     * it and every other tab with normalColor.
     */
    private int highlightColor = 0;
    private int normalColor = Color.rgb(66, 66, 66);
    private int currentIndex = 0;
    /**
     * Lets the first tap on locationMarker clear the map; switchCategory turns it off.
     */
    private boolean initialState = true;
    /**
     * Raised when the estates request starts and lowered when a POI result arrives.
     */
    private boolean loadingNearby = false;

    TextView nameText;// 楼盘名称
    TextView addressText;// 楼盘地址
    MapView mapView;// 地图布局
    private TextView listToggleText;// 查看列表布局
    RecyclerView resultList;// 结果列表布局
    LinearLayout navigationBar;// 快速跳转条

    // 快速跳转tabs
    LinearLayout trafficLayout;
    LinearLayout busLayout;
    LinearLayout bankLayout;
    LinearLayout schoolLayout;
    LinearLayout loupanLayout;
    LinearLayout hospitalLayout;
    LinearLayout shoppingLayout;
    LinearLayout foodLayout;

    private TextView trafficText;
    private IconFontTextView trafficIcon;
    private TextView busText;
    private IconFontTextView busIcon;
    private TextView bankText;
    private IconFontTextView bankIcon;
    private TextView schoolText;
    private IconFontTextView schoolIcon;
    private TextView loupanText;
    private IconFontTextView loupanIcon;
    private TextView hospitalText;
    private IconFontTextView hospitalIcon;
    private TextView shoppingText;
    private IconFontTextView shoppingIcon;
    private TextView foodText;
    private IconFontTextView foodIcon;

    private View bottomLine;

    private FragmentActivity activity;

    private LocationClient locationClient;

    /**
     * User's position, null until the app cache or the location callback supplies it; onRightClick
     * will not open the route page while it is null.
     */
    private LatLng currentLatLng;
    /**
     * City name passed to the route page, from the cached city alias or from the location result.
     */
    private String city;
    private PoiSearch poiSearch;
    private BaiduMap baiduMap;
    /**
     * The one numbered highlight marker on the map; each new selection removes it before adding
     * its own.
     */
    private Overlay selectedOverlay = null;
    private BitmapDrawable defaultIcon;
    private BitmapDescriptor loupanMarkerIcon;
    /**
     * Kept so the centre marker can be re-added after every baiduMap.clear(), which removes all
     * overlays.
     */
    private MarkerOptions centerMarkerOptions;
    private Marker centerMarker;
    /**
     * Second marker at the centre, placed in initMap; tapping it while initialState is true clears
     * the map back to the centre marker alone.
     */
    private Marker locationMarker;

    private LatLng centerLatLng;
    TextView mapDetailBackTv, mapDetailLineTv;
    ArrayList<MapShowItem> otherItems;

    private LinearLayoutManager layoutManager;
    private PoiResult poiResult;
    /**
     * Marker layer for the latest successful POI result; estate results use a local layer instead.
     */
    private com.fenralia.haofangtuo.business.map.overlay.PoiMarkerLayer markerOverlay;
    /**
     * Estates from the last successful nearby request, converted to HousingEstateBean.
     */
    private ArrayList<HousingEstateBean> housingEstates;
    /**
     * Estate id sent with the nearby-estate request, taken from centerItem in setupViews.
     */
    private int communityId;

    @Override
    protected String getTitleText() {
        return getString(R.string.location_and_nearly);
    }

    /**
     * The centre item must be settled before initViews and setupViews, because setupViews builds
     * the map and runs the first search around it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Any parse exception is swallowed, leaving the center_item extra in place.
                centerItem = JsonUtil.parse(data, MapShowItem.class);
            } catch (Exception e) {
            }

        }

        initViews();
        setupViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_detail;
    }

    /**
     * Each tab layout holds a label and an icon with the same child ids, so they are looked up
     * inside that layout rather than in the whole activity.
     */
    void initViews() {
        activity = this;
        nameText = (TextView) findViewById(R.id.houses_name_tv);
        addressText = (TextView) findViewById(R.id.houses_address_tv);

        listToggleText = (TextView) findViewById(R.id.tv_map_detail_list);

        navigationBar = (LinearLayout) findViewById(R.id.map_detail_navigation_bar);
        trafficLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_traffic);
        busLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_bus);
        bankLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_bank);
        schoolLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_school);
        loupanLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_loupan);
        hospitalLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_hospital);
        shoppingLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_shopping);
        foodLayout = (LinearLayout) findViewById(R.id.map_detail_conditon_food);

        trafficText = (TextView) trafficLayout.findViewById(R.id.map_detail_condition_tv);
        trafficIcon = (IconFontTextView) trafficLayout.findViewById(R.id.map_detail_condition_ic);
        busText = (TextView) busLayout.findViewById(R.id.map_detail_condition_tv);
        busIcon = (IconFontTextView) busLayout.findViewById(R.id.map_detail_condition_ic);
        schoolText = (TextView) schoolLayout.findViewById(R.id.map_detail_condition_tv);
        schoolIcon = (IconFontTextView) schoolLayout.findViewById(R.id.map_detail_condition_ic);
        loupanText = (TextView) loupanLayout.findViewById(R.id.map_detail_condition_tv);
        loupanIcon = (IconFontTextView) loupanLayout.findViewById(R.id.map_detail_condition_ic);
        hospitalText = (TextView) hospitalLayout.findViewById(R.id.map_detail_condition_tv);
        hospitalIcon = (IconFontTextView) hospitalLayout.findViewById(R.id.map_detail_condition_ic);
        bankText = (TextView) bankLayout.findViewById(R.id.map_detail_condition_tv);
        bankIcon = (IconFontTextView) bankLayout.findViewById(R.id.map_detail_condition_ic);
        shoppingText = (TextView) shoppingLayout.findViewById(R.id.map_detail_condition_tv);
        shoppingIcon = (IconFontTextView) shoppingLayout.findViewById(R.id.map_detail_condition_ic);
        foodText = (TextView) foodLayout.findViewById(R.id.map_detail_condition_tv);
        foodIcon = (IconFontTextView) foodLayout.findViewById(R.id.map_detail_condition_ic);

        bottomLine = findViewById(R.id.v_map_detail_bottom_line);

        mapView = (MapView) findViewById(R.id.map_detail_baidu_map);

        resultList = (RecyclerView) findViewById(R.id.poi_result_item);
    }

    /**
     * Labels the tabs, wires the clicks, builds the map and then starts a first category, so every
     * view and baiduMap must exist before the switch near the end.
     */
    private void setupViews() {
        trafficText.setText(getString(R.string.metro));
        busText.setText(getString(R.string.busline));
        schoolText.setText(getString(R.string.school));
        // With district, block and name all present the label reads like "[A-B] C"; with only a
        // name the plain name is shown; otherwise the name view keeps its layout visibility.
        if (!(TextUtils.isEmpty(louPanDistrict) || TextUtils.isEmpty(louPanBlock) || TextUtils.isEmpty(louPanName))) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText("[" + louPanDistrict + "-" + louPanBlock + "] " + louPanName);
        } else if (!TextUtils.isEmpty(louPanName)) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(louPanName);
        }
        if (!TextUtils.isEmpty(louPanAddress)) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(louPanAddress);
        }
        // Types outside 1 to 4 leave the estates tab with its layout text.
        if (2 == type) {
            loupanText.setText(getString(R.string.loupan));
        } else if (1 == type || 3 == type || 4 == type) {
            loupanText.setText(getString(R.string.plot));
        }
        hospitalText.setText(getString(R.string.hospital));
        bankText.setText(getString(R.string.bank_));
        shoppingText.setText(getString(R.string.shopping));
        foodText.setText(getString(R.string.food));

        trafficIcon.setText(R.string.ic_traffic);
        busIcon.setText(R.string.ic_map_bus);
        schoolIcon.setText(R.string.ic_map_schrool);
        loupanIcon.setText(R.string.ic_map_house);
        hospitalIcon.setText(R.string.ic_map_hospital);
        bankIcon.setText(R.string.ic_map_bank);
        shoppingIcon.setText(R.string.ic_map_shop);
        foodIcon.setText(R.string.ic_map_food);

        listToggleText.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        busLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        loupanLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        shoppingLayout.setOnClickListener(this);
        foodLayout.setOnClickListener(this);

        highlightColor = getResources().getColor(R.color.hft_color_primary);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);

        // initMap must run before the first category switch, whose search centres on centerLatLng
        // and whose results draw onto baiduMap.
        initMap();
        setupListToggleTouch();
        setupResultTouch();

        // performClick goes through onClick, so the default bus tab also logs the tab event with
        // "gj", while the metro start calls switchCategory directly and logs nothing.
        if (fromDetailMetro && showNavigationBar) {
            switchCategory(1);
        } else {
            busLayout.performClick();
        }

        rightTv.setText("去这里");
        rightTv.setTextSize(14);
        // centerItem must not be null here: initMap survives a missing centre through its catch
        // blocks, but this call does not. Only the estates tab reads communityId, and the first
        // switch above is never that tab.
        communityId = centerItem.getId();
        if (!TextUtils.isEmpty(title)) {
            titlePageLabelTv.setText(title);
        }
        if (!showNavigationBar) {
            navigationBar.setVisibility(View.GONE);
        }
        if (hideRightLine) {
            rightTv.setVisibility(View.GONE);
        }

    }

    /**
     * A swipe up on the list toggle of more than 50 px, measured from the down position to the
     * last move position, opens the result list; returning false lets the view's normal click
     * handling still run.
     */
    private void setupListToggleTouch() {
        listToggleText.setOnTouchListener(new View.OnTouchListener() {
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, down at y=300 and the last move at y=240 give -60: negative
                        // means upward and 60 exceeds 50, so the list opens.
                        if (endY - startY < 0 && Math.abs(endY - startY) > 50) {
                            resultList.setVisibility(View.VISIBLE);
                            showResultList();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Watches drags on the result list without consuming them; a downward drag of more than 150 px
     * slides the list away.
     */
    private void setupResultTouch() {
        resultList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            float startY;
            float endY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                // Events are recorded only while item 0 is the first visible row, so a pull-down
                // closes the list only from its top.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            endY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (endY - startY > 0 && Math.abs(endY - startY) > 150) {
                                hideResultList();
                            }
                            break;
                    }
                }
                // Returning false leaves normal scrolling of the list intact.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }
        });
    }

    /**
     * Works out the centre, starts locating the user and draws the initial markers, then centres
     * the camera at zoom 15.
     */
    private void initMap() {
        try {
            // A null centre item, a null geo or an unparsable string all end in the catch, so each
            // coordinate falls back on its own; a valid latitude with a bad longitude keeps the
            // item's latitude and the default longitude.
            targetLatitude = Double.parseDouble(centerItem.getGeo().getLat());
        } catch (Exception e) {
            targetLatitude = defaultLatitude;
        }
        try {
            targetLongitude = Double.parseDouble(centerItem.getGeo().getLng());
        } catch (Exception e) {
            targetLongitude = defaultLongitude;
        }
        centerLatLng = new LatLng(targetLatitude, targetLongitude);
        // The user's location only matters for the route button, so markers are drawn without
        // waiting for it.
        requestLocation();

        loupanMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_loupan);

        baiduMap = mapView.getMap();
        // The my-location layer is disabled; its data is still set to the centre here and later
        // moved by the selection helpers.
        baiduMap.setMyLocationEnabled(false);
        MyLocationData data = new MyLocationData.Builder().latitude(targetLatitude).longitude(targetLongitude).build();
        baiduMap.setMyLocationData(data);
        // Items without a geo are skipped and any parse or drawing error is logged, so one bad
        // item does not stop the rest.
        if (items != null && items.size() != 0) {
            for (MapShowItem item : items) {
                GeoBean geo = item.getGeo();
                if (geo == null) {
                    continue;
                }
                try {
                    LatLng lng = new LatLng(Double.parseDouble(geo.getLat()), Double.parseDouble(geo.getLng()));
                    MarkerOptions options = new MarkerOptions().icon(createMarkerIcon(item.getName(), type))
                            .position(lng);
                    baiduMap.addOverlay(options);
                } catch (Exception e) {
                    LogUtil.error("map_overlay", e.getMessage());
                }
            }
        }
        centerMarkerOptions = new MarkerOptions().icon(loupanMarkerIcon).position(centerLatLng);
        centerMarker = (Marker) baiduMap.addOverlay(centerMarkerOptions);
        // This listener holds only until a successful search result, because onGetPoiResult and
        // showNearbyResults then install a marker layer as the click listener.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only a tap on the location marker while initialState is set clears the map back
                // to the centre marker.
                if (initialState) {
                    if (marker == locationMarker) {
                        initialState = false;
                        baiduMap.clear();
                        centerMarker = (Marker) baiduMap.addOverlay(centerMarkerOptions);
                        return false;
                    }
                }
                // Tapping the centre marker shows its name in a popup raised 100 px above the
                // point, replacing any highlight; tapping the popup hides it.
                if (marker == centerMarker) {
                    LatLng latLng = marker.getPosition();
                    String name = centerItem.getName();
                    View view = createEstatePopupView(name);
                    if (selectedOverlay != null) {
                        selectedOverlay.remove();
                    }
                    Point p = baiduMap.getProjection().toScreenLocation(latLng);
                    LatLng ll = baiduMap.getProjection().fromScreenLocation(p);
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            baiduMap.hideInfoWindow();
                        }
                    };
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -100, listener);
                    baiduMap.showInfoWindow(mInfoWindow);
                }
                return false;
            }
        });
        // A second marker at the same centre with the same icon, kept in locationMarker for the
        // check above.
        MarkerOptions options = new MarkerOptions().icon(loupanMarkerIcon).position(centerLatLng);
        locationMarker = (Marker) baiduMap.addOverlay(options);
        // Zoom buttons are hidden and the camera starts at zoom 15 on the centre.
        mapView.showZoomControls(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(centerLatLng, 15.0f);
        baiduMap.setMapStatus(msu);
    }

    /**
     * Opens the route page from the user's position to the centre; without a known position it
     * shows an alert instead.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.onEventPa("XF_CLICK_WZZB_NAVIGATE");
        if (currentLatLng == null) {
            showAlertById(R.string.map_detail_toast_content, new String[0]);
        } else {
            // The destination is the centre parsed in initMap, so any defaulted coordinate is what
            // gets sent.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mapRoute")
                    .withDouble("latitude", targetLatitude)
                    .withDouble("longitude", targetLongitude)
                    .withString("map_route_end", centerItem.getName())
                    .withDouble("current_latitude", currentLatLng.latitude)
                    .withDouble("current_longitude", currentLatLng.longitude)
                    .withString("city", city)
                    .withString("loupan_name", louPanName)
                    .withString("loupan_address", louPanAddress)
                    .withString("referer_m", "wzjzb").navigation();
        }
    }

    /**
     * Maps each tab to its switchCategory index and records a two-letter tab code; the list-toggle
     * case adds no code, so the event is still sent with an empty map.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        HashMap<String, String> mapIndex = new HashMap<String, String>();
        switch (v.getId()) {
            // Tapping the toggle opens the list just like the upward swipe.
            case R.id.tv_map_detail_list:
                resultList.setVisibility(View.VISIBLE);
                showResultList();
                break;
            case R.id.map_detail_conditon_traffic:// 地铁
                switchCategory(1);
                mapIndex.put("click_tab", "dt");
                break;
            case R.id.map_detail_conditon_school:// 学校

                switchCategory(2);
                mapIndex.put("click_tab", "xx");
                break;
            case R.id.map_detail_conditon_loupan:// 小区/楼盘

                switchCategory(3);
                mapIndex.put("click_tab", "xq");
                break;
            case R.id.map_detail_conditon_hospital:// 医院

                switchCategory(4);
                mapIndex.put("click_tab", "yy");
                break;
            case R.id.map_detail_conditon_bus:// 公交

                switchCategory(5);
                mapIndex.put("click_tab", "gj");
                break;
            case R.id.map_detail_conditon_bank:// 银行

                switchCategory(6);
                mapIndex.put("click_tab", "yh");
                break;
            case R.id.map_detail_conditon_shopping:// 购物

                switchCategory(7);
                mapIndex.put("click_tab", "gw");
                break;
            case R.id.map_detail_conditon_food:// 美食

                switchCategory(8);
                mapIndex.put("click_tab", "ms");
                break;
        }
        StatisHelper.onEventWithParams("XF_CLICK_WZZB", mapIndex);
    }

    /**
     * 点击底部替换状态
     *
     * @param index 位置
     */
    private void switchCategory(int index) {
        // Keeps the list's open or closed state across tabs: an open list stays open with the
        // toggle hidden, and a closed one shows the toggle.
        if (resultList.isShown()) {
            listToggleText.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.GONE);
            listToggleText.setVisibility(View.VISIBLE);
        }
        // Any category switch ends the initial state, so the location-marker reset in initMap's
        // listener no longer applies.
        initialState = false;
        switch (index) {
            case 1:// 地铁
                updateCategoryColors(1);
                // Each POI tab builds a new PoiSearch bound to poiSearchListener before searching;
                // results arrive asynchronously in onGetPoiResult.
                initPoiSearch();
                searchNearbyPoi("地铁");
                break;
            case 2:// 学校
                updateCategoryColors(2);
                initPoiSearch();
                searchNearbyPoi("学校");
                break;
            case 3:// 小区/楼盘
                updateCategoryColors(3);
                // The estates tab uses the app API instead of POI search; its label text, set by
                // type in setupViews, names what is being fetched.
                showAlert("正在为您获取附近的" + loupanText.getText(), new String[0]);
                loadingNearby = true;
                loadNearbyEstates();
                break;
            case 4:// 医院
                updateCategoryColors(4);
                initPoiSearch();
                searchNearbyPoi("医院");
                break;
            case 5:// 公交
                updateCategoryColors(5);
                initPoiSearch();
                searchNearbyPoi("公交");
                break;
            case 6:// 银行
                updateCategoryColors(6);
                initPoiSearch();
                searchNearbyPoi("银行");
                break;
            case 7:// 购物
                updateCategoryColors(7);
                initPoiSearch();
                searchNearbyPoi("购物");
                break;
            case 8:// 美食
                updateCategoryColors(8);
                initPoiSearch();
                searchNearbyPoi("美食");
                break;
        }
    }

    /**
     * Paints the label and icon of the tab whose index matches with highlightColor and the other
     * seven with normalColor; the index numbers follow switchCategory.
     */
    private void updateCategoryColors(int index) {
        foodText.setTextColor((index == 8) ? highlightColor : normalColor);
        foodIcon.setTextColor(index == 8 ? highlightColor : normalColor);
        busText.setTextColor(index == 5 ? highlightColor : normalColor);
        busIcon.setTextColor(index == 5 ? highlightColor : normalColor);
        bankText.setTextColor(index == 6 ? highlightColor : normalColor);
        bankIcon.setTextColor(index == 6 ? highlightColor : normalColor);
        loupanText.setTextColor(index == 3 ? highlightColor : normalColor);
        loupanIcon.setTextColor(index == 3 ? highlightColor : normalColor);
        trafficText.setTextColor(index == 1 ? highlightColor : normalColor);
        trafficIcon.setTextColor(index == 1 ? highlightColor : normalColor);
        schoolText.setTextColor(index == 2 ? highlightColor : normalColor);
        schoolIcon.setTextColor(index == 2 ? highlightColor : normalColor);
        hospitalText.setTextColor(index == 4 ? highlightColor : normalColor);
        hospitalIcon.setTextColor(index == 4 ? highlightColor : normalColor);
        shoppingText.setTextColor(index == 7 ? highlightColor : normalColor);
        shoppingIcon.setTextColor(index == 7 ? highlightColor : normalColor);
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    /**
     * Builds a popup with the POI's name, address and distance from the centre and shows it 100 px
     * above the POI; index must lie within getAllPoi().
     */
    private void showPoiInfoWindow(int index, PoiResult result) {
        View view = createPopupView(result.getAllPoi().get(index).name, result.getAllPoi().get(index).address,
                result.getAllPoi().get(index).location.longitude, result.getAllPoi().get(index).location.latitude);
        LatLng latLng = result.getAllPoi().get(index).location;
        Point p = baiduMap.getProjection().toScreenLocation(latLng);
        LatLng ll = baiduMap.getProjection().fromScreenLocation(p);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -100, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Same popup for an estate; index -1 is ignored and the geo strings must parse as numbers. The
     * popup takes longitude first, while LatLng takes latitude first.
     */
    private void showHousingInfoWindow(int index, ArrayList<HousingEstateBean> items) {
        if (index == -1)
            return;
        View view = createPopupView(items.get(index).getsName(), items.get(index).getsAddress(),
                Double.parseDouble(items.get(index).getGeo().getLng()), Double.parseDouble(items.get(index).getGeo().getLat()));
        LatLng latLng = new LatLng(Double.parseDouble(items.get(index).getGeo().getLat()),
                Double.parseDouble(items.get(index).getGeo().getLng()));
        Point p = baiduMap.getProjection().toScreenLocation(latLng);
        LatLng ll = baiduMap.getProjection().fromScreenLocation(p);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -100, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Searches within 3000 metres of the centre, not of the user's position; the result goes to
     * whatever listener the current poiSearch holds.
     */
    private void searchNearbyPoi(String keyword) {
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(centerLatLng);
        option.keyword(keyword);
        option.radius(3000);
        poiSearch.searchNearby(option);
    }

    /**
     * Turns a POI result into the list adapter and the numbered markers.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult result) {
            loadingNearby = false;
            // A null or not-found result alerts the user and hides the toggle; other errors still
            // install the adapter but leave the map as it was.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                showAlert("未找到结果", new String[0]);
                listToggleText.setVisibility(View.GONE);
                return;
            }
            // A null POI list becomes an empty list, so getItemCount never sees null.
            PoiInfoAdapter poiAdapter = new PoiInfoAdapter(getApplicationContext(),
                    result.getAllPoi() != null ? result.getAllPoi() : new ArrayList<PoiInfo>());
            resultList.setAdapter(poiAdapter);

            poiResult = result;
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Clearing removes every overlay, including the centre marker and any highlight,
                // so the layer is rebuilt and the centre marker re-added last, with centerMarker
                // updated to the new overlay.
                baiduMap.clear();
                markerOverlay = new MapMarkerOverlay(baiduMap);
                defaultIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_map_no_select);
                markerOverlay.setMarkerBackground(defaultIcon);
                markerOverlay.setPoiResult(result);
                // From here on marker taps go to this layer instead of the listener set in
                // initMap.
                baiduMap.setOnMarkerClickListener(markerOverlay);
                markerOverlay.refresh();
                centerMarker = (Marker) baiduMap.addOverlay(centerMarkerOptions);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }
    };

    /**
     * Stores the user's position and city when a fix arrives, and dismisses the loading indicator
     * even when the location is null.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                city = location.getCity();
            }
            dismissLoading();

        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }
    };

    /**
     * 配置定位SDK参数
     */
    private void requestLocation() {
        // A cached fix from the app is used when its strings parse; otherwise the catch logs and
        // falls through to a live request.
        if (app.isCurrLocationInit()) {// 如果已经定位成功并获取了经纬度
            try {
                currentLatLng = new LatLng(Double.parseDouble(app.getLaititude()), Double.parseDouble(app.getLongitude()));
                city = SearchHistoryCache.getCityAlias(activity);
                return;
            } catch (Exception e) {
                LogUtil.error("map", e.getMessage());
            }
        }

        // The client is created and configured once and reused on later calls; bd09ll asks for
        // latitude and longitude in Baidu's coordinate system.
        if (locationClient == null) {
            locationClient = new LocationClient(activity);
            locationClient.registerLocationListener(locationListener);// 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
        }

        // Starts the client only if needed, then asks for a fresh fix, which arrives in
        // locationListener.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();

    }

    /**
     * Asks the app API for estates near the centre, passing communityId, longitude, latitude and
     * type as strings; a missing list shows an alert, otherwise showNearbyResults draws them.
     */
    void loadNearbyEstates() {
        app.getHaofangtuoApi().searchExceptXF(String.valueOf(communityId), String.valueOf(targetLongitude), String.valueOf(targetLatitude), 3,
                String.valueOf(type), String.valueOf("1"), new HttpCallback() {

                    @Override
                    public void onSuccess(int status, String oinfo, Object data, HttpResult response) {
                        @SuppressWarnings("unchecked")
                        ListBaseBean<NearByEstateBean> nearbyData = (ListBaseBean<NearByEstateBean>) data;
                        handleNearbyBean(status, oinfo, nearbyData, response);

                    }

                    public void handleNearbyBean(int status, String oinfo, ListBaseBean<NearByEstateBean> data, HttpResult response) {
                        if (data == null || data.getList() == null) {
                            showAlert("无结果", new String[0]);
                            return;
                        }
                        showNearbyResults(data);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // On failure the server's message is shown as an alert.
                        showAlert(msg, new String[0]);
                        try {
                            Thread.sleep(1500);
                        } catch (final InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears the map and converts each NearByEstateBean into a HousingEstateBean with id, name,
     * geo and address. The marker layer and the list are both driven from that one list, so a
     * marker's index and a row's number refer to the same estate.
     */
    void showNearbyResults(ListBaseBean<NearByEstateBean> data) {

        baiduMap.clear();
        ArrayList<NearByEstateBean> estateList = data.getList();
        ArrayList<HousingEstateBean> list = new ArrayList<HousingEstateBean>();
        for (int i = 0; i < estateList.size(); i++) {
            HousingEstateBean bean = new HousingEstateBean();
            bean.setId(estateList.get(i).getId());
            bean.setsName(estateList.get(i).getName());
            bean.setGeo(estateList.get(i).getGeo());
            bean.setsAddress(estateList.get(i).getAddress());
            list.add(bean);
        }
        this.housingEstates = list;
        MapMarkerOverlay mMapMarkerOverlay = new MapMarkerOverlay(baiduMap);
        // defaultIcon is otherwise loaded only by a POI result, so it is loaded here when the
        // estates tab comes first.
        if (defaultIcon == null) {
            defaultIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_map_no_select);
        }
        mMapMarkerOverlay.setMarkerBackground(defaultIcon);
        mMapMarkerOverlay.setEstates(list, true);
        HousingEstateAdapter adapter = new HousingEstateAdapter(this, list);
        resultList.setAdapter(adapter);
        baiduMap.setOnMarkerClickListener(mMapMarkerOverlay);
        mMapMarkerOverlay.refresh();
        // Re-added after clear for the same reason as in onGetPoiResult.
        centerMarker = (Marker) baiduMap.addOverlay(centerMarkerOptions);
    }

    /**
     * MapView needs the host's lifecycle calls; resume, pause, save and destroy are all forwarded
     * to it.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        mapView.onResume();
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        mapView.onPause();
        super.onPause();
    }

    /**
     * Releases the map, the last PoiSearch and the location client; any exception is logged so
     * that super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        try {
            mapView.onDestroy();
            if (poiSearch != null) {
                poiSearch.destroy();
                poiSearch = null;
            }
            if (locationClient != null) {
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
                locationClient = null;
            }
        } catch (Exception e) {
            LogUtil.error("map", e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 楼盘点击展示气泡
     *
     * @param title 标题
     * @return View
     */
    private View createEstatePopupView(String title) {
        // Inflated with no parent because the view is only rendered into a bitmap for the info
        // window.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_map_detail_info, null);
        TextView name = (TextView) popupView.findViewById(R.id.tv_map_detail_info_name);
        name.setText(title);
        return popupView;
    }

    /**
     * poi item 点击展示气泡
     *
     * @param title      标题
     * @param address    地址
     * @param longtitude 经度
     * @param latitude   纬度
     * @return View
     */
    private View createPopupView(String title, String address, double longtitude, double latitude) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_map_pop_layout, null);
        TextView name = (TextView) popupView.findViewById(R.id.tv_map_detail_info_name);
        TextView desc = (TextView) popupView.findViewById(R.id.tv_map_detail_info_dec);
        TextView distance = (TextView) popupView.findViewById(R.id.tv_map_detail_info_distance);
        name.setText(title);
        desc.setText(address);
        // 计算该点离中心的距离
        double distanceTo = calculateDistance(longtitude, latitude);
        // Distances over 1000 m show in kilometres with two decimals, e.g. 2500 gives "2.50公里";
        // otherwise the double is shown in metres, e.g. 850 gives "850.0米".
        if (distanceTo > 1000) {// 一公里
            DecimalFormat dnf = new DecimalFormat("#.00");
            distance.setText(dnf.format((distanceTo / 1000)) + "公里");
        } else {
            distance.setText(distanceTo + "米");
        }

        return popupView;
    }

    /**
     * 地图图标解析view
     *
     * @param title 标题
     * @param type  类型
     * @return icon
     */
    private BitmapDescriptor createMarkerIcon(String title, int type) {
        // Renders a MapDetailOverly that holds the title and type into a bitmap marker icon.
        MapDetailOverly overly = new MapDetailOverly(activity);
        overly.setCommunityData(title, type);
        return BitmapDescriptorFactory.fromView(overly);
    }

    /**
     * 设置选中的POI点
     *
     * @param result POI结果
     * @param index  POI选中项索引
     */
    private void showSelectedPoiMarker(PoiResult result, int index) {
        // Out-of-range indexes are ignored.
        if (index >= result.getAllPoi().size()) {
            return;
        }
        LatLng latLng = new LatLng(result.getAllPoi().get(index).location.latitude, result.getAllPoi().get(index).location.longitude);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_map_selected);
        // index + 1 so the badge matches the 1-based numbers in the list rows.
        Bitmap bitmapMarker = drawIndexedBitmap(index + 1, drawable);

        BitmapDescriptor iconMarker = BitmapDescriptorFactory.fromBitmap(bitmapMarker);
        // Only one highlight exists at a time, so the previous one is removed first.
        if (selectedOverlay != null) {
            selectedOverlay.remove();
        }
        MarkerOptions options = new MarkerOptions().position(latLng).icon(iconMarker);

        LatLng position = new LatLng(result.getAllPoi().get(index).location.latitude, result.getAllPoi().get(index).location.longitude);
        MyLocationData data = new MyLocationData.Builder().latitude(result.getAllPoi().get(index).location.latitude)
                .longitude(result.getAllPoi().get(index).location.longitude).build();
        // Moves the my-location data to the selected POI.
        baiduMap.setMyLocationData(data);
        selectedOverlay = baiduMap.addOverlay(options);
    }

    /**
     * 设置选中的楼盘点
     */
    private void showSelectedHousingMarker(ArrayList<HousingEstateBean> items, int index) {
        // Same as showSelectedPoiMarker, but the position comes from the estate's geo strings,
        // which must parse.
        if (index >= items.size()) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(items.get(index).getGeo().getLat()), Double.parseDouble(items.get(index).getGeo().getLng()));
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_map_selected);
        Bitmap bitmapMarker = drawIndexedBitmap(index + 1, drawable);

        BitmapDescriptor iconMarker = BitmapDescriptorFactory.fromBitmap(bitmapMarker);
        if (selectedOverlay != null) {
            selectedOverlay.remove();
        }
        MarkerOptions options = new MarkerOptions().position(latLng).icon(iconMarker);

        LatLng position = new LatLng(Double.parseDouble(items.get(index).getGeo().getLat()), Double.parseDouble(items.get(index).getGeo().getLng()));
        MyLocationData data = new MyLocationData.Builder().latitude(Double.parseDouble(items.get(index).getGeo().getLat()))
                .longitude(Double.parseDouble(items.get(index).getGeo().getLng())).build();
        baiduMap.setMyLocationData(data);
        selectedOverlay = baiduMap.addOverlay(options);
    }

    /**
     * 画出绘制了排序的icon
     *
     * @param index POI选中项索引
     * @param icon  原图标
     * @return icon
     */
    private Bitmap drawIndexedBitmap(int index, BitmapDrawable icon) {
        // A null icon gives a null bitmap.
        if (icon == null) {
            return null;
        }
        Bitmap bitmap = icon.getBitmap();
        // Copied as a mutable ARGB_8888 bitmap because Canvas can only draw into a mutable one,
        // and the drawable's own bitmap must stay unmarked.
        Bitmap bitmapMarker = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapMarker);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // One-digit numbers use 60 px text shifted 16 px left of centre, longer ones 50 px text
        // shifted 32 px; on a 100×100 icon, 3 is drawn from (34, 66) and 12 from (18, 66), with y
        // as the text baseline.
        if (index < 10) {
            paint.setTextSize(60f);
            canvas.drawText(String.valueOf(index), bitmapMarker.getWidth() / 2 - 16, bitmapMarker.getHeight() / 2 + 16,
                    paint);
        } else {
            paint.setTextSize(50f);
            canvas.drawText(String.valueOf(index), bitmapMarker.getWidth() / 2 - 32, bitmapMarker.getHeight() / 2 + 16,
                    paint);
        }
        return bitmapMarker;
    }

    /**
     * List rows for a POI result: 1-based index, name, address and distance from the centre; the
     * row numbers match the marker badges.
     */
    class PoiInfoAdapter extends RecyclerView.Adapter<PoiInfoAdapter.PoiViewHolder> {
        private LayoutInflater inflater;
        private List<PoiInfo> items;

        public PoiInfoAdapter(Context context, List<PoiInfo> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_ipo_result, parent, false);
            return new PoiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PoiViewHolder holder, int position) {
            holder.indexText.setText("" + (position + 1));
            holder.nameText.setText(items.get(position).name);
            holder.addressText.setText(items.get(position).address);
            // Longitude goes first to match calculateDistance's parameter order.
            double distance = calculateDistance(items.get(position).location.longitude, items.get(position).location.latitude);
            if (distance > 1000) {// 一公里
                DecimalFormat dnf = new DecimalFormat("#.00");
                holder.distanceText.setText(dnf.format((distance / 1000)) + "公里");
            } else {
                holder.distanceText.setText(distance + "米");
            }
        }

        /**
         * Caches the row's child views so binding does no view lookups.
         */
        public class PoiViewHolder extends RecyclerView.ViewHolder {
            TextView indexText;
            TextView nameText;
            TextView distanceText;
            TextView addressText;
            RelativeLayout itemLayout;

            public PoiViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.name_tv);
                distanceText = (TextView) view.findViewById(R.id.distance_tv);
                addressText = (TextView) view.findViewById(R.id.address_tv);
                indexText = (TextView) view.findViewById(R.id.tv_map_item_index);
                itemLayout = (RelativeLayout) view.findViewById(R.id.item_rly);
            }
        }
    }

    /**
     * Same row layout for estates; each estate's geo must parse as numbers or binding throws.
     */
    class HousingEstateAdapter extends RecyclerView.Adapter<HousingEstateAdapter.HousingViewHolder> {
        private LayoutInflater inflater;
        private List<HousingEstateBean> items;

        public HousingEstateAdapter(Context context, List<HousingEstateBean> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public HousingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_ipo_result, parent, false);
            return new HousingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HousingViewHolder holder, int position) {
            holder.indexText.setText("" + (position + 1));
            holder.nameText.setText(items.get(position).getsName());
            holder.addressText.setText(items.get(position).getsAddress());
            double distance = calculateDistance(Double.parseDouble(items.get(position).getGeo().getLng()), Double.parseDouble(items.get(position).getGeo()
                    .getLat()));
            if (distance > 1000) {// 一公里
                DecimalFormat dnf = new DecimalFormat("#.00");
                holder.distanceText.setText(dnf.format((distance / 1000)) + "公里");
            } else {
                holder.distanceText.setText(distance + "米");
            }
        }

        public class HousingViewHolder extends RecyclerView.ViewHolder {
            TextView indexText;
            TextView nameText;
            TextView distanceText;
            TextView addressText;
            RelativeLayout itemLayout;

            public HousingViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.name_tv);
                distanceText = (TextView) view.findViewById(R.id.distance_tv);
                addressText = (TextView) view.findViewById(R.id.address_tv);
                indexText = (TextView) view.findViewById(R.id.tv_map_item_index);
                itemLayout = (RelativeLayout) view.findViewById(R.id.item_rly);
            }
        }
    }

    /**
     * 计算两点的距离
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @return 到中心点的距离（米）
     */
    public double calculateDistance(double longitude, double latitude) {
        // A centre without a geo gives 0, so every distance then shows as "0.0米".
        if (centerItem.getGeo() == null) {
            return 0;
        }
        // Haversine great-circle distance on a sphere of this radius in metres; the centre's geo
        // strings must parse.
        double EARTH_RADIUS = 6378137.0;
        double centerLongtitude = Double.parseDouble(centerItem.getGeo().getLng());
        double centerLatitude = Double.parseDouble(centerItem.getGeo().getLat());
        double radLat1 = toRadians(centerLatitude);
        double radLat2 = toRadians(latitude);
        double a = radLat1 - radLat2;
        double b = toRadians(centerLongtitude) - toRadians(longitude);
        // For two points 0.01 degrees of latitude apart, a ≈ 1.745e-4 rad and b = 0, so s ≈ a, and
        // s × 6378137 ≈ 1113 m, shown as "1.11公里".
        double s = 2 * Math.asin(Math
                .sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = s * 10000.0;
        s = Math.round(s) / 10000L;
        return s;
    }

    /**
     * 标记点点击时展示气泡和选中图标
     */
    class MapMarkerOverlay extends com.fenralia.haofangtuo.business.map.overlay.PoiMarkerLayer {
        MapMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiMarkerClick(int index) {
            PoiResult result = getPoiResult();
            if (result != null && result.getAllPoi() != null && result.getAllPoi().get(index) != null) {
                showPoiInfoWindow(index, result);
                showSelectedPoiMarker(result, index);
            }
            return super.onPoiMarkerClick(index);
        }

        @Override
        public boolean onEstateMarkerClick(int index) {
            ArrayList<HousingEstateBean> result = getEstates();
            if (result != null && result.get(index) != null) {
                showHousingInfoWindow(index, result);
                showSelectedHousingMarker(result, index);
            }
            return super.onEstateMarkerClick(index);
        }

    }

    /**
     * Slides the list down by the bottom line's screen y over 800 ms, then hides it and shows the
     * toggle again when the animation ends.
     */
    private void hideResultList() {
        int[] location = new int[2];
        bottomLine.getLocationOnScreen(location);
        int height = location[1];
        // For example, a bottom line at y=1700 moves the list from translation 0 to 1700 px.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(resultList, "translationY", 0, height);
        mAnimator.setDuration(800);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resultList.setVisibility(View.GONE);
                listToggleText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

        });
        mAnimator.start();
    }

    /**
     * Reverse of hideResultList: it starts the list that many pixels down and slides it to 0,
     * hiding the toggle as soon as it begins. Callers make the list visible first.
     */
    private void showResultList() {
        int[] location = new int[2];
        bottomLine.getLocationOnScreen(location);
        int height = location[1];
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(resultList, "translationY", height, 0);
        mAnimator.setDuration(800);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                listToggleText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Degrees to radians, e.g. 180 gives π.
     */
    private static double toRadians(double d) {
        return d * Math.PI / 180;
    }

}
