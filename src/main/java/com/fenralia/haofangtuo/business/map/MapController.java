/*
 * Routes every map load through loadMapData, which remembers the last position and level. The
 * list, zoom, type and item entry points all call it with a level one above the zoom index. Query
 * results come back through subscribe. It passes them to the layer presenter's transform on the
 * main thread and records the layer type read when the chain was built, which hasCityData checks
 * later. The selected child layer and the map-centre subscription are owned here, so setting
 * either replaces the previous one.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;
import com.fenralia.haofangtuo.business.map.layer.MapLayerContract;
import com.fenralia.haofangtuo.business.map.layer.MapLayerPresenter;
import com.fenralia.haofangtuo.business.map.model.MapData;
import com.fenralia.haofangtuo.business.map.model.MapQueryBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

/**
 * 找房地图的控制：按位置和层级加载地图数据（经图层变换后交给图层），记住加载过的城市，
 * 移动地图中心，选中子图层。层级 1 区域、2 板块、3/4 楼盘，对应缩放层级序号 0..3。
 */
public class MapController extends MapPresenter {

    private final MapLayerPresenter presenter;
    /**
     * Layer types whose queries have delivered at least one result; the code here only adds
     * entries and never removes them.
     */
    private final Set<Integer> loadedCities = new HashSet<>();
    /**
     * Null until the first load with a position; after that, loads given a null position reuse it.
     */
    private LatLng lastPosition;
    /**
     * Always at least 1 once set by loadMapData; loadList without a level reloads at this one.
     */
    private int lastLevel = 1;
    /**
     * Kept so the previous selection can be handed to onLevelChanged with the new one.
     */
    private Integer childLayer;
    /**
     * Subscription of the last moveTo, disposed before a new one starts so only one centre move is
     * pending.
     */
    private Disposable centerDisposable;

    public MapController(Context context, MapLayerPresenter layer, MapLayerContract.MapLayerHolder layerHolder) {
        super(context, layer, layerHolder);
        this.presenter = layer;
    }

    /** Map data reaches the layer through its transform on the main thread; each city that answered is kept. */
    @Override
    public Observable<MapData> subscribe(Observable<MapQueryBean> request) {
        // Read once, when the chain is built, not when data arrives, so a later layer change does
        // not alter which entry is recorded.
        final int cityId = layerManager.getLayerType();
        return presenter.transformMapData(super.subscribe(request).observeOn(AndroidSchedulers.mainThread()))
                .doOnNext(new Consumer<MapData>() {
                    @Override
                    public void accept(MapData data) {
                        loadedCities.add(cityId);
                    }
                });
    }

    @Override
    public Disposable loadMapData(LatLng pos, int level, ListParamBuilder params) {
        if (pos != null) lastPosition = pos;
        // With no position ever known nothing is loaded, and the caller gets null instead of a
        // Disposable.
        if (lastPosition == null) return null;
        // Levels below 1 are raised to 1: both 0 and -3 load level 1, while 3 stays 3.
        lastLevel = Math.max(1, level);
        return super.loadMapData(lastPosition, lastLevel, params);
    }

    public boolean hasCityData(int cityId) {
        return loadedCities.contains(cityId);
    }

    /** 新的列表参数：在当前位置和层级重新加载 */
    public void loadList(ListParamBuilder builder) {
        loadList(builder, lastLevel);
    }

    /** 新的列表参数：在当前位置按给定层级重新加载 */
    public void loadList(ListParamBuilder builder, int level) {
        loadMapData(lastPosition, level, builder);
    }

    /**
     * Same as loadList: reloads at the remembered position and level.
     */
    public void refreshList(ListParamBuilder builder) {
        loadList(builder);
    }

    /** zoomLevel is the map's zoom level index (0..3); a negative one (map not loaded yet) counts as 0. */
    public void loadMapDataByType(LatLng target, int zoomLevel, MapConstant.HouseType type) {
        setHouseType(type);
        // The index becomes a level: index -1 loads level 1, index 2 loads level 3.
        loadMapData(target, Math.max(zoomLevel, 0) + 1, presenter.getListParamBuilder());
    }

    /** 地图缩放到新的层级序号：加载该层级的数据 */
    public void zoomToLevel(LatLng position, int zoomLevel, ListParamBuilder builder) {
        loadMapData(position, zoomLevel + 1, builder);
    }

    /** 点击区域/板块：加载它下一层级的数据（地图随数据移到该处） */
    public void zoomToItem(LatLng position, int level, int itemId, ListParamBuilder builder) {
        setChildLayer(itemId);
        // The child layer is set before loading, so the layer knows the selection when the next
        // level's data arrives.
        loadMapData(position, level + 1, builder);
    }

    /** 选中的子图层（区域、板块或楼盘 id）；null 清除选中 */
    public void setChildLayer(Integer id) {
        Integer old = childLayer;
        childLayer = id;
        // Both old and new are passed, so the layer can undo the previous selection; either may be
        // null.
        presenter.onLevelChanged(old, id);
    }

    public void selectCity(int cityId) {
        updateSelectedIndex(cityId);
    }

    /** 移动地图中心 */
    public void moveTo(LatLng center) {
        // A still-running centre move is cancelled first, so an older one cannot land after a
        // newer one.
        if (centerDisposable != null && !centerDisposable.isDisposed()) centerDisposable.dispose();
        centerDisposable = presenter.subscribeCenter(Observable.just(center));
    }
}
