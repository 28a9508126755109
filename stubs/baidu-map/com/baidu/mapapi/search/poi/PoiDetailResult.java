// Stand-in for the Baidu Map SDK's POI detail result (no registry serves it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult { }
