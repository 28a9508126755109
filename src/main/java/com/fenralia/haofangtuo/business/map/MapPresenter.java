/*
 * Drives the house map by turning a position, a zoom level and list filters into a MapQueryBean
 * request. A MapLayerSource turns that request into a MapData stream, and the MapLayerView
 * subscribes to it. The constructor wires up the view, the layer holder, the LocationHelper
 * singleton and a NewHuouseResource source, then registers the presenter with the holder.
 * loadMapData is the main entry point; only its newest map-data subscription is kept in
 * disposable, which cancelRequest also ends. The presenter also tracks the selected index and the
 * house type, and compares each new value with the old one to report a change.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;
import com.fenralia.haofangtuo.business.map.layer.MapLayerContract;
import com.fenralia.haofangtuo.business.map.layer.MapLayerSource;
import com.fenralia.haofangtuo.business.map.layer.MapLayerView;
import com.fenralia.haofangtuo.business.map.model.MapData;
import com.fenralia.haofangtuo.business.map.model.MapQueryBean;
import com.fenralia.haofangtuo.business.map.model.NewHuouseResource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function5;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapPresenter implements MapElement, MapLayerContract.LayerCallback {

    protected Context context;
    private MapLayerView mapLayer;
    public MapLayerContract.MapLayerHolder layerManager;
    protected Disposable disposable;
    protected LocationHelper cache;
    protected MapLayerSource dataSource;
    protected int defaultIndex = -1;
    /**
     * Index of the selected item; -1 means nothing has been selected yet, which
     * updateSelectedIndex treats as a special case.
     */
    public int selectedIndex = -1;

    /**
     * Starts as XF; setHouseType compares against this value to report whether the type changed.
     */
    private MapConstant.HouseType houseType = MapConstant.HouseType.XF;

    public MapPresenter(@NonNull Context context, @NonNull MapLayerView layer, @NonNull MapLayerContract.MapLayerHolder layerHolder) {
        this.context = context;

        this.mapLayer = layer;
        this.layerManager = layerHolder;
        this.cache = LocationHelper.getInstance(context);
        // The data source supplies both the list parameter field names and the builders that
        // mergeParams and loadMapData use.
        dataSource = new NewHuouseResource<>(context);
        // 注册图层回调
        layerManager.onMapElement(this);
    }

    public Observable<MapData> subscribe(Observable<MapQueryBean> request) {
        return dataSource.subscribeMapData(request);
    }

    /**
     * Builds one request from fixed values, starts loading in the view and returns the disposable
     * of the list-parameter binding; the map-data subscription is kept in the disposable field
     * instead. A null params is replaced by a new builder from the data source.
     */
    public Disposable loadMapData(LatLng pos, int level, ListParamBuilder params) {
        if (params == null) {
            params = dataSource.newListParamBuilder();
        }
        // Every input is a single-value Observable.just, so combineLatest emits exactly one
        // MapQueryBean; the layer type fills the first slot and the radius is fixed at 0.
        Observable<MapQueryBean> request = buildQuery(
                Observable.just(layerManager.getLayerType()),
                Observable.just(pos),
                Observable.just(0),
                Observable.just(level),
                Observable.just(params));
        final Observable<MapData> mapData = subscribe(request);
        // 加载数据
        mapLayer.showLoadingText("努力加载中...", 0);
        mapLayer.setLevel(level);
        // The previous map-data subscription is disposed first, so an older, slower response
        // cannot update the layer after a newer request has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = mapLayer.subscribeMapData(mapData);
        // This disposable goes back to the caller and is not kept here, so cancelRequest does not
        // stop it.
        return mapLayer.bindListParams(Observable.just(params));
    }

    /**
     * 获取对应缩放级别的比例尺。
     *
     * @param zoomLevel 地图缩放级别
     * @return 比例尺的单位长度
     */
    public int getZoomScale(int zoomLevel) {
        return cache.getZoomScale(zoomLevel);
    }

    /**
     * 组装地图请求参数。<br/>
     * 构建请求类，完成参数的组装
     *
     * @param cityId     城市id
     * @param pos        经纬度
     * @param zoom       查询半径
     * @param level      地图缩放级别
     * @param listParams 列表的请求参数
     * @return 请求数据
     */
    public Observable<MapQueryBean> buildQuery(
            Observable<Integer> cityId,
            Observable<LatLng> pos,
            Observable<Integer> zoom,
            Observable<Integer> level,
            Observable<ListParamBuilder> listParams) {
        // combineLatest waits until every source has emitted once, then builds a new bean each
        // time any source emits, using the latest values of the others.
        return Observable.combineLatest(cityId, pos, zoom, level, listParams,
                new Function5<Integer, LatLng, Integer, Integer, ListParamBuilder, MapQueryBean>() {
                    @Override
                    public MapQueryBean apply(@io.reactivex.annotations.NonNull Integer cityId,
                                              @io.reactivex.annotations.NonNull LatLng pos,
                                              @io.reactivex.annotations.NonNull Integer zoom,
                                              @io.reactivex.annotations.NonNull Integer level,
                                              ListParamBuilder builder) {
                        MapQueryBean bean = new MapQueryBean();
                        // 地图参数
                        bean.cityId = cityId;
                        bean.lat = pos != null ? pos.latitude : null;
                        bean.lng = pos != null ? pos.longitude : null;
                        bean.radius = zoom;
                        bean.level = level;

                        // 房源信息列表参数
                        if (builder == null)
                            bean.params = new TreeMap<>();
                        else
                            bean.params = mergeParams(builder).build();

                        return bean;
                    }
                });
    }

    /**
     * Returns true only when a selection already existed and pos differs from it. Example: from
     * -1, pos 3 gives false; then 3 again gives false; then 5 gives true and selectedIndex becomes
     * 5.
     */
    public boolean updateSelectedIndex(int pos) {
        if (selectedIndex == -1) {
            this.selectedIndex = pos;
            return false;
        } else {
            if (selectedIndex == pos) {
                return false;
            } else {
                this.selectedIndex = pos;
                return true;
            }
        }
    }

    /**
     * 新参数融合旧参数
     */
    private ListParamBuilder mergeParams(ListParamBuilder builder) {
        // Each field named by the data source adds the map from builder.build(field); when two
        // fields give the same key, the later field's value wins.
        Map<String, String> oldParams = new HashMap<>();
        for (String field : dataSource.getParams()) {
            oldParams.putAll(builder.build(field));
        }
        return dataSource.newListParamBuilder(oldParams);
    }

    public void refreshLayer() {
        mapLayer.reset();
    }

    /**
     * Returns true when type equals the current one and nothing changes; otherwise it stores the
     * new type and returns false.
     */
    public boolean setHouseType(MapConstant.HouseType type) {
        if (houseType == type) {
            return true;
        }
        houseType = type;
        return false;
    }

    public MapConstant.HouseType getHouseType() {
        return houseType;
    }

    /**
     * Ends only the map-data subscription started by loadMapData, and does nothing when none
     * exists or it is already disposed.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


}
