/*
 * Data source contract for a map layer: it supplies the converter, filter and parameter names,
 * builders for list parameters, a list of type T per query, and a MapData stream fed by a stream
 * of queries.
 */
package com.fenralia.haofangtuo.business.map.layer;

import com.fenralia.haofangtuo.business.map.model.CRConverter;
import com.fenralia.haofangtuo.business.map.model.MapData;
import com.fenralia.haofangtuo.business.map.model.MapQueryBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @用途 Data Source
 */


public interface MapLayerSource<T> {

    CRConverter getConverter();


    String[] getFilters();

    String[] getParams();

    ListParamBuilder newListParamBuilder();

    ListParamBuilder newListParamBuilder(Map<String, String> params);

    T getList(MapQueryBean query);

    Observable<MapData> subscribeMapData(Observable<MapQueryBean> input);
}
