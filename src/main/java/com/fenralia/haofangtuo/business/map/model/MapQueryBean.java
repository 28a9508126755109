/*
 * Query for map data; lat, lng and radius are boxed so they can be left null, unlike level and
 * cityId.
 */
package com.fenralia.haofangtuo.business.map.model;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.Map;

/**
 * @用途 地图参数Bean
 */

public class MapQueryBean extends BaseModel{

    //当前层级
    public int level;
    public int cityId;
    //参数
    public Map<String,String> params;
    public Double lat;
    public Double lng;
    public Integer radius;

}
