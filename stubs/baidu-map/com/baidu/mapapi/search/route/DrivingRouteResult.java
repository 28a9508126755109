// Stand-in for the Baidu Map SDK's driving route search result (no registry serves it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    protected List<DrivingRouteLine> routeLines;
    public List<DrivingRouteLine> getRouteLines() { return routeLines; }
}
