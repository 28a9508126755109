/*
 * Supplies map data for new homes. It turns each map query into a blocking API call on the IO
 * scheduler. It also provides the new-home converter, the filter categories and the parameter
 * builders. getFilters and getParams are read as parallel arrays.
 */
package com.fenralia.haofangtuo.business.map.model;

import android.content.Context;

import com.fenralia.haofangtuo.api.BaseRespone;
import com.fenralia.haofangtuo.business.map.layer.DataCaseHandler;
import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * @用途 新房专题图数据源（地图找房接口）；DataCaseHandler 实现的是原始类型的 MapLayerSource
 */
public class NewHuouseResource<T extends MapData> extends DataCaseHandler {

    /**
     * Created on the first getConverter call and reused after that.
     */
    private CRConverter converter;

    public NewHuouseResource(Context context) {
        super(context);
    }

    @Override
    public CRConverter getConverter() {
        if (converter == null) converter = new NewHouseConverter(mApp);
        return converter;
    }

    /** The filter category of each list parameter below, in the same order. */
    @Override
    public String[] getFilters() {
        // Region and block share REGION_ID: the first two entries link both region_id and block_id
        // to it.
        return arrayOf(REGION_ID, REGION_ID, COMMUNITY_ID, KEYWORD_ID, CITY_ID);
    }

    @Override
    public String[] getParams() {
        // Must keep the same length and order as getFilters; loupan_id matches
        // NewHouseListParamBuilder's community key.
        return arrayOf("region_id", "block_id", "loupan_id", "kw", "cityid");
    }

    @Override
    public ListParamBuilder newListParamBuilder() {
        return new NewHouseListParamBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListParamBuilder newListParamBuilder(Map params) {
        // The raw map is passed on unchecked; its entries are copied as String pairs.
        return new NewHouseListParamBuilder(params);
    }

    /**
     * Loads the map data of one query (blocking). A refusal or no answer is thrown with its
     * message; data without a level is taken as the level asked for.
     */
    @Override
    public MapData getList(MapQueryBean query) {
        BaseRespone<NewHouseMapData> response = mApp.getHaofangtuoApi().getNewHouseMapData(query.cityId, query.level,
                query.lat, query.lng, query.radius, query.params);
        // A null response and a nonzero code both throw; a nonzero code throws with the server's
        // msg as the message.
        if (response == null) throw new IllegalStateException("网络异常，请稍后重试");
        if (response.code != 0) throw new IllegalStateException(response.msg);
        // A missing body becomes empty data with an empty list, so callers never see a null list.
        NewHouseMapData data = response.data != null ? response.data : new NewHouseMapData();
        if (data.list == null) data.list = new ArrayList<>();
        // showLevel 0 means unset: a level-2 query whose answer has showLevel 0 returns showLevel
        // 2.
        if (data.showLevel == 0) data.showLevel = query.level;
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<MapData> subscribeMapData(Observable input) {
        // observeOn moves the map step, and with it the blocking getList, onto the IO scheduler;
        // an exception thrown there ends the stream with an error.
        return ((Observable<MapQueryBean>) input).observeOn(Schedulers.io()).map(new Function<MapQueryBean, MapData>() {
            @Override
            public MapData apply(MapQueryBean query) {
                return getList(query);
            }
        });
    }
}
