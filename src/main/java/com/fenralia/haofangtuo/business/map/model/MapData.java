/*
 * Response model for one map layer query, read from JSON through the snake_case @JSONField keys; T
 * fixes the item type in list.
 */
package com.fenralia.haofangtuo.business.map.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.map.layer.MapItem;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * @用途 地图提供给专题图的实体类
 */

public class MapData<T extends MapItem> extends BaseModel {
    //消息
    @JSONField(name = "title_des")
    public String titleDes;
    //当前层级
    public int showLevel;
    //板块ID
    @JSONField(name = "block_id")
    public int blockIdX;
    //区域ID
    @JSONField(name = "area_id")
    public int areaIdX;
    //城市ID
    @JSONField(name = "city_id")
    public int cityIdX;
    //总成交量或均价
    public int totalCount;
    //合租总量
    public int totalHzCount;
    /**
     * Items to place on the map; subclasses fix their type, as NewHouseMapData does with
     * NewHouseMapItem.
     */
    public List<T> list;
}
