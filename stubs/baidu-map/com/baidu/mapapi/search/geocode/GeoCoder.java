// Stand-in for the Baidu Map SDK's geocoder (no registry serves it): there is no geocoding server here, so every reverse geocoding reports no result found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (listener != null) listener.onGetReverseGeoCodeResult(result); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
