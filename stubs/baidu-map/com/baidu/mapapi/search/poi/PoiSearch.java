// Stand-in for the Baidu Map SDK's POI search (no registry serves it): there is no POI server here, so every search reports no result found.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }
    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (listener != null) listener.onGetPoiResult(result); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
