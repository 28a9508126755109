/*
 * View contract for a map layer: it sets the zoom level, resets state, shows loading text with a
 * delay value, toggles house types, and binds list-parameter and MapData streams, returning
 * Disposables.
 */
package com.fenralia.haofangtuo.business.map.layer;

import com.fenralia.haofangtuo.business.map.MapConstant;
import com.fenralia.haofangtuo.business.map.model.MapData;

import io.reactivex.Observable;

/**
 * @用途 专题图View行为接口
 */

public interface MapLayerView {

    io.reactivex.disposables.Disposable bindListParams(Observable<ListParamBuilder> input);

    void setLevel(int level);

    void reset();

    io.reactivex.disposables.Disposable subscribeMapData(Observable<MapData> input);

    void showLoadingText(String text, int delay);

    void setHouseTypeChecked(MapConstant.HouseType type,boolean isChecked);


}
