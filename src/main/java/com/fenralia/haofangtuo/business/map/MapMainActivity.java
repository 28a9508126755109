/*
 * Drives the map house-finding screen. It builds its views, then wires a MapController, a
 * MapMessageHandler and a MapPresenter together, and acts as the layer whose subscribe* methods
 * receive their Rx streams. Each map-data batch is clipped to the visible map area on a
 * computation thread, turned into one marker per item on the main thread, and passed to
 * mapPresenter.replaceOverlays. The fields level, hzOnly, mapData and listParamBuilder are shared
 * between these streams: setLevel and the cooperation switch change what is drawn, and
 * onLevelChanged redraws selected markers. initViews must run before initPresenters, which
 * configures mapView.
 */
package com.fenralia.haofangtuo.business.map;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.map.control.MapPresenter;
import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;
import com.fenralia.haofangtuo.business.map.layer.MapItem;
import com.fenralia.haofangtuo.business.map.layer.MapLayerContract;
import com.fenralia.haofangtuo.business.map.layer.MapLayerLifecycle;
import com.fenralia.haofangtuo.business.map.layer.MapLayerPresenter;
import com.fenralia.haofangtuo.business.map.layer.MapMessageHandler;
import com.fenralia.haofangtuo.business.map.model.MapData;
import com.fenralia.haofangtuo.business.map.model.NewHouseListParamBuilder;
import com.fenralia.haofangtuo.business.map.widget.MapCommunityOverly;
import com.fenralia.haofangtuo.business.map.widget.MapOverly;
import com.fenralia.haofangtuo.business.map.widget.MapRegionSectorOverly;
import com.fenralia.haofangtuo.business.tab.nearby.NearbyBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseActivity;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.util.LogUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 地图找房主页（地图显示，右上角进入列表）
 */
@Route(path = "/view/mapRouteMainActivity", name = "地图找房页")
@Instrumented
public class MapMainActivity extends MapBarActivity implements MapConstant, MapLayerLifecycle,
        MapLayerContract.MapLayerHolder, MapLayerPresenter {
    /**
     * Created in initPresenters and used for overlays, projection, zoom and camera updates
     * throughout; onDestroy calls clearAll on it.
     */
    private MapPresenter mapPresenter; // 地图显示控制

    private MapView mapView;

    private IosSwitchView switchView; // 合作楼盘开关

    private LinearLayout communityOverlyLl; // 合作楼盘筛选容器
    private TextView communityOverlyTv; // 合作楼盘筛选提示

    private TextView loadingTv; // 加载数据提示

    /**
     * Reassigned to a fresh view on every updateMarker call, so it only ever holds the icon view
     * of the last marker redrawn.
     */
    private MapCommunityOverly communityOverly; // 小区/区域的图标

    /**
     * Filled from the intent extra of the same name by MapMainActivity$$ARouter$$Autowired;
     * applyQuery falls back to XF when it is null and sets it to null after use, so routed
     * arguments are applied only once.
     */
    @Autowired(name = "map_find_house_bisness_type")
    HouseType mBusinessTypeShouldBe = HouseType.XF; // 业务类型

    /**
     * When present, applyQuery takes cityId from it and hands it to the new-house list builder;
     * onDestroy sets it back to null.
     */
    @Autowired(name = "map_find_house_nearbycahe")
    NearbyBean mNearbyShouldBe = null; // 查找附近缓存
    /**
     * Posted by showLoadingText to hide the summary text after a delay; one shared instance lets
     * removeCallbacks cancel a pending hide before a new one is posted.
     */
    private final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingTv != null) {
                loadingTv.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The latest batch after clipping to the visible area, written on the main thread in
     * subscribeMapData; the cooperation switch redraws from it without loading again.
     */
    private MapData mapData;
    private ListParamBuilder listParamBuilder; // 列表数据参数构建器
    /**
     * Built in initPresenters with the MapController, and given mapPresenter only after the
     * presenter exists.
     */
    private MapMessageHandler messageHandler;
    /**
     * Set by onLevelChanged when a level 3 or 4 marker's item id equals the selected id.
     */
    private MapItem selectedItem;
    /**
     * When non-null, applyQuery selects this city after starting its load, then sets it back to
     * null.
     */
    private Integer pendingId = null;
    /**
     * Cooperation-only filter driven by the switch; buildLevelOverlays honours it only at levels 3
     * and 4, buildOverlays at every level, and setLevel and updateHzFilter force it to false below
     * level 3.
     */
    private boolean hzOnly;
    /**
     * Current display level from setLevel, -1 until the first call; levels 3 and 4 show community
     * markers and the filter container.
     */
    private int level = -1;
    /**
     * Full, unclipped copy of the latest batch, which onHomeClick passes to the list page along
     * with its showLevel; it starts as an empty MapData, so a value exists before any data
     * arrives.
     */
    private MapData lastMapData = new MapData();

    // 更新合作获取显示
    private void updateHzFilter(boolean open) {
        // Outside levels 3 and 4 the filter is turned off and the hint is left unchanged; at those
        // levels the hint text and hint colour are set.
        if (level != 3 && level != 4) {
            hzOnly = false;
            return;
        }
        showOverlyText("只看合作楼盘", getResources().getColor(R.color.hft_text_color_hint));
    }

    /**
     * 页面创建时初始化视图和各个控制
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 开始定义创建Activity
        ActivityInfo.startTraceActivity(this.getClass().getName());

        // super.onCreate runs before initViews, because initViews looks views up by id and styles
        // rightTv, so the layout must already be in place.
        super.onCreate(savedInstanceState);

        initViews();

        // Comes after initViews because it configures mapView and hides communityOverlyLl, both
        // looked up there.
        initPresenters();

        // refreshLayer runs on the MapController that initPresenters has just assigned to
        // mapHelper, so this call has to follow it.
        mapHelper.refreshLayer();

        // 结束定义创建Activity
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onCityChanged(CityType type, CityInfo cityInfo) {
        // Stores the new city and updates the helper's selected index, then recentres the camera
        // on the city's coordinates; the cast needs mapHelper to still be the MapController built
        // in initPresenters.
        cityId = cityInfo.getCityId();
        cityName = cityInfo.getCityName();
        mapHelper.updateSelectedIndex(cityId);
        ((MapController) mapHelper).moveTo(new LatLng(cityInfo.getCityLat(), cityInfo.getCityLng()));
    }

    @Override
    protected void onHomeClick() {
        super.onHomeClick();
        StatisHelper.onEventPa("HOME_CLICK_DTZF_LIST");

        // Opens the list page through ARouter, passing the unclipped lastMapData and its
        // showLevel; greenChannel makes this navigation skip ARouter's interceptors.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/map_find_house")
                .withString("referer_m", "lb")
                .withInt("map_find_house_type", lastMapData.showLevel)
                .withObject("map_find_house_data", lastMapData)
                .greenChannel()
                .navigation();
    }

    @Override
    protected void onStart() {
        // The trace calls bracket super.onStart, so the measured span covers the base class's
        // start work.
        ActivityInfo.onStartTrace(this.getClass().getName());

        super.onStart();

        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        // onResume Trace 开始
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());

        super.onResume();

        // Every resume puts the helper back on the XF house type; setHouseType is only called when
        // the type differs.
        if (mapHelper.getHouseType() != HouseType.XF) mapHelper.setHouseType(HouseType.XF);

        // The map SDK's MapView receives the activity lifecycle forwarded here, in onPause and in
        // onDestroy.
        if (mapView != null) mapView.onResume();

        // onResume Trace 结束
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the nearby cache, releases the MapView, then clears the presenter's map state.
        mNearbyShouldBe = null;
        if (mapView != null) mapView.onDestroy();

        if (mapPresenter != null) mapPresenter.clearAll();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected String getTitleText() {
        // The bar title stays empty; initViews turns the bar's right-hand text into the 列表 entry.
        return "";
    }

    // 初始化各个控制
    private void initPresenters() {
        // Hides the map's zoom buttons and scale bar before the presenter takes over the map.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        // Build order matters: the handler needs the MapController, the presenter needs the
        // handler, and only then can the handler be handed the presenter, completing the two-way
        // link.
        mapHelper = new MapController(app, this, this);
        messageHandler = new MapMessageHandler(this, this, (MapController) mapHelper);
        mapPresenter = new MapPresenter(this, mapView.getMap(), messageHandler);
        messageHandler.setMapPresenter(mapPresenter);
        mapPresenter.setLayer(this);
        // The cooperation-filter container starts hidden; setLevel shows it once the level reaches
        // 3.
        communityOverlyLl.setVisibility(View.GONE);
    }

    // 初始化视图控件
    private void initViews() {
        // Every view used later is looked up here; showLoadingText, showOverlyText and setLevel
        // dereference these fields without null checks, so this must run before any data arrives.
        communityOverlyLl = (LinearLayout) findViewById(R.id.map_community_overly_ll);
        communityOverlyTv = (TextView) findViewById(R.id.map_community_overly_tv);
        mapView = (MapView) findViewById(R.id.map_view_main);
        loadingTv = (TextView) findViewById(R.id.tv_map_loading);
        switchView = (IosSwitchView) findViewById(R.id.map_community_overly_switch);

        // Styles the bar's right-hand text as the 列表 (list) entry.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.text_black_555555));
        rightTv.setTextSize(14f);
        rightTv.setText("列表");

        // The switch starts off, which matches hzOnly's default of false.
        switchView.setOn(false);
        switchView.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Toggling reruns the current mapData through subscribeMapDataUpdate, so no
                // network load happens; if mapData is still null, nothing is redrawn.
                hzOnly = isOn;
                updateHzFilter(hzOnly);

                subscribeMapDataUpdate(mapData != null ? Observable.just(mapData) : Observable.<MapData>empty());
                StatisHelper.onEventPa("HOME_CLICK_DTZF_HZLOUPAN");
            }
        });

        // Applies the initial filter state; with level still -1 this only sets hzOnly to false and
        // returns.
        updateHzFilter(false);
    }

    /**
     * Sets the hint colour and text; updateHzFilter is its only caller.
     */
    private void showOverlyText(String txt, int color) {
        communityOverlyTv.setTextColor(color);
        communityOverlyTv.setText(txt);
    }

    /**
     * Called from reset; turns the routed arguments into one load. It picks a list builder, then
     * takes one of three paths: cached city data goes to loadList, a changed house type goes to
     * loadMapDataByType at the current camera target and zoom, and otherwise refreshList runs.
     */
    private void applyQuery() {
        mapHelper.getHouseType();

        // A nearby search overrides the current city with the nearby cache's city.
        if (mNearbyShouldBe != null) cityId = Integer.valueOf(mNearbyShouldBe.getCityId());

        // default house type
        if (mBusinessTypeShouldBe == null) mBusinessTypeShouldBe = HouseType.XF;

        // Only XF gets a fresh NewHouseListParamBuilder; for any other type listParamBuilder keeps
        // its earlier value, which may still be null.
        if (mBusinessTypeShouldBe == HouseType.XF) {
            listParamBuilder = new NewHouseListParamBuilder();
            if (mNearbyShouldBe != null) listParamBuilder.setCommonNearby(mNearbyShouldBe);
        }

        // The cache check and the type switch both happen before the load is chosen;
        // setHouseType's result says whether the type changed. Example: no cached data and the
        // type already XF gives changed false, so refreshList runs.
        boolean hasCacheData = ((MapController) mapHelper).hasCityData(cityId);
        boolean changed = mapHelper.setHouseType(mBusinessTypeShouldBe);
        if (hasCacheData) ((MapController) mapHelper).loadList(listParamBuilder);
        else if (changed) ((MapController) mapHelper).loadMapDataByType(mapPresenter.getMapStatus().target,
                mapPresenter.getZoomLevel(), mBusinessTypeShouldBe);
        else ((MapController) mapHelper).refreshList(listParamBuilder);

        // A pending city selection is applied after the load has been started.
        if (pendingId != null) {
            ((MapController) mapHelper).selectCity(pendingId);
        }
        // Both routed values are consumed here; on a later reset mBusinessTypeShouldBe is null,
        // falls back to XF, and no selection is pending.
        mBusinessTypeShouldBe = null;
        pendingId = null;
    }

    @Override
    public Disposable subscribeListParams(Observable<ListParamBuilder> builderObservable) {
        // Stores each builder on the main thread; it reloads only when the builder names a
        // community and the house type is not XF, calling loadList with the builder and 1.
        return builderObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListParamBuilder>() {
                    @Override
                    public void accept(ListParamBuilder listParamBuilder) {
                        applyBuilder(listParamBuilder);
                    }

                    public void applyBuilder(ListParamBuilder builder) {
                        listParamBuilder = builder;
                        listParamBuilder.getCommonKeyword();
                        if (listParamBuilder.getCommonCommunityId() != null) {
                            if (mapHelper.getHouseType() != HouseType.XF) {
                                ((MapController) mapHelper).loadList(listParamBuilder, 1);
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable subscribeCenter(Observable<LatLng> centerObservable) {
        // Moves the camera to each emitted point at LocationHelper's zoom for index 0, dropping
        // points that arrive once the activity is gone.
        Disposable disposable = centerObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<LatLng>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LatLng latLng) {
                        return !isActivityGone(MapMainActivity.this);
                    }
                })
                .subscribe(new Consumer<LatLng>() {
                    @Override
                    public void accept(LatLng latLng) {
                        moveCamera(latLng);
                    }

                    public void moveCamera(LatLng latLng) {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, LocationHelper.getZoomLevel(0));
                        mapPresenter.updateMapStatus(update, 1);
                    }
                });

        return disposable;
    }

    @Override
    public Disposable subscribeMapData(Observable<MapData> mapDataObservable) {
        // Main render path: checks the activity on the main thread, clips on the computation
        // thread, then switches back to the main thread to build marker views and replace all
        // overlays with the collected list. Errors carrying a message are logged and shown in an
        // alert; those without one are dropped.
        Disposable disposable = mapDataObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<MapData>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull MapData data) {
                        return !isActivityGone(MapMainActivity.this);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<MapData, MapData>() {
                    @Override
                    public MapData apply(@io.reactivex.annotations.NonNull MapData data) {
                        // A null list becomes an empty one, so the copy below and
                        // filterByProjection can iterate it.
                        if (data.list == null) data.list = new ArrayList<>();
                        // lastMapData keeps the full batch for the list page; only the copy below
                        // is clipped, because filterByProjection removes items from its list in
                        // place.
                        lastMapData = data;
                        MapData visible = new MapData();
                        visible.list = new ArrayList<>(data.list);
                        visible.showLevel = data.showLevel;
                        visible.totalCount = data.totalCount;
                        visible.totalHzCount = data.totalHzCount;
                        return filterByProjection(visible);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<MapData, Observable<OverlayOptions>>() {
                    @Override
                    public Observable<OverlayOptions> apply(MapData data) {
                        // mapData keeps this clipped copy, which the cooperation switch later
                        // redraws through subscribeMapDataUpdate.
                        mapData = data;

                        // totalCount here is the clipped count from filterByProjection, while
                        // totalHzCount is copied unchanged from the incoming batch.
                        String text = String.format(Locale.CHINA, "可视范围内%d套房源(合作楼盘%d套)",
                                data.totalCount, data.totalHzCount);
                        showLoadingText(text, 2000);
                        // At level 4 every item is drawn as level 4 whatever the batch's showLevel
                        // is; otherwise showLevel picks the marker style, so showLevel 2 gives
                        // region sector markers.
                        return buildLevelOverlays(Observable.fromIterable(data.list), level != 4 ? data.showLevel : 4);
                    }
                })
                .toList()
                .map(new Function<List<OverlayOptions>, List<OverlayOptions>>() {
                    @Override
                    public List<OverlayOptions> apply(@io.reactivex.annotations.NonNull List<OverlayOptions> overlayOptionses) {
                        return overlayOptionses;
                    }
                })
                .subscribe(new Consumer<List<OverlayOptions>>() {
                    @Override
                    public void accept(List<OverlayOptions> options) {
                        addOverlays(options);
                    }

                    public void addOverlays(List<OverlayOptions> options) {
                        mapPresenter.replaceOverlays(options);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Only throwables that carry a message are logged and shown; the alert
                        // gets an empty string array as its second argument.
                        if (throwable != null && throwable.getMessage() != null) {
                            LogUtil.log(BaseActivity.TAG, "结果错误: " + throwable.toString());
                            showAlert(throwable.getMessage().toString(), new String[0]);
                        }
                    }
                });

        return disposable;
    }

    public Disposable subscribeMapDataUpdate(Observable<MapData> mapDataObservable) {
        // Redraw-only path used by the cooperation switch: the same summary text and overlay
        // replacement as subscribeMapData, but with no clipping, no change to mapData or
        // lastMapData, and drawing through buildOverlays instead of buildLevelOverlays.
        Disposable disposable = mapDataObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<MapData>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull MapData data) {
                        return !MapMainActivity.this.isActivityGone(MapMainActivity.this);
                    }
                })
                .filter(new Predicate<MapData>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull MapData data) {
                        return data != null;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<MapData, Observable<OverlayOptions>>() {
                    @Override
                    public Observable<OverlayOptions> apply(MapData data) {
                        String text = String.format(Locale.CHINA, "可视范围内%d套房源(合作楼盘%d套)",
                                data.totalCount, data.totalHzCount);
                        showLoadingText(text, 2000);
                        // Uses the same level rule as subscribeMapData: showLevel unless the field
                        // level is 4.
                        return buildOverlays(Observable.fromIterable(data.list), level != 4 ? data.showLevel : 4);
                    }
                })
                .toList()
                .subscribe(new Consumer<List<OverlayOptions>>() {
                    @Override
                    public void accept(List<OverlayOptions> options) {
                        addOverlays(options);
                    }

                    public void addOverlays(List<OverlayOptions> options) {
                        mapPresenter.replaceOverlays(options);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        if (throwable != null && throwable.getMessage() != null) {
                            LogUtil.log(BaseActivity.TAG, "结果错误: " + throwable.toString());
                            showAlert(throwable.getMessage().toString(), new String[0]);
                        }
                    }
                });
        return disposable;
    }

    @Override
    public Disposable bindListParams(Observable<ListParamBuilder> listParamsObservable) {
        return null;
    }

    private Observable<OverlayOptions> buildLevelOverlays(Observable<MapItem> itemObservable, final int level) {
        // Turns each visible item into MarkerOptions and stores the item and level in a Bundle as
        // the marker's extra info, which onLevelChanged later reads back; the level parameter
        // shadows the field.
        return itemObservable
                .filter(new Predicate<MapItem>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull MapItem item) {
                        return isVisible(item);
                    }

                    public boolean isVisible(@io.reactivex.annotations.NonNull MapItem item) {
                        // Example: with hzOnly true at level 3 only cooperation items pass; at
                        // level 1 or 2 hzOnly is ignored and every item passes.
                        boolean isBlockHz = hzOnly && (level == 3 || level == 4);
                        return !isBlockHz || item.isHz(); // 是只展示合作楼盘，并且是合作楼盘才能展示，反过来可以展示
                    }
                })
                .map(new Function<MapItem, OverlayOptions>() {
                    @Override
                    public OverlayOptions apply(@io.reactivex.annotations.NonNull MapItem item) {
                        return toMarker(item);
                    }

                    public OverlayOptions toMarker(@io.reactivex.annotations.NonNull MapItem item) {
                        Bundle bundle = new Bundle();
                        // Setting MapItem's class loader lets getParcelable restore the item later
                        // from the marker's extra info.
                        bundle.setClassLoader(MapItem.class.getClassLoader());
                        bundle.putParcelable("item", item);

                        bundle.putInt("level", level);

                        View imageView = null;
                        // Levels 1 and 2 draw region sectors showing name, count and hzCount;
                        // levels 3 and 4 build community views, styled as cooperation when
                        // item.isHz() is true, with data set only for XF.
                        switch (level) {
                            case 1:
                            case 2:
                                imageView = new MapRegionSectorOverly(getHostActivity());
                                if (mapHelper.getHouseType() == HouseType.XF) {
                                    ((MapRegionSectorOverly) imageView).setData(item.name, item.count + "", String.valueOf(item.hzCount));
                                } else {
                                    ((MapRegionSectorOverly) imageView).setData(item.name, item.count + "", String.valueOf(item.hzCount));
                                }
                                break;
                            case 3:
                                if (mapHelper.getHouseType() == HouseType.XF) {
                                    imageView = new MapCommunityOverly(getHostActivity(),
                                            item.isHz() ? MapCommunityOverly.Community.COOPERATION : MapCommunityOverly.Community.NORMAL);
                                    ((MapCommunityOverly) imageView).setData(item);
                                }
                                break;
                            case 4:
                                MapCommunityOverly communityView = new MapCommunityOverly(getHostActivity(),
                                        item.isHz() ? MapCommunityOverly.Community.COOPERATION : MapCommunityOverly.Community.NORMAL);
                                if (mapHelper.getHouseType() == HouseType.XF) {
                                    communityView.setData(item);
                                    imageView = communityView;
                                }
                                break;
                        }

                        // The view is rendered into a bitmap icon; the marker is placed at the
                        // item's lat/lng and carries the bundle.
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(imageView);
                        return new MarkerOptions().icon(descriptor).
                                position(new LatLng(item.lat, item.lng)).extraInfo(bundle);
                    }
                });
    }

    // 构建地图覆盖物
    private Observable<OverlayOptions> buildOverlays(Observable<MapItem> itemObservable, final int level) {
        // Uses the same bundle layout as buildLevelOverlays, but the cooperation filter applies at
        // every level, and only levels 3 and above get a community view, and only for XF.
        return itemObservable
                .filter(new Predicate<MapItem>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull MapItem item) {
                        return isVisible(item);
                    }

                    public boolean isVisible(@io.reactivex.annotations.NonNull MapItem item) {
                        boolean isBlockHz = hzOnly;
                        return !isBlockHz || item.isHz(); // 是只展示合作楼盘，并且是合作楼盘才能展示，反过来可以展示
                    }
                })
                .map(new Function<MapItem, OverlayOptions>() {
                    @Override
                    public OverlayOptions apply(@io.reactivex.annotations.NonNull MapItem item) {
                        return toMarker(item);
                    }

                    public OverlayOptions toMarker(@io.reactivex.annotations.NonNull MapItem item) {
                        if (item == null) return null;

                        Bundle bundle = new Bundle();
                        bundle.setClassLoader(MapItem.class.getClassLoader());
                        bundle.putParcelable("item", item);
                        bundle.putInt("level", level);

                        MapOverly overlay = null;

                        if (level >= 3 && mapHelper.getHouseType() == HouseType.XF) {
                            overlay = new MapCommunityOverly(getHostActivity(),
                                    item.isHz() ? MapCommunityOverly.Community.COOPERATION : MapCommunityOverly.Community.NORMAL);
                            overlay.setData(item);
                        }

                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(overlay);
                        return new MarkerOptions().icon(descriptor).position(new LatLng(item.lat, item.lng)).extraInfo(bundle);
                    }
                });
    }

    /**
     * Removes items whose projected screen point falls outside the map view and recomputes
     * totalCount from the rest. Each kept item adds its count, or 1 when the count is 0 or less:
     * items with counts 5, 0 and 3 on screen give totalCount 9. Without a projection the data
     * comes back unchanged, with its original totalCount.
     */
    private MapData filterByProjection(MapData mapData) {
        // 只保留屏幕可视范围内的覆盖物，并重新统计房源数
        // Uses map-relative coordinates to match the projection's points, whose origin is the
        // map view's top-left corner.
        Rect bounds = new Rect(0, 0, mapView.getWidth(), mapView.getHeight());

        int total = 0;

        Projection projection = mapPresenter.getProjection();
        if (projection == null) return mapData;

        Iterator<MapItem> iterator = mapData.list.iterator();
        while (iterator.hasNext()) {
            MapItem item = iterator.next();
            Point point = projection.toScreenLocation(new LatLng(item.lat, item.lng));
            // Rect.contains includes the left and top edges but not the right and bottom ones, so
            // a point at x equal to the view width is dropped.
            if (bounds.contains(point.x, point.y)) {
                total += item.count > 0 ? item.count : 1;
            } else {
                // Removal goes through the iterator; removing from the ArrayList directly while
                // looping would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // Only totalCount is recomputed; totalHzCount keeps its value from the incoming batch.
        mapData.totalCount = total;

        return mapData;
    }

    @Override
    public Disposable subscribeBoundsChange(Observable<LatLng> boundsObservable) {
        // For each new center, recentres the camera at the zoom for index 0, then asks the
        // MapController to load map data there with 0 and the current list builder.
        Disposable disposable = boundsObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LatLng>() {
                    @Override
                    public void accept(LatLng center) {
                        onBoundsChanged(center);
                    }

                    public void onBoundsChanged(LatLng center) {
                        MapStatusUpdate mapStatusUpdate =
                                MapStatusUpdateFactory.newLatLngZoom(center, LocationHelper.getZoomLevel(0));
                        mapPresenter.updateMapStatus(mapStatusUpdate, 1);
                        ((MapController) mapHelper).loadMapData(center, 0, listParamBuilder);
                    }
                });

        return disposable;
    }

    @Override
    public Observable<MapData> transformMapData(Observable<MapData> sourceObservable) {
        // Passes data through unchanged, but as a side effect moves the camera to the first item
        // when the list is non-empty; null or empty lists cause no camera move.
        return sourceObservable.map(new Function<MapData, MapData>() {
            @Override
            public MapData apply(@io.reactivex.annotations.NonNull MapData data) {
                return transform(data);
            }

            public MapData transform(@io.reactivex.annotations.NonNull MapData data) {
                if (data.list != null && data.list.size() > 0) { // 使用第一个源作为中心点
                    MapItem item = (MapItem) data.list.get(0);
                    int levelIndex = 0;
                    // Zoom index: showLevel 2 gives 1, showLevel 3 gives 2, otherwise 3 if the
                    // field level is 4, else 0; for example, showLevel 1 with level 4 zooms at
                    // index 3.
                    if (data.showLevel == 2) levelIndex = 1;
                    else if (data.showLevel == 3) levelIndex = 2;
                    else if (level == 4) levelIndex = 3;

                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(item.lat, item.lng),
                            LocationHelper.getZoomLevel(levelIndex));
                    mapPresenter.updateMapStatus(update, 1);
                }
                return data;
            }
        });
    }

    @Override
    public ListParamBuilder getListParamBuilder() {
        return listParamBuilder;
    }

    /**
     * Hands this activity to overlay views built inside the anonymous Rx classes, where this
     * refers to the anonymous instance.
     */
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showLoadingText(String text, int delay) {
        loadingTv.setVisibility(View.VISIBLE);
        loadingTv.setText(text);
        // Any pending hide is cancelled first, so each new message gets its full delay; a delay of
        // 0 or less keeps the text visible until a later call that passes a delay.
        loadingTv.removeCallbacks(hideLoadingRunnable);
        if (delay > 0) {
            loadingTv.postDelayed(hideLoadingRunnable, delay);
        }
    }

    @Override
    public void onLevelChanged(Integer levelId, Integer selectedId) {
        // Scans the current overlays for markers whose bundle holds an item at level 3 or 4: the
        // marker whose id equals selectedId is redrawn selected, remembered and centred, and the
        // one equal to levelId is redrawn unselected.
        for (Overlay ov : mapPresenter.getOverlays())
            if (ov instanceof Marker) {
                Marker m = (Marker) ov;
                if (m.getExtraInfo() == null) continue;
                MapItem item = m.getExtraInfo().getParcelable("item");
                if (item == null) continue;
                // Reads the level stored on the marker, -1 when absent; this local shadows the
                // field.
                int level = m.getExtraInfo().getInt("level", -1);
                if (level == 3 || level == 4) {
                    if (selectedId != null && item.id == selectedId) { // select
                        selectedItem = item;
                        // When one item matches both ids, the selection wins because it is checked
                        // first.
                        updateMarker(item, m, level, true);
                        mapPresenter.updateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(item.lat, item.lng)),
                                1);
                    } else if (levelId != null && item.id == levelId) { // unselect
                        updateMarker(item, m, level, false);
                    }
                }
            }
    }

    @Override
    public void showListParams(ListParamBuilder listParamBuilder) {
        // Passes level minus one to trackMapEvent, so level 3 is reported as 2, then keeps the
        // builder for later loads.
        trackMapEvent(false, level - 1, listParamBuilder);
        this.listParamBuilder = listParamBuilder;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;

        // At level 3 and up the filter container is shown; below it the filter is turned off and
        // hidden, so going from level 4 to 2 draws every item on the next render.
        if (this.level >= 3) {
            communityOverlyLl.setVisibility(View.VISIBLE);
        } else {
            hzOnly = false;
            updateHzFilter(hzOnly);
            communityOverlyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearMarkers() {

    }

    @Override
    public void reset() {
        // Resetting the layer re-applies the routed query through applyQuery.
        applyQuery();
    }

    @Override
    public int getLayerType() {
        // Returns cityId, which onCityChanged and applyQuery update.
        return cityId;
    }

    @Override
    public void onMapElement(MapLayerContract.LayerCallback callback) {
        // Replaces mapHelper, which initPresenters had set to a MapController, with a helper that
        // LocationHelper creates from the callback.
        mapHelper = LocationHelper.createHelper(callback);
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onDestroy2() {

    }

    @Override
    void setAutoCheck(boolean autoCheck) {

    }

    @Override
    public void setHouseTypeChecked(HouseType houseType, boolean isChecked) {

    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; it has to provide every id looked up in initViews.
        return R.layout.activity_map_main;
    }

    // 更新小区/区域图标信息
    private void updateMarker(MapItem item, Marker m, int level, boolean selected) {
        // Builds a fresh icon view on each call. For XF, level 4 sets the name and then the count
        // with 套 in two calls, while level 3 sets name and count together; the selection state is
        // applied for every type before the view becomes the marker's icon.
        communityOverly = new MapCommunityOverly(getHostActivity());
        if (mapHelper.getHouseType() == HouseType.XF) {
            if (level == 4) {
                communityOverly.setData(item.name);
                communityOverly.setData(item.count + "套");
            } else {
                communityOverly.setData(item.name, String.valueOf(item.count));
            }
        }
        communityOverly.setSelect(selected);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(communityOverly);
        m.setIcon(descriptor);
    }
}
