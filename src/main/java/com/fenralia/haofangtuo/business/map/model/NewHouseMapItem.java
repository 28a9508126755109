/*
 * Map item for new homes, with MapItem's fields and nothing added.
 */
package com.fenralia.haofangtuo.business.map.model;

import com.fenralia.haofangtuo.business.map.layer.MapItem;

/**
 * @用途 新房地图item
 */

public class NewHouseMapItem extends MapItem {

    public NewHouseMapItem() {

    }

}
