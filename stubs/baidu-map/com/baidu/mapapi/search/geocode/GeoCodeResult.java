// Stand-in for the Baidu Map SDK's geocoding result (no registry serves it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult { }
