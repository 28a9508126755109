// Stand-in for the Baidu Map SDK's walking route search result (no registry serves it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    protected List<WalkingRouteLine> routeLines;
    public List<WalkingRouteLine> getRouteLines() { return routeLines; }
}
