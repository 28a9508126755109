// Stand-in for the Baidu Map SDK's POI search listener (no registry serves it).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
    void onGetPoiDetailResult(PoiDetailResult result);
    void onGetPoiIndoorResult(PoiIndoorResult result);
}
