// Stand-in for the Baidu Map SDK's reverse geocoding result (no registry serves it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    public String getAddress() { return address; }
}
