/*
 * A route overlay that passes its Baidu map to RouteOverlay and adds nothing more.
 */
package com.fenralia.haofangtuo.business.map.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 步行路线图层
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
