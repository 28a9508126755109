// Stand-in for the Baidu Map SDK's walking route request (no registry serves it).
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from, to;
    public WalkingRoutePlanOption from(PlanNode n) { from = n; return this; }
    public WalkingRoutePlanOption to(PlanNode n) { to = n; return this; }
}
