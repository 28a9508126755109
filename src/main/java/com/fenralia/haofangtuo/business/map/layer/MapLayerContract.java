/*
 * Groups map layer interfaces: a holder, a MapElementCallback over LayerCallback that reports its
 * layer type, and LayerCallback, which only merges MapConstant and MapElement.
 */
package com.fenralia.haofangtuo.business.map.layer;

import com.fenralia.haofangtuo.business.map.MapConstant;
import com.fenralia.haofangtuo.business.map.MapElement;
import com.fenralia.haofangtuo.business.map.MapElementCallback;

/**
 * @用途 地图图层约束类
 */

public interface MapLayerContract extends MapConstant {
    interface MapLayerHolder extends MapElementCallback<LayerCallback> {

        int getLayerType();
    }

    interface LayerCallback extends MapConstant, MapElement {

    }


}
