/*
 * Lists the listing types used by map search and the travel modes that route planning offers.
 */
package com.fenralia.haofangtuo.business.map;

/**
 * 地图常量：找房的房源类型、路线规划的出行方式
 */
public interface MapConstant {

    /** 房源类型（XF 新房） */
    enum HouseType {
        XF
    }

    /** 路线规划类型：公交、驾车、步行 */
    enum PlanRouteType {
        BUS, DRIVING, WALKING
    }
}
