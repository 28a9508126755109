// Stand-in for the Baidu Map SDK's public transport route request (no registry serves it).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from, to;
    String city;
    public TransitRoutePlanOption from(PlanNode n) { from = n; return this; }
    public TransitRoutePlanOption to(PlanNode n) { to = n; return this; }
    public TransitRoutePlanOption city(String c) { city = c; return this; }
}
