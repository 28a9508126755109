// Stand-in for the Baidu Map SDK's transit route search result (no registry serves it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    protected List<TransitRouteLine> routeLines;
    public List<TransitRouteLine> getRouteLines() { return routeLines; }
}
