/*
 * Presenter side of a map layer: it adds level changes, marker clearing, list parameter display
 * and reactive wiring of bounds, center and list parameters to the view contract it extends.
 */
package com.fenralia.haofangtuo.business.map.layer;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.business.map.model.MapData;

import io.reactivex.Observable;

/**
 * @用途 专题图Presenter接口Action
 */

public interface MapLayerPresenter extends MapLayerView {


    void onLevelChanged(Integer oldLevel,Integer newLevel);

    void clearMarkers();

    void showListParams(ListParamBuilder builder);

    /**
     * Returns the Disposable so the caller can stop listening.
     */
    io.reactivex.disposables.Disposable subscribeBoundsChange(Observable<LatLng> boundsObs);

    io.reactivex.disposables.Disposable subscribeListParams(Observable<ListParamBuilder> input);

    io.reactivex.disposables.Disposable subscribeCenter(Observable<LatLng> input);

    Observable<MapData> transformMapData(Observable<MapData> input);

    ListParamBuilder getListParamBuilder();

}
