/*
 * MapData whose list holds NewHouseMapItem, giving a concrete non-generic type.
 */
package com.fenralia.haofangtuo.business.map.model;

/**
 * @用途 新房专题图
 */

public class NewHouseMapData extends MapData<NewHouseMapItem> {


    public NewHouseMapData() {
        super();
    }
}
