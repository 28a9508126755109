// Stand-in for the Baidu Map SDK's driving route request (no registry serves it).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from, to;
    public DrivingRoutePlanOption from(PlanNode n) { from = n; return this; }
    public DrivingRoutePlanOption to(PlanNode n) { to = n; return this; }
}
