/*
 * Draws driving routes; it adds nothing to RouteOverlay's drawing or click handling.
 */
package com.fenralia.haofangtuo.business.map.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
